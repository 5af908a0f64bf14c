package com.renrolia.mobbscan.document.esp.idcardrp.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * Parser for the TD1 MRZ of the Spanish residence card. It carries an alphanumeric document number
 * and a personal number in the line 1 optional data.
 */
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
        // The document number on this card contains letters, so it is not forced to digits.
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(final IDDocumentHelper dm, final String line1) {
        // Re-reads the document number from positions 5 to 13, with the check digit at 14, only
        // when the earlier check did not pass.
        if (dm.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID) {
            dm.setDocumentNumber(line1.substring(5, 14));
            dm.setValidationMRZCheckDocumentNumber(
                    controlDigitIsCorrect(dm.getDocumentNumber(), line1.substring(14, 15)) ? MobbScanValidationState.VALID
                            : MobbScanValidationState.NOT_VALID);
        }
        if (dm.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            // The personal number is the 9 characters after the first '<'. The last of those is
            // the control letter, and the rest is the number.
            if (line1.length() > line1.indexOf('<') + 10) {
                final String personalNumberMrz = line1.substring(line1.indexOf('<') + 1, line1.indexOf('<') + 10);
                if (personalNumberMrz != null && personalNumberMrz.length() > 0) {
                    PersonalNumberCorrections.validateNIF(dm,
                            personalNumberMrz.substring(0, personalNumberMrz.length() - 1),
                            personalNumberMrz.substring(personalNumberMrz.length() - 1, personalNumberMrz.length()),
                            line1, true);
                }
            } else if (dm.getDocumentCode() != null && dm.getDocumentCode().equals("ID")) {
                final String personalNumber = line1.substring(PERSONAL_NUMBER_START_POSITION, PERSONAL_NUMBER_END_POSITION);
                final String personalNumberControlDigit = line1.substring(PERSONAL_NUMBER_END_POSITION, PERSONAL_NUMBER_END_POSITION + 1);
                PersonalNumberCorrections.validateNIF(dm,
                        StringCorrections.replaceLetterByNumber(personalNumber),
                        StringCorrections.replaceNumberByLetter(personalNumberControlDigit), line1, false);
            }
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(final IDDocumentHelper dm, final String line2) {
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper dm, String fullMrz, StringBuffer mrzLine) {
        if (dm.getPersonalNumber() != null) {
            final String personalNumber = dm.getPersonalNumber();
            // The personal number is written after a '<' separator, which mirrors how it is parsed
            // back.
            dm.setMrzOptionalDataElementsUpplerLine(personalNumber);
            mrzLine.append("<");
            mrzLine.append(personalNumber);
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper dm, String fullMrz, StringBuffer mrzLine) {
    }

    /**
     * Parse the 3º line of the MRZ
     *
     * @param dd          The document
     * @param mrzContent3 The 3º line of the MRZ
     */
    @Override
    protected void parseLine3(IDDocumentHelper dd, String mrzContent3) {
        String nationality = dd.getNationality() != null ? dd.getNationality() : null;

        // The name counts as truncated when line 3 does not end in a filler '<'.
        dd.setNameTruncated(!(mrzContent3.lastIndexOf("<") == (mrzContent3.length() - 1)));
        String[] names = mrzContent3.split("<<");

        if (names.length >= 2) {
            // Corrections run only when the surname does not already match exactly, that is, when
            // the distance is nonzero.
            if (dd.getDistances().getSurnameDistance() != 0) {
                mrzContent3 = names[0].replace("<", " ");
                mrzContent3 = StringCorrections.replaceNumberByLetter(mrzContent3);


                String[] firstSurnames = mrzContent3.split(" ");

                // Exactly two tokens are split into the two surnames with a tolerance of 1 edit.
                // Any other count is corrected as one surname with a tolerance of 30% of its
                // length; for example, 10 characters allow 3 edits.
                if (firstSurnames.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(dd, firstSurnames[0], 1);
                    nameSurnameCorrector.secondNameCorrections(dd, firstSurnames[1], 1);
                    nameSurnameCorrector.mergeSurnames(dd);
                } else {
                    String firstSurname = mrzContent3.trim();
                    nameSurnameCorrector.firstNameCorrections(dd, firstSurname, (int) (firstSurname.length() * 0.3));
                    nameSurnameCorrector.mergeSurnames(dd);
                }
            }

            if (dd.getDistances().getNameDistance() != 0) {
                mrzContent3 = names[1].replace("<", " ");
                mrzContent3 = StringCorrections.replaceNumberByLetter(mrzContent3);
                // The name tolerance is also 30% of its length, after '<' fillers are turned into
                // spaces.
                nameSurnameCorrector.nameCorrection(dd, mrzContent3, (int) (mrzContent3.length() * 0.3), true, true);
            }
        } else {
            this.parseOnlySurnameComposition(dd, names);
        }

        // Restores the nationality read before parsing, so name correction cannot change it.
        dd.setNationality(nationality);
    }

    protected void parseOnlySurnameComposition(IDDocumentHelper dd, String[] names) {
    }

    @Override
    public void validateMRZ(IDDocumentHelper dd) {
		/*
		 * validate only if is not validated yet
		 */
        if (dd.getValidationMRZ() == MobbScanValidationState.VALID) {
            return;
        }

        // Without both name and surname, the MRZ cannot be valid.
        if (dd.getName() == null || dd.getSurname() == null) {
            dd.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            return;
        }

        // MRZ validity, including the composite check, is granted only when every individual field
        // check is VALID.
        if (dd.getValidationIssuingState().equals(MobbScanValidationState.VALID)
                && dd.getValidationNationality().equals(MobbScanValidationState.VALID)
                && dd.getValidationGender().equals(MobbScanValidationState.VALID)
                && dd.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
                && dd.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
                && dd.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)) {
            dd.setValidationMRZ(MobbScanValidationState.VALID);
            dd.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
        } else {
            dd.setValidationMRZ(MobbScanValidationState.NOT_VALID);
        }

    }
}
