/*
 * Parses a PER ID card's TD1 MRZ through the shared TD1 parser, allowing non-numeric document
 * numbers. It overrides the third line to correct surname and name with a NameSurnameCorrector.
 * Only the third constructor or the setter provides that corrector, and parseLine3 needs it. No
 * optional data elements are parsed or composed for this document.
 */
package com.renrolia.mobbscan.document.per.idcarde.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * PER ID Card parser for MRZ
 * <p>
 * Parse document MRZ fields and correct name and surname
 *
 */
public class PERIDCardEMRZParser extends IDDocumentMRZTD1Parser {
	private NameSurnameCorrector nameSurnameCorrector;

	public PERIDCardEMRZParser() {
		super();
	}

	public PERIDCardEMRZParser(IDDocumentCorrections idDocumentCorrections) {
		super(idDocumentCorrections);
	}

	public PERIDCardEMRZParser(NameSurnameCorrector nameSurnameCorrector) {
		super();
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	protected boolean isDocumentNumberNumeric() {
		return false;
	}

	@Override
	protected void parseLine3(IDDocumentHelper helper, String line3) {
		// The second surname distance is zeroed before correction. Nationality is ESP while the
		// corrector runs and PER on return, including when the line has no "<<".
		helper.getDistances().setSecondSurnameDistance(0);
		helper.setNationality("ESP");

		// Splitting on "<<" puts the surname in part 0 and the given names in part 1; a third part
		// means the name is not marked truncated. Filler '<' becomes a space and digits are mapped
		// to letters before correction.
		String[] nameSurnameList = line3.split("<<");

		if (nameSurnameList.length >= 2) {
			boolean isFirstLine = PassportUtilCommons.checkIsFirstLine(line3);

			//surname
			String surname = nameSurnameList[0].replace("<", " ");
			surname = StringCorrections.replaceNumberByLetter(surname);
			//surname correction
			this.nameSurnameCorrector.addOCRValueToHelper(surname, helper.getDistances());
			// Correction runs only when the distance left by addOCRValueToHelper is non-zero. The
			// allowed distance is a quarter of the length rounded down, e.g. 2 for a 9-character
			// surname.
			if (helper.getDistances().getSurnameDistance() != 0) {
				int maxDistance = (int) Math.floor(surname.length() * 0.25);
				this.nameSurnameCorrector.firstNameCorrections(helper, surname, maxDistance, isFirstLine);
				this.nameSurnameCorrector.mergeSurnames(helper);
			}
			//name
			if (helper.getDistances().getNameDistance() != 0) {
				helper.setNameTruncated(nameSurnameList.length < 3);
				String completeName = nameSurnameList[1].replace("<", " ");
				completeName = StringCorrections.replaceNumberByLetter(completeName);
				int maxDistance = (int) Math.floor(completeName.length() * 0.25);
				this.nameSurnameCorrector.nameCorrection(helper, completeName, maxDistance, isFirstLine, false);

				// Retry on a copy of the helper with the last flag set; keep the name only on an exact match
				if (helper.getDistances().getNameDistance() > 0 && completeName.split(" ").length > 1) {
					IDDocumentHelper copyHelper = (IDDocumentHelper) helper.clone();
					this.nameSurnameCorrector
							.nameCorrection(copyHelper, completeName, maxDistance, isFirstLine, true);

					if (copyHelper.getDistances().getNameDistance() == 0) {
						helper.getDistances().setNameDistance(0);
						helper.setName(copyHelper.getName());
					}
				}
			}
		}
		helper.setNationality("PER");
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {

	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer line) {

	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer line) {

	}
}
