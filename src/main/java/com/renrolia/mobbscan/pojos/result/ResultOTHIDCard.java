/*
 * Result for a generic identity card with no country-specific fields. It keeps a plain IDDocument,
 * and its JSON and side-filling hooks add or read nothing.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.IDDocument;
import org.json.simple.JSONObject;

public class ResultOTHIDCard extends ResultIDCard {

	private IDDocument document = new IDDocument();

	/**
	 * Stamps OTHIDCard as the document type on every read, so callers always see that type
	 * whatever value the document held before.
	 */
	@Override
	public IDDocument getDocument() {
		this.document.setDocumentType(MobbScanDocumentType.OTHIDCard);
		return document;
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {
		IDDocument jsonDocument = new IDDocument();
		jsonDocument.setDocumentType(MobbScanDocumentType.OTHIDCard);
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {

	}

	@Override
	public void fillDocumentWithBackSide(IDDocument documentBack) {

	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {

	}

	@Override
	public void fillDocumentWithPreviousBackSide(IDDocument document) {}
}
