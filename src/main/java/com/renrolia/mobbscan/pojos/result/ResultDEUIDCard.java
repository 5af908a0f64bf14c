/*
 * Builds the German card result by adding city, zip code and address on top of the common merge.
 * The front merge fills most fields only when the result's value is still empty. The back merge
 * overwrites the three address fields whenever the back card has them. The same three fields are
 * written to JSON and read back from the object that the common JSON parser returns.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import org.json.simple.JSONObject;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ResultDEUIDCard extends ResultIDCard {

	static final Logger LOG = LoggerFactory.getLogger(ResultDEUIDCard.class);

	public ResultDEUIDCard() {
		super();
	}

	public ResultDEUIDCard(IDDocument idCard, MobbScanDocumentSide mobbScanDocumentSide) {
		super(idCard, mobbScanDocumentSide);
	}

	private static final String FIELD_CITY = "city";
	private static final String FIELD_ZIP_CODE = "zipCode";
	private static final String FIELD_ADDRESS = "address";
	/**
	 * Created lazily and left without an initializer, so a card made by getDocument during the
	 * superclass constructor survives its completion.
	 */
	private DEUIDCard document;

	@Override
	public DEUIDCard getDocument() {
		if (document == null) {
			document = new DEUIDCard();
		}
		return document;
	}

	@Override
	public void appendSpecificFields2JsonDocument(JSONObject document) {
		DEUIDCard deuIDCard =  getDocument();
		
		document.put(FIELD_CITY, deuIDCard.getCity());
		document.put(FIELD_ZIP_CODE, deuIDCard.getZipCode());
		document.put(FIELD_ADDRESS, deuIDCard.getAddress());
		
	}
	
	@Override
	public void fillDocumentWithFrontSide(IDDocument documentFront) {
		super.fillDocumentWithFrontSide(documentFront);
		
		DEUIDCard deuidFront = null;
		
		// For a helper, only the gender is copied onto the wrapped card before merging; the cast
		// throws if the helper wraps a card of another country.
		if(documentFront instanceof DEUIDCard) {
			deuidFront = (DEUIDCard) documentFront;
		} else if (documentFront instanceof IDDocumentHelper) {
			IDDocumentHelper idHelper = (IDDocumentHelper) documentFront;
			
			deuidFront = (DEUIDCard) idHelper.getDocument();
			deuidFront.setGender(documentFront.getGender());
		}
	
		if(deuidFront != null) {
			LOG.debug("Filling document with front side information.");
			
			if(frontNameIsBetter(getDocument().getName(), deuidFront.getName())) {
				getDocument().setName(deuidFront.getName());
			}
			if(frontSurnameIsBetter(getDocument().getSurname(), deuidFront.getSurname())) {
				getDocument().setSurname(deuidFront.getSurname());
			}
			if(frontSurnameIsBetter(getDocument().getFirstSurname(), deuidFront.getFirstSurname())) {
				getDocument().setFirstSurname(deuidFront.getFirstSurname());
			}
			// Unlike the other name fields, this one also requires the current second surname to
			// be non-empty, so an empty second surname is never filled from the front.
			if(frontSurnameIsBetter(getDocument().getSecondSurname(), deuidFront.getSecondSurname()) 
				&& !isEmpty(getDocument().getSecondSurname())) {
				getDocument().setSecondSurname(deuidFront.getSecondSurname());
			}
			if(frontDocumentNumberIsBetter(getDocument().getDocumentNumber(), deuidFront.getDocumentNumber())) {
				getDocument().setDocumentNumber(deuidFront.getDocumentNumber());
			}
			
			// From here on, the front only fills gaps: a value that is already present is never
			// replaced, and an empty front value is never copied.
			if(isEmpty(getDocument().getCity()) && !isEmpty(deuidFront.getCity())) {
				getDocument().setCity(deuidFront.getCity());
			}
			if(isEmpty(getDocument().getZipCode()) && !isEmpty(deuidFront.getZipCode())) {
				getDocument().setZipCode(deuidFront.getZipCode());
			}
			if(isEmpty(getDocument().getAddress()) && !isEmpty(deuidFront.getAddress())) {
				getDocument().setAddress(deuidFront.getAddress());
			}
			if(isEmpty(getDocument().getNationality()) && !isEmpty(deuidFront.getNationality())) {
				getDocument().setNationality(deuidFront.getNationality());
			}
			if(isEmpty(getDocument().getGender()) && !isEmpty(deuidFront.getGender())) {
				getDocument().setGender(deuidFront.getGender());
			}
			if(isEmpty(getDocument().getDateOfExpiry()) && !isEmpty(deuidFront.getDateOfExpiry())) {
				getDocument().setDateOfExpiry(deuidFront.getDateOfExpiry());
			}
			if(isEmpty(getDocument().getDateOfBirth()) && !isEmpty(deuidFront.getDateOfBirth())) {
				getDocument().setDateOfBirth(deuidFront.getDateOfBirth());
			}
		}	
	}
	
	@Override	
	public void fillWithJSONObject(JSONObject jsonObject, IDDocument idCard) {
		LOG.debug("Filling document with json information.");
		// The common parser returns the JSON object from which the German fields are read.
		JSONObject jsonCommon = fillCommonBackFieldsWithJSONObject(idCard, jsonObject);

		// Unchecked cast: a card of any other type throws ClassCastException.
		DEUIDCard deuIDCard = (DEUIDCard) idCard;
		
		deuIDCard.setCity((String) jsonCommon.get(FIELD_CITY));
		deuIDCard.setZipCode((String) jsonCommon.get(FIELD_ZIP_CODE));
		deuIDCard.setAddress((String) jsonCommon.get(FIELD_ADDRESS));
	}
	
	@Override
	public void fillDocumentWithBackSide(IDDocument idCard) {
		super.fillDocumentWithBackSide(idCard);
		
		// Back values overwrite any non-null value, empty strings included, unlike the front
		// merge, which only fills gaps.
		if(idCard != null && idCard instanceof DEUIDCard) {
			DEUIDCard deuIDCardWithBack = (DEUIDCard) idCard;
		
			if(deuIDCardWithBack.getCity() != null) {
				document.setCity(deuIDCardWithBack.getCity());
			}		
			if(deuIDCardWithBack.getZipCode() != null) {
				document.setZipCode(deuIDCardWithBack.getZipCode());
			}	
			if(deuIDCardWithBack.getAddress() != null) {
				document.setAddress(deuIDCardWithBack.getAddress());
			}	
		}
	}
	
	/**
	 * True only when the current number is empty and the front has one; for example, "" and
	 * "L01X00T47" gives true, while "A" and "B" gives false.
	 */
	private boolean frontDocumentNumberIsBetter(String backDocumentNumber, String frontDocumentNumber) {
		return (isEmpty(backDocumentNumber) && !isEmpty(frontDocumentNumber)) ? true : false;
	}
}
