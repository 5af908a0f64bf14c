/*
 * Result holder for COLIDCardExt cards with no fields of their own. Both constructors defer
 * entirely to ResultIDCard. getDocument creates the document on first use, so it never returns
 * null. JSON output adds nothing, and JSON input reads only the common back fields.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.col.idcardext.COLIDCardExt;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultCOLIDCardExt extends ResultIDCard {

	final static Logger LOG = LoggerFactory.getLogger(ResultCOLIDCardExt.class);

	private COLIDCardExt document;

	public ResultCOLIDCardExt() {
		super();
	}

	public ResultCOLIDCardExt(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idCard, mobbScanDocumentSide);
	}

	@Override
	public IDDocument getDocument() {
		if (document == null) {
			document = new COLIDCardExt();
		}
		return document;
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
		// No specific fields to append
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		LOG.debug("Filling document with json information");
		// The returned nested document JSON is not needed, because there are no specific fields to
		// read.
		fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
	}
}
