package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.StringCorrections;

public class ESPIDCardRPMRZParser extends IDDocumentMRZTD1Parser {

    private static final int PERSONAL_NUMBER_START_POSITION = 15;
    private static final int PERSONAL_NUMBER_END_POSITION = 23;

    private NameSurnameCorrector nameSurnameCorrector;

    public ESPIDCardRPMRZParser() {
    }

    public ESPIDCardRPMRZParser(NameSurnameCorrector nameSurnameCorrector) {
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
        // Tells the base parser that the document number is not numeric.
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(final IDDocumentHelper documentHelper, final String line1) {
        // A document number already VALID is kept; otherwise characters 5 to 13 are taken as the
        // number and character 14 as its check digit.
        if (documentHelper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID) {
            documentHelper.setDocumentNumber(line1.substring(5, 14));
            documentHelper.setValidationMRZCheckDocumentNumber(
                    controlDigitIsCorrect(documentHelper.getDocumentNumber(), line1.substring(14, 15)) ? MobbScanValidationState.VALID
                            : MobbScanValidationState.NOT_VALID);
        }
        if (documentHelper.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            // The nine characters after the first '<' are read, with the first eight as the number
            // and the last as its control character. The length test makes that slice fit, and
            // with no '<' indexOf gives -1, so reading starts at character 0.
            if (line1.length() > line1.indexOf('<') + 10) {
                final String personalNumberMrz = line1.substring(line1.indexOf('<') + 1, line1.indexOf('<') + 10);
                if (personalNumberMrz != null && personalNumberMrz.length() > 0) {
                    PersonalNumberCorrections.validateNIF(documentHelper,
                            personalNumberMrz.substring(0, personalNumberMrz.length() - 1),
                            personalNumberMrz.substring(personalNumberMrz.length() - 1, personalNumberMrz.length()),
                            line1, true);
                }
            } else if (documentHelper.getDocumentCode() != null && documentHelper.getDocumentCode().equals("ID")) {
                // Only for document code ID: the number goes through replaceLetterByNumber and the
                // control character through replaceNumberByLetter before validation.
                final String personalNumber = line1.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
                final String personalNumberControlDigit = line1.substring(PERSONAL_NUMBER_END_POSITION, PERSONAL_NUMBER_END_POSITION + 1);
                PersonalNumberCorrections.validateNIF(documentHelper,
                        StringCorrections.replaceLetterByNumber(personalNumber),
                        StringCorrections.replaceNumberByLetter(personalNumberControlDigit), line1, false);
            }
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(final IDDocumentHelper documentHelper, final String line2) {
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper documentHelper, String fullMrz, StringBuffer mrzLine) {
        // Nothing is appended without a personal number; otherwise it is stored as the upper-line
        // optional data and added to the line after one '<' filler.
        if (documentHelper.getPersonalNumber() != null) {
            final String personalNumber = documentHelper.getPersonalNumber();
            documentHelper.setMrzOptionalDataElementsUpplerLine(personalNumber);
            mrzLine.append("<");
            mrzLine.append(personalNumber);
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper documentHelper, String fullMrz, StringBuffer mrzLine) {
    }

    /**
     * Parse the 3º line of the MRZ
     *
     * @param documentHelper The document
     * @param mrzContent3 The 3º line of the MRZ
     */
    @Override
    protected void parseLine3(IDDocumentHelper documentHelper, String mrzContent3) {
        // The nationality read before the name corrections is restored at the end, so changes made
        // by the corrector calls do not survive.
        String nationality = documentHelper.getNationality() != null ? documentHelper.getNationality() : null;

        // The name counts as truncated when the line does not end in '<'; "GARCIA<LOPEZ<<JUAN<<<"
        // is not truncated, and an empty line is not either.
        documentHelper.setNameTruncated(!(mrzContent3.lastIndexOf("<") == (mrzContent3.length() - 1)));
        // '<<' separates the surname part from the given names, and single '<' separate words
        // within each part.
        String[] names = mrzContent3.split("<<");

        if (names.length >= 2) {
            // Surnames are corrected only when getSurnameDistance is non-zero.
            if (documentHelper.getDistances().getSurnameDistance() != 0) {
                mrzContent3 = names[0].replace("<", " ");
                mrzContent3 = StringCorrections.replaceNumberByLetter(mrzContent3);


                String[] firstSurnames = mrzContent3.split(" ");

                // Exactly two words are corrected as first and second surname with a third
                // argument of 1; any other count is passed whole as the first surname with 30% of
                // its length, truncated, so 10 characters give 3.
                if (firstSurnames.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(documentHelper, firstSurnames[0], 1);
                    nameSurnameCorrector.secondNameCorrections(documentHelper, firstSurnames[1], 1);
                    nameSurnameCorrector.mergeSurnames(documentHelper);
                } else {
                    String firstSurname = mrzContent3.trim();
                    nameSurnameCorrector.firstNameCorrections(documentHelper, firstSurname, (int) (firstSurname.length() * 0.3));
                    nameSurnameCorrector.mergeSurnames(documentHelper);
                }
            }

            if (documentHelper.getDistances().getNameDistance() != 0) {
                mrzContent3 = names[1].replace("<", " ");
                mrzContent3 = StringCorrections.replaceNumberByLetter(mrzContent3);
                // Given names use the same 30% figure; "JUAN CARLOS" has 11 characters and gives
                // 3.
                nameSurnameCorrector.nameCorrection(documentHelper, mrzContent3, (int) (mrzContent3.length() * 0.3), true, true);
            }
        } else {
            // Without a '<<' separator the parts go to parseOnlySurnameComposition, which does
            // nothing here and can be overridden.
            this.parseOnlySurnameComposition(documentHelper, names);
        }

        documentHelper.setNationality(nationality);
    }

    protected void parseOnlySurnameComposition(IDDocumentHelper documentHelper, String[] names) {
    }

    @Override
    public void validateMRZ(IDDocumentHelper documentHelper) {
		/*
		 * validate only if is not validated yet
		 */
        if (documentHelper.getValidationMRZ() == MobbScanValidationState.VALID) {
            return;
        }

        // Without both name and surname the MRZ is NOT_VALID, whatever the check digits say.
        if (documentHelper.getName() == null || documentHelper.getSurname() == null) {
            documentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            return;
        }

        if (documentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)
                && documentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)
                && documentHelper.getValidationGender().equals(MobbScanValidationState.VALID)
                && documentHelper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
                && documentHelper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
                && documentHelper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
            // The composite check is set VALID together with the MRZ, from the six states above,
            // without being computed separately.
            documentHelper.setValidationMRZ(MobbScanValidationState.VALID);
            documentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
        } else {
            documentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
        }

    }
}
