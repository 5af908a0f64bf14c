package com.renrolia.mobbscan.offline;

import com.renrolia.mobbscan.service.MEXIDDocumentCorrectionsService;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.List;

/**
 * Looks up corrections one input value at a time, always with the country "MEX", and caches each
 * result under that value.
 */
public class DynamicMEXIDDocumentCorrectionService extends MEXIDDocumentCorrectionsService {

	@Override
	public List<DocumentCorrections> getCurpCorrections(String curp) {
		// Each map is keyed by the raw input string, so every distinct value seen adds one cache
		// entry and one DAO query.
		if (!curpDocumentCorrections.containsKey(curp)) {
			curpDocumentCorrections.put(curp, documentCorrectionsDAO.findReplacementWord("MEX", curp));
		}
		return super.getCurpCorrections(curp);
	}

	@Override
	public List<DocumentCorrections> getStateAbbreviationCorrection(
			String stateAbbreviation) {
		if (!stateAbbreviationCorrections.containsKey(stateAbbreviation)) {
			stateAbbreviationCorrections.put(stateAbbreviation, documentCorrectionsDAO.findReplacementWord("MEX", stateAbbreviation));
		}
		return super.getStateAbbreviationCorrection(stateAbbreviation);
	}

	@Override
	public List<DocumentCorrections> getStateCodeCorrection(String stateCode) {
		if (!stateCodeCorrections.containsKey(stateCode)) {
			stateCodeCorrections.put(stateCode, documentCorrectionsDAO.findReplacementWord("MEX", stateCode));
		}
		return super.getStateCodeCorrection(stateCode);
	}

	@Override
	public List<DocumentCorrections> getZipcodeCorrection(String zipcode) {
		if (!zipcodeCorrections.containsKey(zipcode)) {
			zipcodeCorrections.put(zipcode, documentCorrectionsDAO.findReplacementWord("MEX", zipcode));
		}
		return super.getZipcodeCorrection(zipcode);
	}

	/**
	 * Loading everything up front is turned off; corrections are fetched per value by the getters
	 * above.
	 */
	@Override
	public void loadData(){
		//empty
	}

}
