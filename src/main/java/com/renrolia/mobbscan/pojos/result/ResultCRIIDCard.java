/*
 * Builds the Costa Rican card result by merging scanned sides into its own CRIIDCard and mapping
 * that card to and from JSON. The two-argument constructor picks the side: FRONT runs
 * fillDocumentWithFrontSide and then copies the front photocopy scores, and BACK runs
 * fillDocumentWithBackSide. Each fill method runs the inherited merge first and then accepts
 * either a CRIIDCard or an IDDocumentHelper that wraps one. appendSpecificFields2JsonDocument
 * writes the card-specific fields out. fillWithJSONObject reads them back into a card that the
 * caller passes in.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.cri.CRIIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultCRIIDCard extends ResultIDCard {

	static final Logger LOG = LoggerFactory.getLogger(ResultCRIIDCard.class);

	public ResultCRIIDCard() {
		//Empty
	}

	/**
	 * A null card, or a side other than FRONT or BACK, leaves the result holding the empty
	 * CRIIDCard created by the field initializer, which has already run by the time this body
	 * executes.
	 */
	public ResultCRIIDCard(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		if (idCard != null) {
			// If document side is FRONT
			if (mobbScanDocumentSide == MobbScanDocumentSide.FRONT) {
				fillDocumentWithFrontSide(idCard);

				//Some fields of ResultIDCard fields must be retrieved
				getDocument().setValidationFrontPhotocopyScore(idCard.getValidationFrontPhotocopyScore());
				getDocument().setValidationFrontNotPhotocopy(idCard.getValidationFrontNotPhotocopy());
				
			} else if (mobbScanDocumentSide == MobbScanDocumentSide.BACK) {
				fillDocumentWithBackSide(idCard);
			}
		}
	}

	/**
	 * This initializer runs after the superclass constructor returns, so the fill calls made in
	 * the constructor body always see a non-null card here.
	 */
	private CRIIDCard document = new CRIIDCard();


	@Override
	public CRIIDCard getDocument() {
		return document;
	}
	
	public void setDocument(CRIIDCard document) {
		this.document = document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
		super.fillDocumentWithFrontSide(documentFront);
		
		CRIIDCard criidFront = null;
		
		// A direct CRIIDCard is merged as it is. A helper is unwrapped, and its name and surnames
		// are written onto the wrapped card first, so the merge below reads the helper's values.
		// Any other type leaves criidFront null, and only the inherited merge applies.
		if(documentFront instanceof CRIIDCard) {
			criidFront = (CRIIDCard) documentFront;
		} else if (documentFront instanceof IDDocumentHelper) {
			// This cast throws ClassCastException if the helper wraps a card of another country.
			criidFront = (CRIIDCard) ((IDDocumentHelper) documentFront).getDocument();
			criidFront.setName(documentFront.getName());
			criidFront.setSurname(documentFront.getSurname());
			criidFront.setFirstSurname(documentFront.getFirstSurname());
			criidFront.setSecondSurname(documentFront.getSecondSurname());
		}
	
		if(criidFront != null) {
			LOG.debug("Filling document with front side information.");
			
			// Each call passes the value already held first and the front candidate second, so the
			// inherited rule decides whether the front reading replaces what an earlier side
			// supplied.
			if(frontNameIsBetter(getDocument().getName(), criidFront.getName())) {
				getDocument().setName(criidFront.getName());
			}
			if(frontSurnameIsBetter(getDocument().getSurname(), criidFront.getSurname())) {
				getDocument().setSurname(criidFront.getSurname());
			}
			if(frontSurnameIsBetter(getDocument().getFirstSurname(), criidFront.getFirstSurname())) {
				getDocument().setFirstSurname(criidFront.getFirstSurname());
			}
			if(frontSurnameIsBetter(getDocument().getSecondSurname(), criidFront.getSecondSurname())) {
				getDocument().setSecondSurname(criidFront.getSecondSurname());
			}
		}	
	}

	@Override
	public void fillDocumentWithBackSide(IDDocument documentBack) {
		super.fillDocumentWithBackSide(documentBack);
		
		CRIIDCard criidBack = null;
		
		// Same unwrapping as the front side: for a helper, the back-side values it holds are
		// copied onto its wrapped card before the merge.
		if(documentBack instanceof CRIIDCard) {
			criidBack = (CRIIDCard) documentBack;
		} else if (documentBack instanceof IDDocumentHelper) {
			IDDocumentHelper idHelper = (IDDocumentHelper) documentBack;
			
			criidBack = (CRIIDCard) idHelper.getDocument();
			criidBack.setDocumentNumber(documentBack.getDocumentNumber());
			criidBack.setDateOfBirth(documentBack.getDateOfBirth());
			criidBack.setAddress(idHelper.getAddress());
			criidBack.setPlaceOfBirth(idHelper.getPlaceOfBirth());
			criidBack.setDateOfExpiry(documentBack.getDateOfExpiry());
			criidBack.setGender(documentBack.getGender());
			criidBack.setCriPdf417(idHelper.getIdDocumentPDF417());
			criidBack.setFatherName(((CRIIDCard)idHelper.getDocument()).getFatherName());
			criidBack.setMotherName(((CRIIDCard)idHelper.getDocument()).getMotherName());
		}
		
		if(criidBack != null) {
				LOG.debug("Filling document with back side information.");
				
				// Back values overwrite the result only when non-null and non-empty, so an empty
				// back reading keeps an earlier value; for example, a back card with an empty
				// documentNumber leaves the front number in place.
				if (criidBack.getDocumentNumber() != null && !criidBack.getDocumentNumber().isEmpty()) {
					getDocument().setDocumentNumber(criidBack.getDocumentNumber());
				}
				if (criidBack.getDateOfBirth() != null && !criidBack.getDateOfBirth().isEmpty()) {
					getDocument().setDateOfBirth(criidBack.getDateOfBirth());
				}
				if (criidBack.getAddress() != null && !criidBack.getAddress().isEmpty()) {
					getDocument().setAddress(criidBack.getAddress());
				}
				if (criidBack.getPlaceOfBirth() != null && !criidBack.getPlaceOfBirth().isEmpty()) {
					getDocument().setPlaceOfBirth(criidBack.getPlaceOfBirth());
				}
				if (criidBack.getDateOfExpiry() != null && !criidBack.getDateOfExpiry().isEmpty()) {
					getDocument().setDateOfExpiry(criidBack.getDateOfExpiry());
				}
				if (criidBack.getGender() != null && !criidBack.getGender().isEmpty()) {
					getDocument().setGender(criidBack.getGender());
				}
				if(criidBack.getFatherName() != null && !criidBack.getFatherName().isEmpty()) {
					getDocument().setFatherName(criidBack.getFatherName());
				}
				if(criidBack.getMotherName() != null && !criidBack.getMotherName().isEmpty()) {
					getDocument().setMotherName(criidBack.getMotherName());
				}
				// The PDF417 data is only null-checked, because it is not a String.
				if(criidBack.getCriPdf417() != null) {
					getDocument().setCriPdf417(criidBack.getCriPdf417());
				}
		}
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
		// Absent values are written as null entries, so the four keys are always present in the
		// output.
		jsonDocument.put("fatherName", getDocument().getFatherName());
		jsonDocument.put("motherName", getDocument().getMotherName());
		jsonDocument.put("address", getDocument().getAddress());
		jsonDocument.put("placeOfBirth", getDocument().getPlaceOfBirth());
	}


	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		LOG.debug("Filling document with json information.");
		// The common fields are parsed first; the object returned by this call is not needed here
		// because the specific keys are read from "document" directly.
		fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
		if (jsonObject.containsKey("document")) {
			JSONObject jsonDocument = (JSONObject) jsonObject.get("document");

			// The four specific fields are copied only when "address" exists and the target is a
			// CRIIDCard. A missing placeOfBirth or parent name then sets null, and a value that is
			// not a String throws ClassCastException.
			if (jsonDocument.containsKey("address") && idCard instanceof CRIIDCard) {
				CRIIDCard criidCard = (CRIIDCard) idCard;

				criidCard.setAddress((String) jsonDocument.get("address"));
				criidCard.setPlaceOfBirth((String) jsonDocument.get("placeOfBirth"));
				criidCard.setFatherName((String) jsonDocument.get("fatherName"));
				criidCard.setMotherName((String) jsonDocument.get("motherName"));
			}
		}
	}

}
