/*
 * Builds the capture result for a GTMIDCard: one card whose top-level fields hold values merged
 * from both sides, plus nested front and back snapshots holding each side as captured. The
 * constructor and the fillDocumentWith*Side methods accept a GTMIDCard or an IDDocumentHelper
 * wrapping one. They copy the side into its snapshot through fillFrontObject or fillBackObject and
 * then merge it into the top level. The merge depends on order: the front side mostly fills only
 * empty fields, while the back side overwrites with any non-null value, so the back wins whenever
 * both sides supply a field. fillBothSidesValidations compares a side with the stored opposite
 * side, and appendSpecificFields2JsonDocument and fillWithJSONObject write and read the nested
 * front and back objects with the same keys.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.gtm.idcard.GTMIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Result associated to a document with the information of the capture for a GTMIDCard.
 */
public class ResultGTMIDCard extends ResultIDCard {

    static final Logger LOG = LoggerFactory.getLogger(ResultGTMIDCard.class);

    /**
     * JSON keys shared by the writer and the reader below; renaming one changes both what is
     * written and what fillWithJSONObject looks for.
     */
    public static final String FIELD_CUI = "cui";
    public static final String FIELD_MUN_BIRTH = "munOfBirth";
    public static final String FIELD_DPT_BIRTH = "dptOfBirth";
    public static final String FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE = "validationBothSidesMatchScore";
    public static final String FIELD_PERSONAL_NUMBER_VALIDATION_BOTH_SIDES_MATCH = "validationPersonalNumberBothSidesMatch";
    public static final String FIELD_FRONT = "front";
    public static final String FIELD_BACK = "back";
    public static final String FIELD_VALIDATIONS = "validations";

    /**
     * Merged card shared by every method here. It is created lazily by getDocument.
     * appendSpecificFields2JsonDocument reads the field directly, so it expects the card to exist
     * already, either through a fill method or through setDocument.
     */
    private GTMIDCard document;

    /**
     * Leaves the card unset; the first getDocument call creates it.
     */
    public ResultGTMIDCard() {
        super();
    }
    
    /**
     * An instance of ResultGTMIDCard with the information extracted from the
     * given IDDocument
     * 
     * @param idDocument The idDocument
     * @param side       The side
     */
    public ResultGTMIDCard(IDDocument idDocument, MobbScanDocumentSide side) {
        // When idDocument is null, getDocument is never called and the field stays null. When side
        // is neither FRONT nor BACK, the result holds only an empty card.
        super();
        if (idDocument != null) {
            // Called only for its side effect of creating the card.
            getDocument();
            if (side == MobbScanDocumentSide.BACK) {
                // Makes sure the back snapshot exists before the common back fields and the back
                // merge run.
                if (getDocument().getBack() == null) {
                    getDocument().setBack(new GTMIDCard());
                }
                fillCommonBackFields(idDocument);
                // fill back information
                fillDocumentWithBackSide(idDocument);
            } else if (side == MobbScanDocumentSide.FRONT) {
                // fillCommonFrontFields writes straight into getDocument().getFront() with no null
                // check, so the front snapshot must exist before that call.
                if (getDocument().getFront() == null) {
                    getDocument().setFront(new GTMIDCard());
                }
                // Common front fields and appearance validations come first, and the full front
                // merge follows.
                fillCommonFrontFields(idDocument);
                // fill front information
                fillDocumentWithFrontSide(idDocument);
            }
        }
    }

    @Override
    public GTMIDCard getDocument() {
        // Lazy creation means every fill path can call getDocument repeatedly and always gets the
        // same instance.
        if (document == null) {
            document = new GTMIDCard();
        }
        return document;
    }
    
    public void setDocument(GTMIDCard document){
        this.document = document;
    }

    /**
     * Mandatory specific fields for a GTMIDCard.
     */
    @Override
    public void appendSpecificFields2JsonDocument(JSONObject jsonDocument) {

    	// Top-level merged values come first; the nested side objects are then added under "front"
    	// and "back".
    	jsonDocument.put(FIELD_CUI, document.getCui());
    	jsonDocument.put(FIELD_MUN_BIRTH, document.getMunOfBirth());
    	jsonDocument.put(FIELD_DPT_BIRTH, document.getDptOfBirth());
    	// Validation states are written as strings, and fillWithJSONObject turns them back into
    	// states with getMobbScanValidationState.
    	jsonDocument.put(FIELD_PERSONAL_NUMBER_VALIDATION_BOTH_SIDES_MATCH, document.getValidationPersonalNumberBothSidesMatch().toString());
    	jsonDocument.put(FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE, document.getValidationBothSidesMatchScore());

        writeFrontDocumentOnJSON(jsonDocument, document.getFront());
    	writeBackDocumentOnJSON(jsonDocument, document.getBack());
    }

    /**
     * Writes the front snapshot as a nested object. Only the personal-number validation goes into
     * its validations object, because the front snapshot carries no other one.
     */
    public void writeFrontDocumentOnJSON(JSONObject jsonObject, GTMIDCard front) {
        if (front != null) {
            JSONObject frontObject = new JSONObject();

            frontObject.put("gender", front.getGender());
            frontObject.put("nationality", front.getNationality());
            frontObject.put("documentNumber", front.getDocumentNumber());
            frontObject.put("personalNumber", front.getPersonalNumber());
            frontObject.put("dateOfBirth", front.getDateOfBirth());
            frontObject.put("dateOfExpiry", front.getDateOfExpiry());
            frontObject.put("name", front.getName());
            frontObject.put("surname", front.getSurname());

            frontObject.put("firstSurname", front.getFirstSurname());
            frontObject.put("secondSurname", front.getSecondSurname());
            
            JSONObject validations = new JSONObject();
            validations.put("validationPersonalNumber",
                    front.getValidationPersonalNumber().toString());
            
            frontObject.put(FIELD_VALIDATIONS, validations);

            jsonObject.put(FIELD_FRONT, frontObject);
    	} else {
    		// front is null here, so the key is stored with a null value; the output still has a
    		// "front" key, set to null.
    		jsonObject.put(FIELD_FRONT, front);
    	}
    }

    /**
     * Writes the back snapshot, including the cui, department and municipality of birth, plus
     * seven validation states. The key names match the back block that fillWithJSONObject reads.
     */
    public void writeBackDocumentOnJSON(JSONObject jsonObject, GTMIDCard back) {
        if (back != null) {
            JSONObject backObject = new JSONObject();

            backObject.put("name", back.getName());
            backObject.put("surname", back.getSurname());
            backObject.put("dateOfExpiry", back.getDateOfExpiry());
            backObject.put("dateOfBirth", back.getDateOfBirth());
            backObject.put("gender", back.getGender());
            backObject.put("issuingState", back.getIssuingState());
            backObject.put("personalNumber", back.getPersonalNumber());
            backObject.put("documentNumber", back.getDocumentNumber());
            backObject.put("nationality", back.getNationality());
            backObject.put(FIELD_CUI, back.getCui());
            backObject.put(FIELD_DPT_BIRTH, back.getDptOfBirth());
            backObject.put(FIELD_MUN_BIRTH, back.getMunOfBirth());

            
            JSONObject validations = new JSONObject();
            validations.put("validationDateOfExpiry",
                    back.getValidationDateOfExpiry().toString());
            validations.put("validationDateOfBirth",
                    back.getValidationDateOfBirth().toString());
    		validations.put("validationGender", back.getValidationGender().toString());
    		validations.put("validationIssuingState", back.getValidationIssuingState().toString());
            validations.put("validationPersonalNumber",
                    back.getValidationPersonalNumber().toString());
            validations.put("validationDocumentNumber",
                    back.getValidationDocumentNumber().toString());
            validations.put("validationNationality",
                    back.getValidationNationality().toString());
            
            backObject.put(FIELD_VALIDATIONS, validations);



            jsonObject.put(FIELD_BACK, backObject);
    	} else {
    		// back is null here, so "back" is stored with a null value rather than being left out.
    		jsonObject.put(FIELD_BACK, back);
    	}
    }

	/**
	 * Merges a front capture into the top-level card. Most fields are copied only when the card's
	 * own value is empty. Name, second surname and personal number can replace existing values
	 * under the rules below. Run after the back side, it therefore leaves most back values in
	 * place.
	 */
	@Override
    public void fillDocumentWithFrontSide(IDDocument idDocument) {
        // The superclass merge runs first; the GTMIDCard-specific handling below then works on the
        // card it leaves.
        super.fillDocumentWithFrontSide(idDocument);      
		GTMIDCard front = null;
        if (idDocument instanceof GTMIDCard) {
            front = (GTMIDCard) idDocument;
        } else if (idDocument instanceof IDDocumentHelper) {
            // For a helper, the wrapped card is cast to GTMIDCard and overwritten with the
            // helper's own getter values, so those values win over what the wrapped card held.
            IDDocumentHelper frontDocument = (IDDocumentHelper) idDocument;
            front = (GTMIDCard) frontDocument.getDocument();
            
            front.setGender(idDocument.getGender());
            front.setNationality(idDocument.getNationality());
            front.setDocumentNumber(idDocument.getDocumentNumber());
            front.setPersonalNumber(idDocument.getPersonalNumber());
            front.setDateOfBirth(idDocument.getDateOfBirth());
            front.setDateOfExpiry(idDocument.getDateOfExpiry());
            front.setName(idDocument.getName());
            front.setSurname(idDocument.getSurname());
            front.setFirstSurname(idDocument.getFirstSurname());
            front.setSecondSurname(idDocument.getSecondSurname());
            front.setValidationPersonalNumber(idDocument.getValidationPersonalNumber());
            front.setFront(((GTMIDCard) frontDocument.getDocument()).getFront());
            
        } 
        // Input that is neither a GTMIDCard nor an IDDocumentHelper leaves front null, and nothing
        // more is merged.
        if (front != null) {
            LOG.debug("Filling document with front side information.");

            // The front snapshot is taken first and holds the raw front values whatever the merge
            // below decides.
            fillFrontObject(front);
            
            if (isEmpty(getDocument().getName()) && !isEmpty(front.getName())) {
            	getDocument().setName(front.getName());
            }
    		// Completes a one-word name with the front's second word. For example, current "ANA"
    		// and front "JUANA MARIA" split into 1 and 2 words, giving "ANA MARIA". An empty
    		// current name also splits to one element, so "" becomes " MARIA".
    		if (getDocument().getName() != null && getDocument().getName().split(" ").length < 2 && front.getName() != null && front.getName().split(" ").length > 1) {
    			getDocument().setName(getDocument().getName().split(" ")[0] + " " + front.getName().split(" ")[1]);
    		}
    		if (isEmpty(getDocument().getFirstSurname()) && !isEmpty(front.getFirstSurname())) {
            	getDocument().setFirstSurname(front.getFirstSurname());
            }
    		
    		
    		// frontSurnameIsBetter decides whether the front's second surname replaces the current
    		// one, including when the current one is set.
    		if (frontSurnameIsBetter(getDocument().getSecondSurname(), front.getSecondSurname())) {
            	getDocument().setSecondSurname(front.getSecondSurname());
            }
    		
    		// Rebuilds a one-word surname from both parts. For example, surname "LOPEZ", first
    		// surname "LOPEZ" and second surname "GARCIA" give "LOPEZ GARCIA".
    		if (getDocument().getSurname() != null && getDocument().getSurname().split(" ").length < 2 && getDocument().getFirstSurname() != null && getDocument().getSecondSurname() != null) {
    			getDocument().setSurname(getDocument().getFirstSurname() + " " + getDocument().getSecondSurname());
    		}
    				
            if (isEmpty(getDocument().getGender()) && !isEmpty(front.getGender())) {
            	getDocument().setGender(front.getGender());
            }
            if (isEmpty(getDocument().getNationality()) && !isEmpty(front.getNationality())) {
            	getDocument().setNationality(front.getNationality());
            }
            if (isEmpty(getDocument().getDateOfBirth()) && !isEmpty(front.getDateOfBirth())) {
            	getDocument().setDateOfBirth(front.getDateOfBirth());
            }
            if (isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(front.getDateOfExpiry())) {
            	getDocument().setDateOfExpiry(front.getDateOfExpiry());
            }
            if (isEmpty(getDocument().getDocumentNumber())
                    && !isEmpty(front.getDocumentNumber())) {
            	getDocument().setDocumentNumber(front.getDocumentNumber());
            }
            // Personal number: it fills an empty value. Otherwise it replaces the current one only
            // when the front's own validation is VALID. Its validation state always moves together
            // with the number, so the two stay consistent.
            if (isEmpty(getDocument().getPersonalNumber())
                    && !isEmpty(front.getPersonalNumber())) {
            	getDocument().setPersonalNumber(front.getPersonalNumber());
            	getDocument().setValidationPersonalNumber(front.getValidationPersonalNumber());
            }else if (!isEmpty(getDocument().getPersonalNumber())
                    && !isEmpty(front.getPersonalNumber()) && front.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
            	getDocument().setPersonalNumber(front.getPersonalNumber());
            	getDocument().setValidationPersonalNumber(front.getValidationPersonalNumber());
            }
        }
    }

    /**
     * Filling document with data received in a JSON object.
     */
    @Override
    public void fillWithJSONObject(JSONObject jsonObject, IDDocument document) {

    	// document must be a GTMIDCard, since every line below casts it. The object returned by
    	// fillCommonBackFieldsWithJSONObject is the one the GTMIDCard keys are read from. Each
    	// value must be a String or absent, or the cast fails.
    	JSONObject obj = fillCommonBackFieldsWithJSONObject(document, jsonObject);
    	
    	((GTMIDCard) document).setCui((String) obj.get(FIELD_CUI));
    	((GTMIDCard) document).setMunOfBirth((String) obj.get(FIELD_MUN_BIRTH));
    	((GTMIDCard) document).setDptOfBirth((String) obj.get(FIELD_DPT_BIRTH));
    	((GTMIDCard) document).setValidationBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) obj.get("validationBothSidesMatch")));
    	((GTMIDCard) document).setValidationPersonalNumberBothSidesMatch(MobbScanValidationState.getMobbScanValidationState((String) obj.get(FIELD_PERSONAL_NUMBER_VALIDATION_BOTH_SIDES_MATCH)));
    	((GTMIDCard) document).setValidationBothSidesMatchScore((String) obj.get(FIELD_VALIDATION_BOTH_SIDES_MATCH_SCORE));
     
        // The front block runs only when "front" holds an object. A null "front" written by
        // writeFrontDocumentOnJSON yields null here and is skipped. A present front must carry a
        // "validations" object, which the writer always adds.
        JSONObject frontObj = (JSONObject) obj.get(FIELD_FRONT);
    	if (frontObj != null) {
    		// Creates the nested front when missing so the setters below have a target; an
    		// existing one is updated in place.
    		if (((GTMIDCard) document).getFront() == null) {
                ((GTMIDCard) document).setFront(new GTMIDCard());
            }

    		((GTMIDCard) document).getFront().setGender((String) frontObj.get("gender"));
    		((GTMIDCard) document).getFront().setNationality((String) frontObj.get("nationality"));
    		((GTMIDCard) document).getFront().setDocumentNumber((String) frontObj.get("documentNumber"));
    		((GTMIDCard) document).getFront().setPersonalNumber((String) frontObj.get("personalNumber"));
    		((GTMIDCard) document).getFront().setDateOfBirth((String) frontObj.get("dateOfBirth"));
    		((GTMIDCard) document).getFront().setDateOfExpiry((String) frontObj.get("dateOfExpiry"));
    		((GTMIDCard) document).getFront().setName((String) frontObj.get("name"));
    		((GTMIDCard) document).getFront().setSurname((String) frontObj.get("surname"));
    		((GTMIDCard) document).getFront().setFirstSurname((String) frontObj.get("firstSurname"));
    		((GTMIDCard) document).getFront().setSecondSurname((String) frontObj.get("secondSurname"));

    		JSONObject validationsObj = (JSONObject) frontObj.get(FIELD_VALIDATIONS);
    		((GTMIDCard) document).getFront().setValidationPersonalNumber(MobbScanValidationState.getMobbScanValidationState(
    			(String) validationsObj.get("validationPersonalNumber")));
    	}

    	// Same rules as the front block. A present back object must include "validations" with the
    	// seven state strings written by writeBackDocumentOnJSON.
    	JSONObject backObj = (JSONObject) obj.get(FIELD_BACK);
    	if (backObj != null) {
    		if (((GTMIDCard) document).getBack() == null) {
    			((GTMIDCard) document).setBack(new GTMIDCard());
            }

    		((GTMIDCard) document).getBack().setName((String) backObj.get("name"));
    		((GTMIDCard) document).getBack().setSurname((String) backObj.get("surname"));
    		((GTMIDCard) document).getBack().setDateOfExpiry((String) backObj.get("dateOfExpiry"));
            ((GTMIDCard) document).getBack().setDateOfBirth((String) backObj.get("dateOfBirth"));
            ((GTMIDCard) document).getBack().setGender((String) backObj.get("gender"));
            ((GTMIDCard) document).getBack().setIssuingState((String) backObj.get("issuingState"));
    		((GTMIDCard) document).getBack().setPersonalNumber((String) backObj.get("personalNumber"));
    		((GTMIDCard) document).getBack().setDocumentNumber((String) backObj.get("documentNumber"));
    		((GTMIDCard) document).getBack().setNationality((String) backObj.get("nationality"));
    		((GTMIDCard) document).getBack().setCui((String) backObj.get(FIELD_CUI));
    		((GTMIDCard) document).getBack().setDptOfBirth((String) backObj.get(FIELD_DPT_BIRTH));
    		((GTMIDCard) document).getBack().setMunOfBirth((String) backObj.get(FIELD_MUN_BIRTH));
    		
    		JSONObject validationsObj = (JSONObject) backObj.get("validations");
            ((GTMIDCard) document).getBack().setValidationDateOfExpiry(MobbScanValidationState
                    .getMobbScanValidationState((String) validationsObj.get("validationDateOfExpiry")));
    		((GTMIDCard) document).getBack().setValidationDateOfBirth(MobbScanValidationState
    				.getMobbScanValidationState((String) validationsObj.get("validationDateOfBirth")));
    		((GTMIDCard) document).getBack().setValidationGender(MobbScanValidationState
    				.getMobbScanValidationState((String) validationsObj.get("validationGender")));
    		((GTMIDCard) document).getBack().setValidationIssuingState(MobbScanValidationState
    				.getMobbScanValidationState((String) validationsObj.get("validationIssuingState")));
    		((GTMIDCard) document).getBack().setValidationPersonalNumber(MobbScanValidationState
    				.getMobbScanValidationState((String) validationsObj.get("validationPersonalNumber")));
			((GTMIDCard) document).getBack().setValidationDocumentNumber(MobbScanValidationState
					.getMobbScanValidationState((String) validationsObj.get("validationDocumentNumber")));
			((GTMIDCard) document).getBack().setValidationNationality(MobbScanValidationState
					.getMobbScanValidationState((String) validationsObj.get("validationNationality")));
    	}
    }

	/**
	 * Merges a back capture into the top-level card. Unlike the front merge, most fields here
	 * overwrite the current value whenever the back's value is non-null, so a back processed after
	 * the front replaces the front's name parts, dates, gender and nationality.
	 */
	@Override
    public void fillDocumentWithBackSide(IDDocument idDocument) {
        super.fillDocumentWithBackSide(idDocument);
        GTMIDCard back = null;
        if (idDocument instanceof GTMIDCard) {
        	back = (GTMIDCard) idDocument;
        } else if (idDocument instanceof IDDocumentHelper) {
            // The helper path copies more than the front path does: MRZ text and its check
            // validations, and cui, department and municipality taken from the helper itself. All
            // of these overwrite the wrapped card.
            IDDocumentHelper backDocument = (IDDocumentHelper) idDocument;
            back = (GTMIDCard) backDocument.getDocument();
            
            back.setName(idDocument.getName());
            back.setSurname(idDocument.getSurname());
            back.setDateOfExpiry(idDocument.getDateOfExpiry());
            back.setDateOfBirth(idDocument.getDateOfBirth());
            back.setGender(idDocument.getGender());
            back.setPersonalNumber(idDocument.getPersonalNumber());
            back.setDocumentNumber(idDocument.getDocumentNumber());
            back.setIssuingState(idDocument.getIssuingState());
            back.setNationality(idDocument.getNationality());
            back.setCui(backDocument.getCui());
            back.setDptOfBirth(backDocument.getDptOfBirth());
            back.setMunOfBirth(backDocument.getMunOfBirth());
            back.setValidationDateOfExpiry(idDocument.getValidationDateOfExpiry());
            back.setValidationDateOfBirth(idDocument.getValidationDateOfBirth());
            back.setValidationGender(idDocument.getValidationGender());
            back.setValidationIssuingState(idDocument.getValidationIssuingState());
            back.setValidationPersonalNumber(idDocument.getValidationPersonalNumber());
            back.setValidationDocumentNumber(idDocument.getValidationDocumentNumber());
            back.setValidationNationality(idDocument.getValidationNationality());
            back.setFirstSurname(idDocument.getFirstSurname());
            back.setSecondSurname(idDocument.getSecondSurname());
            back.setMrz(idDocument.getMrz());
            back.setValidationMRZ(idDocument.getValidationMRZ());
            back.setValidationMRZCheckDateOfBirth(idDocument.getValidationMRZCheckDateOfBirth());
            back.setValidationMRZCheckDateOfExpiry(idDocument.getValidationMRZCheckDateOfExpiry());
            back.setValidationMRZCheckComposite(idDocument.getValidationMRZCheckComposite());
            back.setValidationMRZCheckDocumentNumber(idDocument.getValidationMRZCheckDocumentNumber());
        }
        if (back != null) {
        	// Snapshot first, so the nested back keeps the raw back values even where the merge
        	// below keeps other ones.
        	fillBackObject(back);

    		// Same personal-number rule as the front merge: fill when empty, or replace when the
    		// back's validation is VALID, carrying the state along.
    		if (isEmpty(getDocument().getPersonalNumber())
    				&& !isEmpty(back.getPersonalNumber())) {
    			getDocument().setPersonalNumber(back.getPersonalNumber());
    			getDocument().setValidationPersonalNumber(back.getValidationPersonalNumber());
    		} else if (!isEmpty(getDocument().getPersonalNumber())
    				&& !isEmpty(back.getPersonalNumber()) && back.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
    			getDocument().setPersonalNumber(back.getPersonalNumber());
    			getDocument().setValidationPersonalNumber(back.getValidationPersonalNumber());
    		}
        	
    		if (back.getSurname() != null) {
    			getDocument().setSurname(back.getSurname());
    		}
    		// A back name fills a missing name. A one-word back name takes the place of the first
    		// word of a two-word current name. For example, back "ANA" and current "ANNA MARIA"
    		// give "ANA MARIA". Any other word count keeps the current name.
    		if (back.getName() != null) {
    			if (getDocument().getName() == null) {
            		getDocument().setName(back.getName());
            	} else if (back.getName().split(" ").length == 1 && getDocument().getName().split(" ").length == 2) {
            		getDocument().setName(back.getName().split(" ")[0] + " " +  getDocument().getName().split(" ")[1]);
            	}
    		}
    		if (back.getFirstSurname() != null) {
    			getDocument().setFirstSurname(back.getFirstSurname());
    		}
    		if (back.getSecondSurname() != null) {
    			getDocument().setSecondSurname(back.getSecondSurname());
    		}
    		
    		// Rebuilds the surname from the back's first surname and the current second surname,
    		// which may have just been set from the back. For example, first surname "LOPEZ" and
    		// second surname "GARCIA" give "LOPEZ GARCIA", replacing the surname set at the top of
    		// this block.
    		if ((getDocument().getSecondSurname() != null) && back.getFirstSurname() != null) {
    			getDocument().setSurname(back.getFirstSurname() + " " + getDocument().getSecondSurname());
    		}
    		
    		if (back.getDocumentNumber() != null) {
    			getDocument().setDocumentNumber(back.getDocumentNumber());
    		}
        	if (back.getDateOfBirth() != null) {
        		getDocument().setDateOfBirth(back.getDateOfBirth());
            }	
        	if (back.getDateOfExpiry() != null) {
        		getDocument().setDateOfExpiry(back.getDateOfExpiry());
            }
        	if (back.getMrz() != null) {
        		getDocument().setMrz(back.getMrz());
        	}
     	    if (back.getGender() != null) {
        		getDocument().setGender(back.getGender());
            }
            if (back.getNationality() != null) {
        		getDocument().setNationality(back.getNationality());
            }
            if (back.getIssuingState() != null) {
        		getDocument().setIssuingState(back.getIssuingState());
            }

        	// These three use isEmpty instead of a null check, so an empty string from the back
        	// does not overwrite a stored value.
        	if (!isEmpty(back.getCui())) {
        		getDocument().setCui(back.getCui());
            }
        	if (!isEmpty(back.getDptOfBirth())) {
        		getDocument().setDptOfBirth(back.getDptOfBirth());
            }
        	if (!isEmpty(back.getMunOfBirth())) {
        		getDocument().setMunOfBirth(back.getMunOfBirth());
            }
        	
        	// MRZ validation states are copied only when present, so a back without them keeps
        	// earlier states.
        	if (back.getValidationMRZ() != null) {
        		getDocument().setValidationMRZ(back.getValidationMRZ());
            }
        	if (back.getValidationMRZCheckDateOfBirth() != null) {
        		getDocument().setValidationMRZCheckDateOfBirth(back.getValidationMRZCheckDateOfBirth());
            }
        	if (back.getValidationMRZCheckDateOfExpiry() != null) {
        		getDocument().setValidationMRZCheckDateOfExpiry(back.getValidationMRZCheckDateOfExpiry());
            }
        	if (back.getValidationMRZCheckComposite() != null) {
        		getDocument().setValidationMRZCheckComposite(back.getValidationMRZCheckComposite());
            }
        	if (back.getValidationMRZCheckDocumentNumber() != null) {
        		getDocument().setValidationMRZCheckDocumentNumber(back.getValidationMRZCheckDocumentNumber());
            }
        }
    }

    /**
     * Fills this result with a previously captured front side and updates the both sides validations.
     */
    @Override
    public void fillDocumentWithPreviousFrontSide(IDDocument document) {
        // Merges first and compares second. For a plain card, fillBothSidesValidations reads the
        // merged result, so the side must already be in it. A null document is ignored.
        LOG.debug("Filling document with the previous Front side.");
        if (document != null) {
            fillDocumentWithFrontSide(document);
            fillBothSidesValidations(document);
        }
    }

    /**
     * Fills this result with a previously captured back side and updates the both sides validations.
     */
    @Override
    public void fillDocumentWithPreviousBackSide(IDDocument document) {
        // Same order as for the previous front: merge the back, then compute the both-sides
        // validations against the stored front.
        LOG.debug("Filling document with the previous Back side.");
        if (document != null) {
            fillDocumentWithBackSide(document);
            fillBothSidesValidations(document);
        }
    }

    /**
	 * Compares the given side with the opposite side stored in this result and
	 * copies the resulting both sides validations (personal number match, match
	 * state and match score) into the result document.
	 * 
	 * @param document IDDocument holding the side to be compared.
	 */
    @Override
	public void fillBothSidesValidations(IDDocument document) {
		// Any input that is not a GTMIDCard leaves the both-sides validations unchanged.
		if (document instanceof GTMIDCard) {
            GTMIDCard card = (GTMIDCard) document;
			// A card with neither nested front nor back is a plain side, which the callers merge
			// into this result first, so the result's document holds it beside the stored side.
			if (card.getFront() == null && card.getBack() == null) {
				card = getDocument();
			}
			// For example, a plain back capture already merged into a result that holds a front:
			// card becomes getDocument(), its front is non-null, and the result's own front
			// snapshot is compared with its own back snapshot.
			GTMIDCard front = card.getFront();
			// If the card has no nested front, it is treated as a back capture and compared
			// against the stored front. The name front then holds the back side.
			if (front == null) {
				front = card.getBack();
				front.setValidationPersonalNumberBothSides(getDocument().getFront());
				front.setValidationBothSidesMatchFromDocument(getDocument().getFront());
				front.setValidationBothSidesMatchFromDocumentScore(getDocument().getFront());
			} else {
				front.setValidationPersonalNumberBothSides(getDocument().getBack());
				front.setValidationBothSidesMatchFromDocument(getDocument().getBack());
				front.setValidationBothSidesMatchFromDocumentScore(getDocument().getBack());
			}
			// The result copies whatever the comparison computed on the side object. For a card with
			// nested sides that means the incoming document is changed as well.
			getDocument().setValidationPersonalNumberBothSidesMatch(front.getValidationPersonalNumberBothSidesMatch());
			getDocument().setValidationBothSidesMatch(front.getValidationBothSidesMatch());
			getDocument().setValidationBothSidesMatchScore(front.getValidationBothSidesMatchScore());
		} 
	}
    
    /**
     * Method responsible to assign the common fields and the front appearance
     * validations from a Front Side GTMIDCard into the front object of the
     * current MobbScanResult.
     * 
     * @param idDocument GTMIDCard of the front side to be filled into the result.
     */
    @Override
    protected void fillCommonFrontFields(IDDocument idDocument) {
    	// Runs the superclass step, then copies the names, gender and the appearance and photocopy
    	// scores and states into the front snapshot. fillFrontObject does not copy these
    	// appearance values. The snapshot must already exist, because it is written without a null
    	// check.
    	super.fillCommonFrontFields(idDocument);
    	GTMIDCard front = null;
        if (idDocument instanceof GTMIDCard) {
            front = (GTMIDCard) idDocument;
        } else if (idDocument instanceof IDDocumentHelper) {
            // The helper's wrapped card is used as it is; unlike in fillDocumentWithFrontSide, the
            // helper's own values are not copied onto it.
            IDDocumentHelper frontDoc = (IDDocumentHelper) idDocument;
            front = (GTMIDCard) frontDoc.getDocument();
        }
        
        if (front != null) {
        	// prefer the nested front side when the document carries one
        	if (front.getFront() != null) {
        		front = front.getFront();
        	}
            getDocument().getFront().setGender(front.getGender());
            getDocument().getFront().setSurname(front.getSurname());
            getDocument().getFront().setFirstSurname(front.getFirstSurname());
            getDocument().getFront().setSecondSurname(front.getSecondSurname());
            getDocument().getFront().setName(front.getName());
            getDocument().getFront().setValidationFrontAppearanceScore(front.getValidationFrontAppearanceScore());
            getDocument().getFront().setValidationFrontAppearance(front.getValidationFrontAppearance());
            getDocument().getFront().setValidationFrontPhotocopyScore(front.getValidationFrontPhotocopyScore());
            getDocument().getFront().setValidationFrontNotPhotocopy(front.getValidationFrontNotPhotocopy());
        }
    }
    
    /**
     * Method responsible to assign the fields from a GTMIDCard extracted from the
     * front side of the document into the corresponding front side object of the
     * current MobbScanResult.
     * 
     * @param frontSide GTMIDCard of the front side to be filled into the result.
     */
    private void fillFrontObject(GTMIDCard frontSide) {
    	// track the info of both sides
		if (getDocument().getFront() == null) {
			getDocument().setFront(new GTMIDCard());
        }
		GTMIDCard front = frontSide;
        // A card that carries its own nested front is unwrapped, so the snapshot holds the side
        // and not the container.
        if (frontSide.getFront() != null) {
        	front = frontSide.getFront();
        }
        
    	getDocument().getFront().setGender(front.getGender());
    	getDocument().getFront().setNationality(front.getNationality());
    	getDocument().getFront().setDocumentNumber(front.getDocumentNumber());
    	getDocument().getFront().setPersonalNumber(front.getPersonalNumber());
    	getDocument().getFront().setDateOfBirth(front.getDateOfBirth());
    	getDocument().getFront().setDateOfExpiry(front.getDateOfExpiry());
    	getDocument().getFront().setName(front.getName());
    	getDocument().getFront().setSurname(front.getSurname());
    	getDocument().getFront().setFirstSurname(front.getFirstSurname());
    	getDocument().getFront().setSecondSurname(front.getSecondSurname());
        getDocument().getFront().setValidationPersonalNumber(front.getValidationPersonalNumber());
    }
    
    /**
     * Method responsible to assign the fields from a GTMIDCard extracted from the
     * back side of the document into the corresponding back side object of the
     * current MobbScanResult.
     * 
     * @param backSide GTMIDCard of the back side to be filled into the result.
     */
    private void fillBackObject(GTMIDCard backSide) {
    	// Copies one back capture into the back snapshot. As with the front, every field is
    	// overwritten, nulls included, and a nested back is preferred over the container when
    	// present.
    	if (getDocument().getBack() == null) {
    		getDocument().setBack(new GTMIDCard());
        }
    	
    	GTMIDCard back = backSide;
        if (backSide.getBack() != null) {
        	back = backSide.getBack();
        }
        if (back != null) {
            getDocument().getBack().setName(back.getName());
            getDocument().getBack().setSurname(back.getSurname());
            getDocument().getBack().setDateOfExpiry(back.getDateOfExpiry());
            getDocument().getBack().setDateOfBirth(back.getDateOfBirth());
            getDocument().getBack().setGender(back.getGender());
            getDocument().getBack().setIssuingState(back.getIssuingState());
            getDocument().getBack().setPersonalNumber(back.getPersonalNumber());
            getDocument().getBack().setDocumentNumber(back.getDocumentNumber());
            getDocument().getBack().setNationality(back.getNationality());
            getDocument().getBack().setCui(back.getCui());
            getDocument().getBack().setDptOfBirth(back.getDptOfBirth());
            getDocument().getBack().setMunOfBirth(back.getMunOfBirth());
            getDocument().getBack().setValidationDateOfBirth(back.getValidationDateOfBirth());
            getDocument().getBack().setValidationDateOfExpiry(back.getValidationDateOfExpiry());
            getDocument().getBack().setValidationGender(back.getValidationGender());
            getDocument().getBack().setValidationIssuingState(back.getValidationIssuingState());
            getDocument().getBack().setValidationPersonalNumber(back.getValidationPersonalNumber());
            getDocument().getBack().setValidationDocumentNumber(back.getValidationDocumentNumber());
            getDocument().getBack().setValidationNationality(back.getValidationNationality());	 	
        }
    }
}
