/*
 * Holds one merged CHLIDCardE result built from a front scan, a back scan or both, and checks the
 * card's QR code against its numbers. The constructor fills front or back fields depending on the
 * side. Front data mostly fills gaps, and back data overwrites them. For names, frontNameIsBetter
 * and frontSurnameIsBetter decide which side's value wins, and they always take the value being
 * replaced first and the front value second. appendSpecificFields2JsonDocument writes the QR match
 * state and QR code to JSON, and fillWithJSONObject reads them back.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.chl.idcarde.CHLIDCardE;
import org.json.simple.JSONObject;

public class ResultCHLIDCardE extends ResultIDCard {

    private static final String FIELD_VALIDATION_MRZ_QRCODE_MATCH = "validationMRZQRCodeMatch";
	private static final String FIELD_QRCODE = "qrCode";

	/**
	 * Created up front, so getDocument returns a non-null document unless setDocument is given
	 * null.
	 */
	private CHLIDCardE document = new CHLIDCardE();
	
	public ResultCHLIDCardE(){
		super();
	}
	
	/**
	 * A side other than FRONT or BACK, or a back card that is neither an IDDocumentHelper nor a
	 * CHLIDCardE, leaves the document empty. The back path here sets only the common fields and
	 * the QR match, not everything fillBackFields copies.
	 */
	public ResultCHLIDCardE(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super();
		if (idCard != null) {							
			if (mobbScanDocumentSide == MobbScanDocumentSide.FRONT){
				//  --Common fields --
				this.fillCommonFrontFields(idCard);
				//  --Specific fields --
				this.fillDocumentWithFrontSide(idCard);			
			} else if (mobbScanDocumentSide == MobbScanDocumentSide.BACK){
				// A helper must wrap a CHLIDCardE, or the cast below throws ClassCastException.
				if (idCard instanceof IDDocumentHelper) {
					IDDocumentHelper idCardHelper = (IDDocumentHelper) idCard;
					//  --Common fields --
					this.fillCommonBackFields(idCardHelper);
					//  --Specific fields --
					CHLIDCardE idCardE = (CHLIDCardE) idCardHelper.getDocument();
					this.setValidationQRCodeMRZMatch(idCardE);
				} else if(idCard instanceof CHLIDCardE){
					CHLIDCardE idCardE = (CHLIDCardE) idCard;
					//  --Common fields --
					this.fillCommonBackFields(idCardE);
					//  --Specific fields --
					this.setValidationQRCodeMRZMatch(idCardE);
				}
			}	
		}		
	}

	@Override
	public CHLIDCardE getDocument() {
		return this.document;
	}

	public void setDocument(CHLIDCardE document) {
		this.document = document;
	}
		
	@Override
	public void appendSpecificFields2JsonDocument(JSONObject jsonDocument){
		// The match state must be set before this runs. Its toString form is what
		// fillWithJSONObject turns back into a state through getMobbScanValidationState.
		jsonDocument.put(FIELD_VALIDATION_MRZ_QRCODE_MATCH, this.document.getValidationMRZQRCodeMatch().toString());
		// The qrCode key is written only when a QR code exists, which is why fillWithJSONObject
		// checks containsKey before reading it.
		if(this.document.getQrCode() != null){
			JSONObject qrCodeJson = new JSONObject();
			qrCodeJson.put("personalNumber", this.document.getQrCode().getPersonalNumber());
			qrCodeJson.put("documentNumber", this.document.getQrCode().getDocumentNumber());
			qrCodeJson.put("mrz", this.document.getQrCode().getMrz());
			jsonDocument.put(FIELD_QRCODE, qrCodeJson);
		}
	}	
				
	/**
	 * Overwrites the identity fields with the back values, even null ones. Each name keeps the
	 * current value only when the helper rates it better than the back value.
	 */
	private void fillBackFields(CHLIDCardE chlidcard) {
		getDocument().setDocumentNumber(chlidcard.getDocumentNumber());
		getDocument().setPersonalNumber(chlidcard.getPersonalNumber());
		getDocument().setDateOfBirth(chlidcard.getDateOfBirth());
		getDocument().setDateOfExpiry(chlidcard.getDateOfExpiry());
		getDocument().setGender(chlidcard.getGender());
		getDocument().setIssuingState(chlidcard.getIssuingState());	
		if(!frontSurnameIsBetter(chlidcard.getSurname(), getDocument().getSurname())){
			getDocument().setSurname(chlidcard.getSurname());
		}
		if (!frontSurnameIsBetter(chlidcard.getFirstSurname(), getDocument().getFirstSurname())){
			getDocument().setFirstSurname(chlidcard.getFirstSurname());
		}
		if(!frontSurnameIsBetter(chlidcard.getSecondSurname(), getDocument().getSecondSurname())){
			getDocument().setSecondSurname(chlidcard.getSecondSurname());
		}
		if (!frontNameIsBetter(chlidcard.getName(), getDocument().getName())){
			getDocument().setName(chlidcard.getName());
		}
		getDocument().setNationality(chlidcard.getNationality());
		getDocument().setMrz(chlidcard.getMrz());
		getDocument().setValidationMRZCheckDocumentNumber(chlidcard.getValidationMRZCheckDocumentNumber());
		getDocument().setValidationMRZCheckPersonalNumber(chlidcard.getValidationMRZCheckPersonalNumber());
		getDocument().setValidationMRZCheckDateOfBirth(chlidcard.getValidationMRZCheckDateOfBirth());
		getDocument().setValidationMRZCheckDateOfExpiry(chlidcard.getValidationMRZCheckDateOfExpiry());
		getDocument().setValidationMRZCheckComposite(chlidcard.getValidationMRZCheckComposite());
		getDocument().setValidationMRZ(chlidcard.getValidationMRZ());
		getDocument().setValidationPersonalNumber(chlidcard.getValidationPersonalNumber());
		// Must come after the document and personal numbers are copied, because the QR match
		// compares the QR code against those fields.
		setValidationQRCodeMRZMatch(chlidcard);
		completeExtraValidations(chlidcard);
	}
	
	@Override
	public void fillDocumentWithFrontSide(IDDocument idCard){
		// Runs after the back side may already have set fields, so personal number, gender,
		// nationality and dates are copied only into empty slots. For example, a current personal
		// number "" with front "AB12" becomes "AB12", but a current "CD34" is kept.
		super.fillDocumentWithFrontSide(idCard);
		getDocument().setValidationBothSidesMatchFromDocument(idCard);
		if (this.isEmpty(getDocument().getPersonalNumber()) && !this.isEmpty(idCard.getPersonalNumber())){
			getDocument().setPersonalNumber(idCard.getPersonalNumber());
		}
		if (frontNameIsBetter(getDocument().getName(), idCard.getName())){
			getDocument().setName(idCard.getName());
		}	
		if (frontSurnameIsBetter(getDocument().getSurname(), idCard.getSurname())){
			getDocument().setSurname(idCard.getSurname());
		}
		if (frontSurnameIsBetter(getDocument().getFirstSurname(), idCard.getFirstSurname())){
			getDocument().setFirstSurname(idCard.getFirstSurname());
		}
		if (frontSurnameIsBetter(getDocument().getSecondSurname(), idCard.getSecondSurname())){
			getDocument().setSecondSurname(idCard.getSecondSurname());
		}
		if(this.isEmpty(getDocument().getGender()) && !this.isEmpty(idCard.getGender())){
			getDocument().setGender(idCard.getGender());
		}				
		if (this.isEmpty(getDocument().getNationality()) && !this.isEmpty(idCard.getNationality())){
			getDocument().setNationality(idCard.getNationality());
		}
		if(this.isEmpty(getDocument().getDateOfBirth()) && !this.isEmpty(idCard.getDateOfBirth())){
			getDocument().setDateOfBirth(idCard.getDateOfBirth());
		}
		if(this.isEmpty(getDocument().getDateOfExpiry()) && !this.isEmpty(idCard.getDateOfExpiry())){
			getDocument().setDateOfExpiry(idCard.getDateOfExpiry());
		}
	}
	
	@Override
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard){
		// idCard must be a CHLIDCardE. The returned object is the nested document JSON, not
		// jsonObject itself.
		JSONObject jsonDocument = fillCommonBackFieldsWithJSONObject(idCard, jsonObject);
		CHLIDCardE chliDCardE = (CHLIDCardE) idCard;		
		chliDCardE.setValidationMRZQRCodeMatch(MobbScanValidationState.getMobbScanValidationState((String) jsonDocument.get(FIELD_VALIDATION_MRZ_QRCODE_MATCH)));
		// The QR block is optional. When it is absent, any QR code already on idCard is left
		// unchanged.
		if(jsonDocument.containsKey(FIELD_QRCODE)){
			JSONObject qrCode = (JSONObject) jsonDocument.get(FIELD_QRCODE);
			chliDCardE.fillQrCode((String) qrCode.get("personalNumber"), (String) qrCode.get("documentNumber"), (String) qrCode.get("mrz"));
		}
	}	
								
	/**
	 * Does nothing unless the QR code has both numbers, so the match state keeps its earlier
	 * value. The QR MRZ is copied even when null. The comparison ignores case, so QR "ab12"
	 * matches a document value "AB12" as VALID, while any difference in either number gives
	 * NOT_VALID.
	 */
	private void setValidationQRCodeMRZMatch(CHLIDCardE chliDCardE) {
		CHLIDCardE.QRCode qrCode = chliDCardE.getQrCode();
		if(qrCode != null && qrCode.getPersonalNumber() != null && qrCode.getDocumentNumber() != null){
			getDocument().fillQrCode(qrCode.getPersonalNumber(), qrCode.getDocumentNumber(), qrCode.getMrz());
			if(qrCode.getPersonalNumber().equalsIgnoreCase(getDocument().getPersonalNumber())
				&& qrCode.getDocumentNumber().equalsIgnoreCase(getDocument().getDocumentNumber())){
				getDocument().setValidationMRZQRCodeMatch(MobbScanValidationState.VALID);
			}else{
				getDocument().setValidationMRZQRCodeMatch(MobbScanValidationState.NOT_VALID);
			}
		}
	}		
	
	@Override
	public void fillDocumentWithBackSide(IDDocument documentBack){
		super.fillDocumentWithBackSide(documentBack);
		if(documentBack != null){
			// A non-null documentBack must be a CHLIDCardE for this cast.
			CHLIDCardE chlidcard = (CHLIDCardE) documentBack;
			fillBackFields(chlidcard);
		}
	}
	
	@Override
	public void fillDocumentWithPreviousBackSide(IDDocument idCard) {
		if (idCard != null) {
			CHLIDCardE chlidcard = (CHLIDCardE) idCard;
			fillBackFields(chlidcard);
		}
	}
}
