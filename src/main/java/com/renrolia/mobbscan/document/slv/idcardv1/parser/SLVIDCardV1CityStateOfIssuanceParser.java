/*
 * Runs the inherited city/state parsing unchanged and overrides only the two hooks, so matched
 * divisions go to the card's state and city of issuance instead of birth.
 */
package com.renrolia.mobbscan.document.slv.idcardv1.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class SLVIDCardV1CityStateOfIssuanceParser extends SLVIDCardV1CityStateOfBirthParser {
	/**
	 * Hides the parent's LOG; the inherited parse still logs through the parent's static logger.
	 */
	final static Logger LOG = LoggerFactory.getLogger(SLVIDCardV1CityStateOfIssuanceParser.class);
	
	@Override
	protected void fillAdministrativeCorrectionsFirstLevel(IDDocumentHelper helper){
		SLVIDCardV1 idCard = (SLVIDCardV1)helper.getDocument();
		
		if( helper.getAdFirstLevel() != null ){
			idCard.setStateOfIssuance( helper.getAdFirstLevel() );
		}
	}
	
	@Override
	protected void fillAdministrativeCorrectionsSecondLevel(IDDocumentHelper helper){
		SLVIDCardV1 idCard = (SLVIDCardV1)helper.getDocument();
		
		if( helper.getAdSecondLevel() != null ){
			idCard.setCityOfIssuance( helper.getAdSecondLevel() );
		}
	}
	
}
