/*
 * Caches Mexican ID-document correction lists by correction type, filling them on first request.
 * Each of the four getters has its own inherited map. When that map lacks the type, the getter
 * queries documentCorrectionsDAO.findReplacementWord with the fixed country "MEX" and the type,
 * then returns through the superclass getter.
 */
package com.renrolia.mobbscan.offline;

import com.renrolia.mobbscan.service.MEXIDDocumentCorrectionsService;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.List;

public class DynamicMEXIDDocumentCorrectionService extends MEXIDDocumentCorrectionsService {

	@Override
	public List<DocumentCorrections> getCurpCorrections(String typeCorrections) {
		if (!curpDocumentCorrections.containsKey(typeCorrections)) {
			// Every getter issues the same DAO query for a given type. If one type is requested
			// through two getters, it is fetched twice and cached separately in each map.
			curpDocumentCorrections.put(typeCorrections, documentCorrectionsDAO.findReplacementWord("MEX", typeCorrections));
		}
		return super.getCurpCorrections(typeCorrections);
	}

	@Override
	public List<DocumentCorrections> getStateAbbreviationCorrection(
			String typeCorrections) {
		if (!stateAbbreviationCorrections.containsKey(typeCorrections)) {
			stateAbbreviationCorrections.put(typeCorrections, documentCorrectionsDAO.findReplacementWord("MEX", typeCorrections));
		}
		return super.getStateAbbreviationCorrection(typeCorrections);
	}

	@Override
	public List<DocumentCorrections> getStateCodeCorrection(String typeCorrections) {
		if (!stateCodeCorrections.containsKey(typeCorrections)) {
			stateCodeCorrections.put(typeCorrections, documentCorrectionsDAO.findReplacementWord("MEX", typeCorrections));
		}
		return super.getStateCodeCorrection(typeCorrections);
	}

	@Override
	public List<DocumentCorrections> getZipcodeCorrection(String typeCorrections) {
		if (!zipcodeCorrections.containsKey(typeCorrections)) {
			zipcodeCorrections.put(typeCorrections, documentCorrectionsDAO.findReplacementWord("MEX", typeCorrections));
		}
		return super.getZipcodeCorrection(typeCorrections);
	}

	/**
	 * The no-op loadData means nothing is fetched up front; each list is loaded only by its
	 * getter.
	 */
	@Override
	public void loadData(){
		//empty
	}

}
