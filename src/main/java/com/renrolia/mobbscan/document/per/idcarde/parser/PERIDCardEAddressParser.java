/*
 * Turns OCR lines from the address region into the homeland levels and address of a PER ID card.
 * getLines keeps only lines longer than 15 characters after whitespace is collapsed. parse picks
 * the homeland and address lines by count, splits the homeland into three levels for the
 * administrative division corrector, and then fillAdministrativeDivisionFields copies what the
 * helper holds onto the PERIDCardE. The corrector must be set before parse runs.
 */
package com.renrolia.mobbscan.document.per.idcarde.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.per.idcarde.PERIDCardE;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.ArrayList;
import java.util.List;

/**
 * PER ID Card parser for Homeland and Address fields
 * <p>
 * Parse document Address field and retrieve Homeland (department, province and district)
 *
 */
public class PERIDCardEAddressParser extends Parser {
	private AdministrativeDivisionCorrector administrativeDivisionCorrector;

	public PERIDCardEAddressParser() {
		super();
	}

	public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
		return administrativeDivisionCorrector;
	}

	public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
		this.administrativeDivisionCorrector = administrativeDivisionCorrector;
	}

	@Override
	public List<String> getLines(DocumentRawData idDocumentRawData) {
		List<String> linesList = new ArrayList<>();
		List<String> lines = getRawLines(idDocumentRawData);
		for (String line_ : lines) {
			// Runs of two or more whitespace characters other than CR and LF become one space
			// before the length test, so padded short fragments are dropped.
			String line = line_.replaceAll("[^\\S\\r\\n]{2,}", " ").trim();
			if (line.length() > 15) {
				linesList.add(line);
			}
		}
		return linesList;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (lines.size() < 2 || lines.size() > 4) {
			return;
		}

		IDDocumentHelper helper = (IDDocumentHelper) document;

		String adddressLine = null;
		String homeLandLine = null;

		// With two lines, the first is the homeland and the second the address. With three, the
		// first line is skipped. With four, the first and third are skipped. Any other count
		// returned above without touching the document.
		if (lines.size() == 2) {
			homeLandLine = lines.get(0);
			adddressLine = lines.get(1);
		} else if (lines.size() == 3) {
			homeLandLine = lines.get(1);
			adddressLine = lines.get(2);
		} else if (lines.size() == 4) {
			homeLandLine = lines.get(1);
			adddressLine = lines.get(3);
		}

		if (homeLandLine == null || adddressLine == null) {
			return;
		}

		// The homeland needs exactly three parts; if slashes do not give three, the letter Z is
		// tried as separator. Example: "LIMA/LIMA/MIRAFLORES" gives three levels. If neither
		// works, no level is corrected, but the address is still set.
		String[] splits = homeLandLine.split("/");
		if (splits.length != 3) {
			splits = homeLandLine.split("Z");
		}
		if (splits.length == 3) {

			String firstLevel = splits[0];
			String secondLevel = splits[1];
			String thirdLevel = splits[2];
			this.administrativeDivisionCorrector.firstLevelCorrection(helper, firstLevel, 1, "PER");
			this.administrativeDivisionCorrector.secondLevelCorrection(helper, secondLevel, 1, "PER");
			this.administrativeDivisionCorrector.thirdLevelCorrection(helper, thirdLevel, 1, "PER");
		}

		helper.setAddress(adddressLine);

		fillAdministrativeDivisionFields(helper);
	}

	private void fillAdministrativeDivisionFields(IDDocumentHelper helper) {
		// Assumes the helper wraps a PERIDCardE. Only non-null values are copied, so existing
		// fields stay when a level was not found.
		PERIDCardE personalIdentityCardE = (PERIDCardE) helper.getDocument();
		if (null != helper.getAdFirstLevel()) {
			personalIdentityCardE.setDepartment(helper.getAdFirstLevel());
		}

		if (null != helper.getAdSecondLevel()) {
			personalIdentityCardE.setProvince(helper.getAdSecondLevel());
		}

		if (null != helper.getAdThirdLevel()) {
			personalIdentityCardE.setDistrict(helper.getAdThirdLevel());
		}

		if (null != helper.getAddress()) {
			personalIdentityCardE.setAddress(helper.getAddress());
		}
	}
}
