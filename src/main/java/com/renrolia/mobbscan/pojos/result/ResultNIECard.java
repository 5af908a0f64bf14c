/*
 * Builds a NIE card result from one scanned side, turning an NIECard into an NIECard2 first and
 * copying fields into the inherited document. The back side fills the common back fields plus
 * address, region and city. The front side fills the common front fields, then pushes the scanned
 * dates and document number onto the card's front part. It then copies that part's personal data
 * and the cross-side validation flags into the result.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.nie.NIECard;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.esp.nie.NIECardFront;

public class ResultNIECard extends ResultESPIDCard {

	public ResultNIECard(){

	}
	public ResultNIECard(IDDocument idCard, MobbScanDocumentSide side) {
		if(idCard != null){
			// An NIECard is wrapped in a new NIECard2 and any other document is cast, so a type
			// that is neither raises ClassCastException.
			NIECard2 niecard2 = ((idCard instanceof NIECard) ? new NIECard2((NIECard)idCard) : (NIECard2)idCard);
			if(side == MobbScanDocumentSide.BACK && niecard2 != null){
				fillCommonBackFields(niecard2);
				this.getDocument().setAddress(niecard2.getAddress());
				this.getDocument().setRegion(niecard2.getRegion());
				this.getDocument().setCity(niecard2.getCity());
			}else if(side == MobbScanDocumentSide.FRONT){
				this.fillCommonFrontFields(niecard2);
				NIECardFront frontCard = niecard2.getFront();
				if(frontCard != null){
					// The front part's dates and document number are overwritten from idCard
					// before they are read back below, so the result takes these three values from
					// idCard rather than from the front part.
					frontCard.setDateOfBirth(idCard.getDateOfBirth());
					frontCard.setDateOfExpiry(idCard.getDateOfExpiry());
					frontCard.setDocumentNumber(idCard.getDocumentNumber());

					this.getDocument().setGender(frontCard.getGender());
					this.getDocument().setSurname(frontCard.getSurname());
					this.getDocument().setFirstSurname(frontCard.getFirstSurname());
					this.getDocument().setSecondSurname(frontCard.getSecondSurname());
					this.getDocument().setName(frontCard.getName());
					this.getDocument().setPersonalNumber(frontCard.getPersonalNumber());
					this.getDocument().setDocumentNumber(frontCard.getDocumentNumber());
					this.getDocument().setDateOfBirth(frontCard.getDateOfBirth());
					this.getDocument().setDateOfExpiry(frontCard.getDateOfExpiry());
					this.getDocument().setNationality(frontCard.getNationality());
					this.getDocument().setCity(frontCard.getCity());
					this.getDocument().setRegion(frontCard.getRegion());
					this.getDocument().setAddress(frontCard.getAddress());
					if(niecard2 != null){
						this.getDocument().setValidationPersonalNumber(niecard2.getValidationPersonalNumber());
						this.getDocument().setValidationNameBothSidesMatch(niecard2.getValidationNameBothSidesMatch());
						this.getDocument().setValidationSurnameBothSidesMatch(niecard2.getValidationSurnameBothSidesMatch());
					}
				}
			}
		}
	}
}
