/*
 * Loads SLV correction rows from the DAO into in-memory lists and offers a closest-match lookup
 * over professions. loadData splits typeCorrection on "#" and fetches each type's rows for "SLV".
 * Driving-licence class/type rows fill classList, typeList and classTypeMap, and profession rows
 * fill professions. typeCorrection and the DAO must be set before loadData, and
 * getProfessionByDistance only sees professions that loadData has already loaded.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.dao.DocumentCorrectionsDAO;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SLVDocumentCorrectionsService {

	protected String typeCorrection;

	protected DocumentCorrectionsDAO documentCorrectionsDAO;

	protected HashMap<String, List<String>> classTypeMap = new HashMap<String, List<String>>();

	protected List<String> classList = new ArrayList<String>();

	protected List<String> typeList = new ArrayList<String>();
	
	protected List<String> professions = new ArrayList<String>();

	public void init() {

	}

	public void loadData() {
		// For example "SLV_PROFESSIONS#SLV_DRIVING_LICENSE_CLASS_TYPE" makes two DAO queries. Any
		// other type name is still queried, but its rows are ignored.
		String[] typesCorrection = typeCorrection.split("#");

		for (int i = 0; i < typesCorrection.length; i++) {
			String typeCorrection = typesCorrection[i];
			List<DocumentCorrections> documentCorrectionsList = documentCorrectionsDAO
					.findReplacementWord("SLV", typeCorrection);
			if (typeCorrection.equals("SLV_DRIVING_LICENSE_CLASS_TYPE")) {
				fillClassTypeMap(documentCorrectionsList);
			} else if (typeCorrection.equals("SLV_PROFESSIONS")) {
				fillProfessions(documentCorrectionsList);
			}
		}

	}

	private void fillClassTypeMap(List<DocumentCorrections> documentCorrectionsList) {
		for (DocumentCorrections documentCorrections : documentCorrectionsList) {
			String originalValue = documentCorrections.getOriginalValue();
			String replacementValue = documentCorrections.getReplacementValue();

			if (!classList.contains(originalValue)) {
				classList.add(originalValue);
			}

			if (!typeList.contains(replacementValue)) {
				typeList.add(replacementValue);
			}

			// Unlike classList and typeList, the per-class lists are not de-duplicated, so the
			// same row loaded twice adds its replacement twice.
			if (!classTypeMap.containsKey(originalValue)) {
				List<String> typeStringList = new ArrayList<String>();
				typeStringList.add(replacementValue);
				classTypeMap.put(originalValue, typeStringList);
			} else {
				List<String> typeStringList = classTypeMap.get(originalValue);
				typeStringList.add(replacementValue);
			}
		}
	}
	
	/**
	 * Only original values are kept; the replacement column of profession rows is not used.
	 */
	private void fillProfessions(List<DocumentCorrections> documentCorrectionsList) {
		for (DocumentCorrections documentCorrections : documentCorrectionsList) {
			String originalValue = documentCorrections.getOriginalValue();

			if (!professions.contains(originalValue)) {
				professions.add(originalValue);
			}
		}
	}

	public String getTypeCorrection() {
		return typeCorrection;
	}

	public void setTypeCorrection(String typeCorrection) {
		this.typeCorrection = typeCorrection;
	}

	public DocumentCorrectionsDAO getDocumentCorrectionsDAO() {
		return documentCorrectionsDAO;
	}

	public void setDocumentCorrectionsDAO(DocumentCorrectionsDAO documentCorrectionsDAO) {
		this.documentCorrectionsDAO = documentCorrectionsDAO;
	}

	public HashMap<String, List<String>> getClassTypeMap() {
		return classTypeMap;
	}

	public void setClassTypeMap(HashMap<String, List<String>> classTypeMap) {
		this.classTypeMap = classTypeMap;
	}

	public List<String> getClassList() {
		return classList;
	}

	public void setClassList(List<String> classList) {
		this.classList = classList;
	}

	public List<String> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<String> typeList) {
		this.typeList = typeList;
	}

	public List<String> getProfessions() {
		return professions;
	}

	public void setProfessions(List<String> professions) {
		this.professions = professions;
	}
	
	/**
	 * distanceResult is an exclusive upper bound: only a profession strictly closer than it is
	 * accepted. If none qualifies, result and distance are never set.
	 */
	public LevenshteinResult getProfessionByDistance(String textRead, int distanceResult) {
		LevenshteinResult levenshteinResult = new LevenshteinResult();
		levenshteinResult.setInput(textRead);
		for (String profession : this.professions) {
			//Compara sin paréntesis
			int newDistance = StringUtils.getLevenshteinDistance(profession.replaceAll("\\(", "").replaceAll("\\)", ""), textRead);

			// Strict less-than means that on a tie the earlier profession in the list is kept.
			if (newDistance < distanceResult) {
				distanceResult = newDistance;
				levenshteinResult.setDistance(distanceResult);
				levenshteinResult.setResult(profession);
			}

			if (distanceResult == 0) {
				break;
			}
		}

		return levenshteinResult;
	}
}
