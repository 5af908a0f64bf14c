/*
 * Builds and merges a PRTIDCard result from front, back and earlier-read sides. The constructor
 * takes a PRTIDCard or a PRTIDCardHelper and, depending on the side, copies either common back
 * fields or the helper's front fields. fillDocumentWithFrontSide fills only fields that are still
 * empty. fillDocumentWithPreviousBackSide copies MRZ validation states from an earlier back read.
 * It then runs the front merge on a temporary back-side result, so personal data set by that back
 * read takes priority over the current values.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCard;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelper;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardHelperFront;
import org.json.simple.JSONObject;

public class ResultPRTIDCard extends ResultIDCard {

	/**
	 * Created eagerly and replaceable through setDocument, so getDocument never returns null
	 * unless null is set.
	 */
	private PRTIDCard document = new PRTIDCard();

	public ResultPRTIDCard() {
		super();
	}

	public ResultPRTIDCard(IDDocument document, MobbScanDocumentSide side) {
		// A null document leaves this result with its fresh, empty PRTIDCard.
		if (document != null) {
			PRTIDCardHelper helper = null;
			if (document instanceof PRTIDCard) {
				helper = new PRTIDCardHelper((PRTIDCard)document);
			} else {
				// Any input that is not a PRTIDCard must already be a PRTIDCardHelper, or this
				// cast fails.
				helper = (PRTIDCardHelper)document;
			}
			
			if (side == MobbScanDocumentSide.BACK && helper != null) {
				fillCommonBackFields(helper);
			} else if (side == MobbScanDocumentSide.FRONT) {
				// Front fields come from the helper's front view; if it has none, nothing is
				// copied. The personal-number validation state is read from the original document,
				// not from the front view.
				PRTIDCardHelperFront front = helper.getFront();
				if (front != null) {
					fillCommonFrontFields(document);
					getDocument().setGender(front.getGender());
					getDocument().setSurname(front.getSurname());
					getDocument().setFirstSurname(front.getFirstSurname());
					getDocument().setSecondSurname(front.getSecondSurname());
					getDocument().setName(front.getName());
					getDocument().setPersonalNumber(front.getPersonalNumber());	
					getDocument().setDateOfBirth(front.getDateOfBirth());
                    getDocument().setDateOfExpiry(front.getDateOfExpiry());
                    getDocument().setGender(front.getGender());
                    getDocument().setName(front.getName());
                    getDocument().setNationality(front.getNationality());
                    getDocument().setValidationPersonalNumber(document.getValidationPersonalNumber());
				}
			}	
		}
	}

	@Override
	public PRTIDCard getDocument() {
		return document;
	}

	public void setDocument(PRTIDCard document) {
		this.document = document;
	}
	
	@Override
	public void fillDocumentWithFrontSide(IDDocument document) {
		super.fillDocumentWithFrontSide(document);
		// The input must be a PRTIDCard. Each field below is copied only when this document's
		// value is empty and the input's value is not, so values already present are never
		// overwritten.
		PRTIDCard frontDocument = (PRTIDCard) document;
		if (isEmpty(getDocument().getPersonalNumber()) && !isEmpty(frontDocument.getPersonalNumber())) {
            getDocument().setPersonalNumber(frontDocument.getPersonalNumber());
        }
		
		if (isEmpty(getDocument().getSurname()) && !isEmpty(frontDocument.getSurname())) {
            getDocument().setSurname(frontDocument.getSurname());
        }
		
		if (isEmpty(getDocument().getName()) && !isEmpty(frontDocument.getName())) {
            getDocument().setName(frontDocument.getName());
        }
		
		if (isEmpty(getDocument().getGender()) && !isEmpty(frontDocument.getGender())) {
            getDocument().setGender(frontDocument.getGender());
        }
		
		if (isEmpty(getDocument().getNationality()) && !isEmpty(frontDocument.getNationality())) {
            getDocument().setNationality(frontDocument.getNationality());
        }
		
		if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(frontDocument.getDateOfBirth())) {
            getDocument().setDateOfBirth(frontDocument.getDateOfBirth());
        }
		
		if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(frontDocument.getDateOfExpiry())) {
            getDocument().setDateOfExpiry(frontDocument.getDateOfExpiry());
        }
		
		// Runs after the field merge, whether or not any field was copied, and passes the front
		// document to the both-sides-match validation.
		getDocument().setValidationBothSidesMatchFromDocument(frontDocument);
	}
	
	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument data) {
		// The arguments are passed in reverse order, data first and then the JSON object.
		fillCommonBackFieldsWithJSONObject(data, jsonObject);
	}
	
	@Override
	public void fillDocumentWithBackSide(IDDocument document) {
		super.fillDocumentWithBackSide(document);
	}
	
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {
	}

	@Override
	public void fillDocumentWithPreviousBackSide(IDDocument _document) {
		// The cast comes before the null check. A null input passes the cast and skips the whole
		// method.
		PRTIDCard document = (PRTIDCard)_document;
        if (document != null) {
        	getDocument().setValidationBothSidesMatchFromDocument(document);
        	// The MRZ check states always come from the earlier back read and replace the current
        	// states.
        	getDocument().setValidationMRZCheckDocumentNumber(document.getValidationMRZCheckDocumentNumber());
            getDocument().setValidationMRZCheckDateOfBirth(document.getValidationMRZCheckDateOfBirth());
            getDocument().setValidationMRZCheckDateOfExpiry(document.getValidationMRZCheckDateOfExpiry());
            getDocument().setValidationMRZCheckComposite(document.getValidationMRZCheckComposite());
            getDocument().setValidationMRZ(document.getValidationMRZ());
            
            // A VALID personal-number state is kept; any other state is replaced by the back
            // read's state.
            if(getDocument().getValidationPersonalNumber() != MobbScanValidationState.VALID){
            	getDocument().setValidationPersonalNumber(document.getValidationPersonalNumber());
            }
            
            completeExtraValidations(document);
            
            getDocument().setMrz(document.getMrz());
            
            // The back read's personal number is used only when the sides are not marked as
            // matching VALID and no personal number is set yet.
            if (getDocument().getValidationBothSidesMatch() != MobbScanValidationState.VALID &&
                    getDocument().getPersonalNumber() == null && document.getPersonalNumber() != null) {
                getDocument().setPersonalNumber(document.getPersonalNumber());
            }
            
            if (getDocument().getDocumentNumber() == null && document.getDocumentNumber() != null) {
            	getDocument().setDocumentNumber(document.getDocumentNumber());
            }
            
            // Builds a temporary result from the back read and merges this document into it as a
            // front side. Because that merge fills only empty fields, values the back-side
            // constructor set are kept, and this document's values fill only the gaps. Example: if
            // the back surname is set, it is copied over the current surname below; if it is
            // empty, the current surname comes back unchanged.
            ResultPRTIDCard result = new ResultPRTIDCard(document, MobbScanDocumentSide.BACK);
            result.fillDocumentWithFrontSide(this.getDocument());
            getDocument().setSurname(result.getDocument().getSurname());
            getDocument().setName(result.getDocument().getName());
            getDocument().setGender(result.getDocument().getGender());
            getDocument().setNationality(result.getDocument().getNationality());
            getDocument().setDateOfBirth(result.getDocument().getDateOfBirth());
            getDocument().setDateOfExpiry(result.getDocument().getDateOfExpiry());
        }
	}	
}
