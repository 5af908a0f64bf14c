/*
 * Caches ISO country code corrections per correction type in one static map shared by every
 * instance, for the nationality corrector. loadData splits the '#'-separated typeCorrection and
 * fetches each uncached type from the DAO using the "MEX" argument. getIsoCodeCorrection returns
 * the cached list, or a new empty one for an unknown type. Set typeCorrection and the DAO before
 * loadData.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.corrector.NationalityDocumentCorrector;
import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NationalityDocumentCorrectorService extends NationalityDocumentCorrector {

	protected static HashMap<String, List<DocumentCorrections>> isoCountryCodeCorrections = new HashMap<>();
	protected DocumentCorrectionsDAO documentCorrectionsDAO;
	private String typeCorrection;

	public NationalityDocumentCorrectorService() {

	}

	public void loadData() {
		String[] tipocorreciones = typeCorrection.split("#");
		for (int i = 0; i < tipocorreciones.length; i++) {
			String tipo = tipocorreciones[i];
			// A type cached earlier, even by another instance, is not fetched again. A cached null
			// also counts as present.
			if (!isoCountryCodeCorrections.containsKey(tipo)) {
				isoCountryCodeCorrections.put(tipo, documentCorrectionsDAO.findReplacementWord("MEX", tipo));
			}
		}

	}

	public void init() {
	}

	@Override
	public List<DocumentCorrections> getIsoCodeCorrection(String typeCorrections) {
		List<DocumentCorrections> documentCorrections = isoCountryCodeCorrections.get(typeCorrections);
		if (documentCorrections == null) {
			documentCorrections = new ArrayList<DocumentCorrections>();
		}
		return documentCorrections;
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

}
