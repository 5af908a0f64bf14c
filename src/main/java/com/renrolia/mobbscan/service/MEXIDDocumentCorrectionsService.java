/*
 * Supplies the Mexican ID corrector with per-type lists of DocumentCorrections, cached in four
 * static maps shared by every instance in the JVM. loadData splits the '#'-separated
 * typeCorrection and, for each type not yet cached, queries the DAO with "MEX" and that type into
 * each map. typeCorrection and the DAO must be set before loadData. The getters return the cached
 * list, or a new empty list for an unknown type. isDataLoaded reports true whether or not loadData
 * has run.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MEXIDDocumentCorrectionsService extends MEXIDDocumentCorrector {
	
	/**
	 * Static, so a type loaded by one instance is seen by all and is never reloaded.
	 */
	protected static HashMap<String, List<DocumentCorrections>> curpDocumentCorrections = new HashMap<String, List<DocumentCorrections>>();
	protected static HashMap<String, List<DocumentCorrections>> stateAbbreviationCorrections = new HashMap<String, List<DocumentCorrections>>();
	protected static HashMap<String, List<DocumentCorrections>> zipcodeCorrections = new HashMap<String, List<DocumentCorrections>>();
	protected static HashMap<String, List<DocumentCorrections>> stateCodeCorrections = new HashMap<String, List<DocumentCorrections>>();
	protected DocumentCorrectionsDAO documentCorrectionsDAO;
	private String typeCorrection;

	public void loadData() {
		// A value such as "A#B" yields the two types A and B. Trailing empty pieces are dropped by
		// split.
		String[] tipocorreciones = typeCorrection.split("#");
		for (int i = 0; i < tipocorreciones.length; i++) {
			String tipo = tipocorreciones[i];
			// containsKey is used rather than a null check, so a type stored with a null DAO
			// result counts as loaded and is not retried. The getters then fall back to an empty
			// list.
			if (!curpDocumentCorrections.containsKey(tipo)) {
				// The DAO is called once per map with identical arguments, so each new type costs
				// four queries.
				curpDocumentCorrections.put(tipo, documentCorrectionsDAO.findReplacementWord("MEX", tipo));
			}
			if(!stateAbbreviationCorrections.containsKey(tipo)) {
				stateAbbreviationCorrections.put(tipo, documentCorrectionsDAO.findReplacementWord("MEX", tipo));
			}
			if(!zipcodeCorrections.containsKey(tipo)) {
				zipcodeCorrections.put(tipo, documentCorrectionsDAO.findReplacementWord("MEX", tipo));
			}
			if (!stateCodeCorrections.containsKey(tipo)) {
				stateCodeCorrections.put(tipo, documentCorrectionsDAO.findReplacementWord("MEX", tipo));
			}
		}
	}

	/**
	 * Does nothing; the caches are filled only by loadData.
	 */
	public void init() {
	}

	@Override
	public List<DocumentCorrections> getCurpCorrections(String typeCorrections) {
		// The returned list is the cached object, not a copy, so a caller that changes it changes
		// what every instance sees.
		List<DocumentCorrections> documentCorrections = curpDocumentCorrections.get(typeCorrections);
		if(documentCorrections == null) {
			// This fallback is built fresh on each call and is not stored in the map.
			documentCorrections = new ArrayList<DocumentCorrections>();
		}
		return documentCorrections;
	}

	@Override
	public List<DocumentCorrections> getStateAbbreviationCorrection(String typeCorrections) {
		List<DocumentCorrections> documentCorrections =  stateAbbreviationCorrections.get(typeCorrections);
		if(documentCorrections == null) {
			documentCorrections = new ArrayList<DocumentCorrections>();
		}
		return documentCorrections;
	}

	@Override
	public List<DocumentCorrections> getZipcodeCorrection(String typeCorrections) {
		List<DocumentCorrections> documentCorrections = zipcodeCorrections.get(typeCorrections);
		if(documentCorrections == null) {
			documentCorrections = new ArrayList<DocumentCorrections>();
		}
		return documentCorrections;
	}

	@Override
	public boolean isDataLoaded() {
		return true;
	}

	public String getTypeCorrection() {
		return typeCorrection;
	}

	public void setTypeCorrection(String typeCorrection) {
		this.typeCorrection = typeCorrection;
	}

	public void setDocumentCorrectionsDAO(DocumentCorrectionsDAO documentCorrectionsDAO) {
		this.documentCorrectionsDAO = documentCorrectionsDAO;
	}

	public DocumentCorrectionsDAO getDocumentCorrectionsDAO() {
		return documentCorrectionsDAO;
	}

	@Override
	public List<DocumentCorrections> getStateCodeCorrection(String typeCorrections) {
		List<DocumentCorrections> documentCorrections = stateCodeCorrections.get(typeCorrections);
		if(documentCorrections == null) {
			documentCorrections = new ArrayList<DocumentCorrections>();
		}
		return documentCorrections;
	}

}
