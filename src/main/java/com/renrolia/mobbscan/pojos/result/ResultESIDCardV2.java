/*
 * Builds a Spanish ID card V2 result from one scanned side. The input is first normalised to
 * ESIDCard2, either by wrapping an ESIDCardV2 or by casting. A back side fills the common back
 * fields plus birth region and city, parents, address, region and city. A front side fills the
 * common front fields, then each personal field from the front object or the card, and then the
 * validation flags.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.ESPIDCard;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCard2Front;
import com.renrolia.mobbscan.document.esp.esidcardv2.ESIDCardV2;

/**
 * ResultESIDCardV2 class will be returned when the consumer requests the extraction information of a Spanish ID CARD V2 side.
 *
 */
public class ResultESIDCardV2 extends ResultESPIDCard {

	//ID CARD V2

	public ResultESIDCardV2(){
		super();
	}

	/**
	 * Generate a ResultESIDCard of types ESIDCardV2
	 * 
	 * @param espDocument object with information of the ID document 
	 * @param mobbScanDocumentSide side of the document (front or back)
	 */
	public ResultESIDCardV2(IDDocument espDocument, MobbScanDocumentSide mobbScanDocumentSide) {
		// A null document, or a side other than FRONT or BACK, leaves an empty result built by the
		// implicit no-argument superclass constructor.
		if (espDocument != null){

			ESIDCard2 idc;
			// An ESIDCardV2 is wrapped in a new ESIDCard2; any other type is cast, which throws
			// ClassCastException unless it is an ESIDCard2.
			if (espDocument instanceof ESIDCardV2){
				idc = new ESIDCard2((ESIDCardV2) espDocument);
			} else {
				idc = (ESIDCard2) espDocument;
			}

			if (mobbScanDocumentSide == MobbScanDocumentSide.BACK && idc != null){

				fillCommonBackFields(idc);
				getDocument().setRegionOfBirth(idc.getRegionOfBirth());
				getDocument().setCityOfBirth(idc.getCityOfBirth());
				getDocument().setParents(idc.getParents());
				getDocument().setAddress(idc.getAddress());
				getDocument().setRegion(idc.getRegion());
				getDocument().setCity(idc.getCity());
			} else if (mobbScanDocumentSide == MobbScanDocumentSide.FRONT) {
				// Without a front object, nothing from the front is copied, not even the common
				// front fields.
				ESIDCard2Front front = idc.getFront();
				if (front != null){

					if (idc != null){
						fillCommonFrontFields(idc);
						getDocument().setValidationPersonalNumber(idc.getValidationPersonalNumber());
					}

					// Each field is resolved by getNotNullValue, which gets the front object's
					// value first and the card's value second.
					getDocument().setLaserMark(getNotNullValue(front.getLaserMark(), idc.getLaserMark()));
					getDocument().setGender(getNotNullValue(front.getGender(), idc.getGender()));
					getDocument().setSurname(getNotNullValue(front.getSurname(), idc.getSurname()));
					getDocument().setFirstSurname(getNotNullValue(front.getFirstSurname(), idc.getFirstSurname()));
					getDocument().setSecondSurname(getNotNullValue(front.getSecondSurname(), idc.getSecondSurname()));
					getDocument().setName(getNotNullValue(front.getName(), idc.getName()));
					getDocument().setPersonalNumber(getNotNullValue(front.getPersonalNumber(), idc.getPersonalNumber()));
					getDocument().setDocumentNumber(getNotNullValue(front.getDocumentNumber(), idc.getDocumentNumber()));
					getDocument().setDateOfBirth(getNotNullValue(front.getDateOfBirth(), idc.getDateOfBirth()));
					getDocument().setDateOfExpiry(getNotNullValue(front.getDateOfExpiry(), idc.getDateOfExpiry()));
					getDocument().setNationality(getNotNullValue(front.getNationality(), idc.getNationality()));
					if (idc != null){
						getDocument().setValidationNameBothSidesMatch(idc.getValidationNameBothSidesMatch());
						getDocument().setValidationSurnameBothSidesMatch(idc.getValidationSurnameBothSidesMatch());
						getDocument().setValidationBothSidesMatch(idc.getValidationBothSidesMatch());
						// The original input, not the wrapped card, is passed here, so the input
						// must also be an ESPIDCard or this cast throws.
						getDocument().setValidationLaserMarkFromDocument((ESPIDCard) espDocument);
					}
				}
			}
		}
	}
}
