/*
 * Builds the scan result for a TIE document from one captured side, taking either a NIECard, which
 * is first converted into a NIECard2, or a NIECard2. The back side adds the common back fields
 * plus address, region and city. The front side fills the common front fields, then copies
 * personal data, dates, numbers and address parts from the card's front part, along with three
 * validation results from the NIECard2.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.nie.NIECard;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;

public class ResultESPIDCardTIE extends ResultESPIDCard {

	/**
	 * Instantiates a new result esp id card tie.
	 */
	public ResultESPIDCardTIE() {
	}

	/**
	 * Instantiates a new result esp id card tie.
	 *
	 * @param idCard the id card
	 * @param side the side
	 */
	public ResultESPIDCardTIE(IDDocument idCard, MobbScanDocumentSide side) {
		// A null idCard leaves the result unfilled.
		if (idCard != null) {


			// Any idCard that is not a NIECard is cast to NIECard2, so it must be one.
			NIECard2 nieCard2  = null;

			// A NIECard is converted into a NIECard2, otherwise the document is already a NIECard2
			if (idCard instanceof NIECard)
				nieCard2 = new NIECard2((NIECard) idCard);
			else
				nieCard2 = (NIECard2) idCard;

			if (side == MobbScanDocumentSide.BACK && nieCard2 != null) {
				fillCommonBackFields(nieCard2);

				getDocument().setAddress(nieCard2.getAddress());

				getDocument().setRegion(nieCard2.getRegion());
				getDocument().setCity(nieCard2.getCity());
			} else if (side == MobbScanDocumentSide.FRONT) {
				fillCommonFrontFields(nieCard2);

				NIECardFront niecardFront = nieCard2.getFront();
				if (niecardFront != null) {
					// Date of birth, date of expiry and document number on the front part are
					// first overwritten from idCard, so the values copied into the result below
					// come from idCard rather than from the front part's own readings.
					niecardFront.setDateOfBirth(idCard.getDateOfBirth());
					niecardFront.setDateOfExpiry(idCard.getDateOfExpiry());
					niecardFront.setDocumentNumber(idCard.getDocumentNumber());
					getDocument().setGender(niecardFront.getGender());
					getDocument().setSurname(niecardFront.getSurname());
					getDocument().setFirstSurname(niecardFront.getFirstSurname());
					getDocument().setSecondSurname(niecardFront.getSecondSurname());
					getDocument().setName(niecardFront.getName());
					getDocument().setPersonalNumber(niecardFront.getPersonalNumber());
					getDocument().setDocumentNumber(niecardFront.getDocumentNumber());
					getDocument().setDateOfBirth(niecardFront.getDateOfBirth());
					getDocument().setDateOfExpiry(niecardFront.getDateOfExpiry());
					getDocument().setNationality(niecardFront.getNationality());

					getDocument().setCity(niecardFront.getCity());
					getDocument().setRegion(niecardFront.getRegion());
					getDocument().setAddress(niecardFront.getAddress());

					if (nieCard2 != null) {
						getDocument().setValidationPersonalNumber(nieCard2.getValidationPersonalNumber());
						getDocument().setValidationNameBothSidesMatch(nieCard2.getValidationNameBothSidesMatch());
						getDocument().setValidationSurnameBothSidesMatch(nieCard2.getValidationSurnameBothSidesMatch());
					}
				}
			}
		}
	}
}
