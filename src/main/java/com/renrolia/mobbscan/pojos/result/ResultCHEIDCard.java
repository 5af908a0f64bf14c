/*
 * Builds the result for the CHEIDCard type by merging front-side data into a CHEIDCard created on
 * first use. Back-side and JSON filling go to the parent's shared code. The front merge runs the
 * parent's merge first, then takes the card directly or from inside an IDDocumentHelper. It then
 * updates name fields through the parent's comparison helpers and fills nationality, gender and
 * dates only where they are empty. No fields of its own are added to the JSON document.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.che.CHEIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultCHEIDCard extends ResultIDCard {
	static final Logger LOG = LoggerFactory.getLogger(ResultCHEIDCard.class);

	private CHEIDCard document;

	public ResultCHEIDCard () {
	}

	public ResultCHEIDCard (IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
        super(idCard, mobbScanDocumentSide);
    }

    /**
     * Lazily creates the card, so every merge step writes into the same instance.
     */
    @Override
    public CHEIDCard getDocument() {
		if (document == null) {
			document = new CHEIDCard();
		}
		return document;
	}

	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
    	super.fillDocumentWithFrontSide(documentFront);
    	
    	CHEIDCard document = null;
    	
		// From a helper, only gender is copied onto the unwrapped card before the merge. Its dates
		// come from the inner card as they stand. Any other input type skips the merge.
		if (documentFront instanceof CHEIDCard) {
			document = (CHEIDCard) documentFront;
		} else if (documentFront instanceof IDDocumentHelper) {
			document = (CHEIDCard)((IDDocumentHelper) documentFront).getDocument();
			document.setGender(documentFront.getGender());
		}
		
		if(document !=null) {
			LOG.debug("Filling document with front side information.");
			// Names follow the comparison helpers, while the remaining fields are filled only when
			// the stored value counts as empty and the front value does not. For example, a stored
			// expiry date stays even when the front carries another one.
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
		// Only the common back fields are read from the JSON.
		fillCommonBackFieldsWithJSONObject(idCard, jsonObject);

		
	}

	/**
	 * Empty: no card-specific keys are written.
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
