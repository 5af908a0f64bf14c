/*
 * Holds a POLIDCard result that is created lazily and merged from front-side reads and from JSON
 * data. Front input arrives either as a POLIDCard or as an IDDocumentHelper that wraps one. Name
 * and surname fields go through the base class's frontNameIsBetter and frontSurnameIsBetter
 * checks. Nationality, gender and the two dates are taken only while still empty, so the first
 * non-empty value kept wins. JSON and back-side filling are handed to the base class.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.pol.POLIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultPOLIDCard extends ResultIDCard{
	
	static final Logger LOG = LoggerFactory.getLogger(ResultPOLIDCard.class);

	/**
	 * Stays null until the first getDocument call creates it, so code in this class reads it only
	 * through getDocument.
	 */
	private POLIDCard document;

	public ResultPOLIDCard() {
		super();
	}

	public ResultPOLIDCard(IDDocument document, MobbScanDocumentSide side) {
		super(document,side);
	}

	@Override
	public POLIDCard getDocument() {
		if (document == null) {
			document = new POLIDCard();
		}
		return document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentInput) {
		// The base-class front-side handling runs first, and the POLIDCard-specific merge below
		// runs after it.
		super.fillDocumentWithFrontSide(documentInput);
		POLIDCard documentFront = null;
		if (documentInput instanceof POLIDCard) {
			documentFront = (POLIDCard) documentInput;
		} else if (documentInput instanceof IDDocumentHelper) {
			// The helper must wrap a POLIDCard or this cast fails. The helper's gender is copied
			// onto the wrapped card so that the gender check below can see it.
			documentFront = (POLIDCard) ((IDDocumentHelper) documentInput).getDocument();
			documentFront.setGender(documentInput.getGender());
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
	 * Adds no POLIDCard-specific keys to the JSON document.
	 */
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
	}

	
}
