/*
 * Holds a ROUIDCard result that is created lazily and merged from front-side reads and from JSON
 * data. Front input arrives either as a ROUIDCard or as an IDDocumentHelper that wraps one. Name
 * and surname fields go through the base class's frontNameIsBetter and frontSurnameIsBetter
 * checks. Nationality, gender and both dates are taken only while still empty, so the first
 * non-empty value kept wins. JSON and back-side filling are handed to the base class.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.rou.ROUIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultROUIDCard extends ResultIDCard {
	
	static final Logger LOG = LoggerFactory.getLogger(ResultROUIDCard.class);

	/**
	 * Stays null until the first getDocument call creates it, so code in this class reads it only
	 * through getDocument.
	 */
	private ROUIDCard document;

	public ResultROUIDCard() {
		super();
	}

	public ResultROUIDCard(IDDocument document, MobbScanDocumentSide side) {
		super(document,side);
	}

	@Override
	public ROUIDCard getDocument() {
		if (document == null) {
			document = new ROUIDCard();
		}
		return document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentInput) {
		// The base-class front-side handling runs first, and the ROUIDCard-specific merge below
		// runs after it.
		super.fillDocumentWithFrontSide(documentInput);
		ROUIDCard documentFront = null;
		if (documentInput instanceof ROUIDCard) {
			documentFront = (ROUIDCard) documentInput;
		} else if (documentInput instanceof IDDocumentHelper) {
			// The helper must wrap a ROUIDCard or this cast fails. The helper's gender, birth date
			// and expiry date are written onto the wrapped card, which changes that card, so the
			// empty checks below compare the helper's values.
			documentFront = (ROUIDCard) ((IDDocumentHelper) documentInput).getDocument();
			documentFront.setGender(documentInput.getGender());
			documentFront.setDateOfBirth(documentInput.getDateOfBirth());
			documentFront.setDateOfExpiry(documentInput.getDateOfExpiry());
		}

		// Any other input type, including null, leaves documentFront null, so no field is merged.
		if (documentFront != null) {
			LOG.debug("Filling document with front side information.");
			// Compare with previous values
			if (frontNameIsBetter(getDocument().getName(), documentFront.getName())) {
				getDocument().setName(documentFront.getName());
            }
			
			if (frontSurnameIsBetter(getDocument().getSurname(), documentFront.getSurname())) {
				getDocument().setSurname(documentFront.getSurname());
            }
			
			if (frontSurnameIsBetter(getDocument().getFirstSurname(), documentFront.getFirstSurname())) {
				getDocument().setFirstSurname(documentFront.getFirstSurname());
            }
			
			if (frontSurnameIsBetter(getDocument().getSecondSurname(), documentFront.getSecondSurname())) {
				getDocument().setSecondSurname(documentFront.getSecondSurname());
            }
			
			// Example: if an earlier read already set nationality, a later non-empty front
			// nationality is ignored. Only a value that isEmpty reports as empty is replaced.
			if (isEmpty(getDocument().getNationality()) && !isEmpty(documentFront.getNationality())) {
                getDocument().setNationality(documentFront.getNationality());
            }
			
			if (isEmpty(getDocument().getGender()) && !isEmpty(documentFront.getGender())) {
                getDocument().setGender(documentFront.getGender());
            }
			
			if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(documentFront.getDateOfExpiry())) {
                getDocument().setDateOfExpiry(documentFront.getDateOfExpiry());
            }
			
			if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(documentFront.getDateOfBirth())) {
                getDocument().setDateOfBirth(documentFront.getDateOfBirth());
			}
        }

	}
	
	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument data) {
		LOG.debug("Filling document with json information.");		
		// The arguments are passed in reverse order, data first and then the JSON object.
		fillCommonBackFieldsWithJSONObject(data, jsonObject);
 	}
	
	@Override
	public void fillDocumentWithBackSide(IDDocument document) {
		super.fillDocumentWithBackSide(document);
	}
	
	/**
	 * Adds no ROUIDCard-specific keys to the JSON document.
	 */
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
	}

	
}
