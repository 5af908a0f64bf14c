package com.renrolia.mobbscan.document.slv.idcardca4.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardCA4MRZParser extends IDDocumentMRZTD1Parser {

	private static final int PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION = 11;
	private static final int PERSONAL_NUMBER_START_POSITION = 5;
	private static final int PERSONAL_NUMBER_END_POSITION = 11;
	private NameSurnameCorrector nameSurnameCorrector;

	public SLVIDCardCA4MRZParser() {
	}

	public SLVIDCardCA4MRZParser(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	public NameSurnameCorrector getNameSurnameCorrector() {
		return nameSurnameCorrector;
	}

	public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
		this.nameSurnameCorrector = nameSurnameCorrector;
	}

	@Override
	protected void composeOptionalDataElementsInLine2(IDDocumentHelper iDCardDocument, String mrzLine2, StringBuffer mrzLine) {
		//No optional data elements in line 2
	}

	@Override
	protected void parseOptionalDataElementsInLine2(IDDocumentHelper iDCardDocument, String mrzLine2) {
		//No optional data elements in line 2
	}

	@Override
	protected boolean isDocumentNumberNumeric(){
		return true;
	}

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {

		List<String> rawLines = new ArrayList<String>();

		List<String> lines = this.getRawLines(documentRawData);

		for (String line : lines) {
			String lineWithoutSpaces = line.replace(" ", "");
			// A line is kept only if, with spaces removed, it has the MRZ line length and at least
			// three '<' fillers. Several lines can be returned.
			if (this.validLength(lineWithoutSpaces, MRZ_LINE_LENGTH) && StringUtils.countMatches(lineWithoutSpaces, "<") >= 3)
				rawLines.add(lineWithoutSpaces);
		}

		return rawLines;
	}

	@Override
	protected void afterValidateMRZ(IDDocumentHelper iDCardDocument){
		//Need to validate only if the previous validation was not valid
		if (iDCardDocument.getValidationMRZ() != MobbScanValidationState.VALID){
			// The composite input is rebuilt from the stored MRZ fields. All '<' characters are
			// removed before the control digit is computed.
			String line1 = iDCardDocument.getMrzDocumentNumber() + iDCardDocument.getCheckDocumentNumber() + iDCardDocument.getMrzOptionalDataElementsUpplerLine();
			String line2 = iDCardDocument.getMrzDob() + iDCardDocument.getCheckDateOfBirth() + iDCardDocument.getMrzDoe();
			String line3 = iDCardDocument.getCheckDateOfExpiry()+iDCardDocument.getMrzOptionalDataElementsMiddleLine();

			//Composite check
			String checkValue = line1+line2+line3;
			checkValue = checkValue.replaceAll("<", "");
			String compositeControlDigit = iDCardDocument.getCheckComposite();
			if (this.controlDigitIsCorrect(checkValue, compositeControlDigit)){
				//The composite check digit is correct
				iDCardDocument.setValidationMRZCheckComposite(MobbScanValidationState.VALID);

				//The MRZ is valid only if name and surname exist and the other fields are valid
				if (iDCardDocument.getName() != null && iDCardDocument.getSurname() != null 
						&& 
						iDCardDocument.getValidationIssuingState().equals(MobbScanValidationState.VALID) &&
						iDCardDocument.getValidationNationality().equals(MobbScanValidationState.VALID) &&
						iDCardDocument.getValidationGender().equals(MobbScanValidationState.VALID) && 
						iDCardDocument.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) && 
						iDCardDocument.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID) &&
						iDCardDocument.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.NOT_CHECKED)
						){
					iDCardDocument.setValidationMRZ(MobbScanValidationState.VALID);
					iDCardDocument.setValidationDocumentNumber(MobbScanValidationState.VALID);
					iDCardDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
				} else {
					iDCardDocument.setValidationMRZ(MobbScanValidationState.NOT_VALID);
				}
			} else {
				iDCardDocument.setCheckComposite(compositeControlDigit);
				iDCardDocument.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
				iDCardDocument.setValidationMRZ(MobbScanValidationState.NOT_VALID);
			}
		}
	}

	@Override
	protected void parseOptionalDataElementsInLine1(IDDocumentHelper iDCardDocument, String mrzLine1){

		String mrzDocNumber = mrzLine1.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
		String mrzControlDigit = mrzLine1.substring(PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION, PERSONAL_NUMBER_CONTROL_DIGIT_START_POSITION + 1);

		// Letters are mapped to digits because the number is declared numeric, and the same
		// corrected value goes into both the MRZ number and the document number.
		iDCardDocument.setMrzDocumentNumber(StringCorrections.replaceLetterByNumber(mrzDocNumber + mrzControlDigit));
		iDCardDocument.setDocumentNumber(StringCorrections.replaceLetterByNumber(mrzDocNumber + mrzControlDigit));

		// NOT_CHECKED here is what lets afterValidateMRZ accept the number later; any other length
		// gives NOT_VALID.
		if (iDCardDocument.getMrzDocumentNumber().length() == 7){
			iDCardDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_CHECKED);
		} else {
			iDCardDocument.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
		}
	}

	@Override
	protected void composeMRZLine1(IDDocumentHelper iDCardDocument, String mrzLine1){
		//Document code 1
		String documentCode = iDCardDocument.getDocumentCode();

		//Issuing state 3
		String issuingState = (iDCardDocument.getIssuingState() != null ? iDCardDocument.getIssuingState():"???");

		//Document number 7 (numeric)
		StringBuffer documentNumber = new StringBuffer("?????????");
		if (iDCardDocument.getMrzDocumentNumber()!=null){
			documentNumber = new StringBuffer(iDCardDocument.getDocumentNumber());
		}

		//Optional data elements
		StringBuffer mrzLine = new StringBuffer(documentCode+issuingState+documentNumber);
		this.composeOptionalDataElementsInLine1(iDCardDocument, mrzLine1, mrzLine);

		//Filler characters 30 max line length
		addFillerCharacters(mrzLine, MRZ_LINE_LENGTH);

		iDCardDocument.setMrzLine1(mrzLine.toString());
	}

	@Override
	protected void composeOptionalDataElementsInLine1(IDDocumentHelper iDCardDocument, String mrzLine1, StringBuffer mrzLine){
		// Nothing is appended to mrzLine. Only the upper-line optional data is set to '<' fillers,
		// which afterValidateMRZ strips before computing the composite digit.
		iDCardDocument.setMrzOptionalDataElementsUpplerLine("<<<<<<<<<<<<<");
	}

	@Override
	protected void parseLine3(IDDocumentHelper iDCardDocument, String mrzLine3){
		String[] name = null;

		iDCardDocument.setNameTruncated(mrzLine3.lastIndexOf("<")!=mrzLine3.length()-1);
		name = mrzLine3.split("<<");

		String nationality = iDCardDocument.getNationality();

		//Nationality is treated as SLV while parsing and restored afterwards
		if (nationality != null){
			// Only GTM and NIC are swapped. The saved value is put back on both return paths,
			// including the early return below.
			if (nationality.equals("GTM") || nationality.equals("NIC")){
				iDCardDocument.setNationality("SLV");
			}
		}

		// Without a "<<" separator there is no surname/name split, so neither field is set.
		if (name.length < 2) {
			iDCardDocument.setNationality(nationality);
			return;
		}

		String surname = null;
		//surname...<<name
		surname = name[0];
		// The surname is corrected only when its distance is nonzero. Exactly two words are
		// corrected one by one, with a tolerance of 30% of each word's length (a 7-letter word
		// gives 2), and then merged. Any other word count stores the whole surname and resets the
		// distance to 0.
		if (iDCardDocument.getDistances().getSurnameDistance()!=0){
			surname = StringCorrections.replaceNumberByLetter(surname.replace("<", " "));
			String[] surnames = surname.split(" ");
			if(surnames.length == 2){
				this.nameSurnameCorrector.firstNameCorrections(iDCardDocument, surnames[0],  (int) (surnames[0].length()*0.3), true);
				this.nameSurnameCorrector.secondNameCorrections(iDCardDocument, surnames[1],  (int) (surnames[1].length()*0.3), true);
				nameSurnameCorrector.mergeSurnames(iDCardDocument);
			}else{
				iDCardDocument.setSurname(surname.trim());
				iDCardDocument.getDistances().setSurnameDistance(0);
			}

		}

		//Parse name
		String namesTemp = name[1];
		namesTemp = StringCorrections.replaceNumberByLetter(namesTemp.replace("<", " "));
		this.nameSurnameCorrector.nameCorrection(iDCardDocument, namesTemp, (int) (namesTemp.length()*0.3), true, true);
		if (iDCardDocument.getName() != null){
			iDCardDocument.setName(iDCardDocument.getName().trim());
		}

		iDCardDocument.setNationality(nationality);
	}
}
