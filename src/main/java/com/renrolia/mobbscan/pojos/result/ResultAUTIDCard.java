/*
 * Builds the result for the AUTIDCard type by merging front-side data into a lazily created
 * AUTIDCard. Back-side and JSON filling go to the parent's shared code. The front merge first runs
 * the parent's merge, then takes the card directly or unwraps it from an IDDocumentHelper. It
 * copies name fields when the parent's comparison helpers prefer the incoming value, and fills
 * nationality, gender and dates only where they are still empty.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.aut.AUTIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultAUTIDCard extends ResultIDCard {
	static final Logger LOG = LoggerFactory.getLogger(ResultAUTIDCard.class);

	private AUTIDCard document;

	public ResultAUTIDCard () {
	}

	public ResultAUTIDCard (IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
        super(idCard, mobbScanDocumentSide);
    }

    /**
     * Creates the card on the first call. Every later call returns that same instance, so all
     * merge steps write into one object.
     */
    @Override
    public AUTIDCard getDocument() {
		if (document == null) {
			document = new AUTIDCard();
		}
		return document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
    	super.fillDocumentWithFrontSide(documentFront);
    	
    	AUTIDCard document = null;
    	
		// A card is used as given. A helper is unwrapped, and its gender and birth and expiry
		// dates are copied onto the inner card first, so the checks below see those values. Any
		// other type leaves the local card null and skips the merge.
		if (documentFront instanceof AUTIDCard) {
			document = (AUTIDCard) documentFront;
		} else if (documentFront instanceof IDDocumentHelper) {
			document = (AUTIDCard)((IDDocumentHelper) documentFront).getDocument();
			document.setGender(documentFront.getGender());
			document.setDateOfBirth(documentFront.getDateOfBirth());
			document.setDateOfExpiry(documentFront.getDateOfExpiry());
		}
		
		if(document !=null) {
			LOG.debug("Filling document with front side information.");
			// Name and surnames are replaced only when the comparison helper favours the front
			// value. The four fields after them are filled only when the stored value counts as
			// empty and the incoming one does not, so an existing nationality is kept even if the
			// front shows a different one.
			if (frontNameIsBetter(getDocument().getName(), document.getName())) {
				getDocument().setName(document.getName());
			}
			if (frontSurnameIsBetter(getDocument().getSurname(), document.getSurname())) {
				getDocument().setSurname(document.getSurname());
			}
			if (frontSurnameIsBetter(getDocument().getFirstSurname(), document.getFirstSurname())) {
				getDocument().setFirstSurname(document.getFirstSurname());
			}
			if (frontSurnameIsBetter(getDocument().getSecondSurname(), document.getSecondSurname())) {
				getDocument().setSecondSurname(document.getSecondSurname());
			}
			if (isEmpty(getDocument().getNationality()) && !isEmpty(document.getNationality())) {
				getDocument().setNationality(document.getNationality());
			}
			if (isEmpty(getDocument().getGender()) && !isEmpty(document.getGender())) {
				getDocument().setGender(document.getGender());
			}
			if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(document.getDateOfExpiry())) {
				getDocument().setDateOfExpiry(document.getDateOfExpiry());
			}
			if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(document.getDateOfBirth())) {
				getDocument().setDateOfBirth(document.getDateOfBirth());
			}
		}
	}

	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		LOG.debug("Filling document with json information.");
		// Reads only the common back fields from the JSON; there is no card-specific parsing.
		fillCommonBackFieldsWithJSONObject(idCard, jsonObject);

		
	}

	/**
	 * Empty: this type adds no fields of its own to the JSON document.
	 */
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject document) {

	}

	/**
	 * Defers entirely to the parent.
	 */
	@Override
	public void fillDocumentWithBackSide(IDDocument idCard) {
		super.fillDocumentWithBackSide(idCard);
	}
}
