/*
 * Builds a per-instance map from place-of-birth codes to place names out of "MYS" corrections
 * fetched from the DAO, and answers lookups on it. loadData splits typeCorrection on '#' and
 * queries each type while the map is still empty. Only MYS_CODE_PLACE_OF_BIRTH fills the map, so
 * once it has filled it, later types are skipped. The DAO and typeCorrection must be set first.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MYSDocumentCorrectionsService {
	
	protected DocumentCorrectionsDAO documentCorrectionsDAO;
	private String typeCorrection;
	protected HashMap<String, String> codeBirthPlaceMap = new HashMap<String, String>();
	
	public DocumentCorrectionsDAO getDocumentCorrectionsDAO() {
		return documentCorrectionsDAO;
	}

	public void setDocumentCorrectionsDAO(DocumentCorrectionsDAO documentCorrectionsDAO) {
		this.documentCorrectionsDAO = documentCorrectionsDAO;
	}

	public String getTypeCorrection() {
		return typeCorrection;
	}

	public void setTypeCorrection(String typeCorrection) {
		this.typeCorrection = typeCorrection;
	}
	
	public void init() {	
	}
	
	public void loadData() {
		String[] tipocorreciones = typeCorrection.split("#");
		for (int i = 0; i < tipocorreciones.length; i++) {
			String tipo = tipocorreciones[i];
			// Once the map holds entries, no further types and no later loadData call reach the
			// DAO. Types listed before MYS_CODE_PLACE_OF_BIRTH are queried and then discarded.
			if (codeBirthPlaceMap.isEmpty()) {
				List<DocumentCorrections> allDocumentCorrections = documentCorrectionsDAO.findReplacementWord("MYS", tipo);							
				fillCorrectionStructure(tipo, allDocumentCorrections);
			}
		}		
		
    } 
	
	private void fillCorrectionStructure(String typeCorrection, List<DocumentCorrections> documentCorrectionsList) {
										
		if(typeCorrection.equals("MYS_CODE_PLACE_OF_BIRTH")) {				
			fillCodePlaceOfBirthMap(documentCorrectionsList);
		}
		
	}
	
	private void fillCodePlaceOfBirthMap(List<DocumentCorrections> documentCorrectionsList) {
		for(DocumentCorrections documentCorrections: documentCorrectionsList) {
			String key = documentCorrections.getOriginalValue();
			String value = documentCorrections.getReplacementValue();
			// When several rows share an original value, the last replacement read wins.
			this.codeBirthPlaceMap.put(key, value);
		}
	}

	/**
	 * Map keys are unique, so the list holds at most one place, and is empty for an unknown code.
	 */
	public List<String> getPlaceByCode(String code) {
		List<String> placeList = new ArrayList<String>();
		for(String placeCode: this.codeBirthPlaceMap.keySet()) {
			if(placeCode.equals(code)) {				
				placeList.add(this.codeBirthPlaceMap.get(placeCode));
			}
		}
		return placeList;
	}

	public List<String> getMalayTerritories() {
		List<String> placeList = new ArrayList<String>();
		for(String placeCode: this.codeBirthPlaceMap.keySet()) {
			// Keys are parsed as integers, so "05" counts as 5 and is included while "71" is not.
			// A non-numeric key throws NumberFormatException.
			if(Integer.parseInt(placeCode)<60) {
				placeList.add(this.codeBirthPlaceMap.get(placeCode));
			}
		}
		return placeList;
	}

}
