/*
 * Wraps a Passport result whose data comes only from common back fields and from JSON. The front,
 * back and JSON-append hooks are empty, so merging a side leaves the document as it is.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.passport.Passport;
import org.json.simple.JSONObject;

public class ResultPassportCard extends ResultIDCard {

	private Passport document = new Passport();
	
	
	public ResultPassportCard() {
		super();
	}

	/**
	 * The side is ignored, so every input goes through fillCommonBackFields whichever side it came
	 * from.
	 */
	public ResultPassportCard(IDDocument document, MobbScanDocumentSide side) {
		fillCommonBackFields(document);		
	}

	@Override
	public Passport getDocument() {
		return document;
	}

	public void setDocument(Passport document) {
		this.document = document;
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument data) {
		fillCommonBackFieldsWithJSONObject(data, jsonObject);
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument document) {
		// Nothing to do
		
	}

	@Override
	public void fillDocumentWithBackSide(IDDocument document) {
		// Nothing to do
		
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
		// Nothing to do
		
	}

	@Override
	public void fillDocumentWithPreviousBackSide(IDDocument document) {
		// Delegates to fillDocumentWithBackSide, which does nothing in this class, so an earlier
		// back side leaves the document unchanged.
		if(document!=null){
			fillDocumentWithBackSide(document);
		}
		
	}

	@Override
	public void fillDocumentWithPreviousFrontSide(IDDocument document) {
		// Nothing to do
		
	}

	
}
