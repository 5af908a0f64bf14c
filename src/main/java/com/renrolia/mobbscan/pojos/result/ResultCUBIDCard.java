/*
 * Result for a Cuban card, which adds nothing to the common merge and JSON handling except its own
 * lazily created CUBIDCard and a JSON reader that parses only the common fields.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.cub.idcard.CUBIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultCUBIDCard extends ResultIDCard {

	static final Logger LOG = LoggerFactory.getLogger(ResultCUBIDCard.class);

	public ResultCUBIDCard() {
		super();
	}

	/**
	 * The field has no initializer, so a card created by getDocument while the superclass
	 * constructor runs is not reset once that constructor returns.
	 */
	private CUBIDCard document;

	public ResultCUBIDCard(IDDocument idDocument, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idDocument, mobbScanDocumentSide);
	}

	@Override
	public IDDocument getDocument() {
		if (document == null) {
			document = new CUBIDCard();
		}
		return document;
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		LOG.debug("Filling document with json information");
		fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject document) {
		//Nothing
	}
}
