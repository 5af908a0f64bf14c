/*
 * Adapts the TD1 machine-readable-zone parser to this card, whose optional data holds the personal
 * number on the upper line and the document number on the middle line. Numbers that are not yet
 * VALID are read from fixed offsets. Numbers that are VALID are kept, and the stored optional-data
 * strings are rebuilt around them so the compose methods write them back. The middle-line step
 * also checks the personal number against the MRZ birth date. The third line is split into
 * surnames and given names and passed through the NameSurnameCorrector, skipping any field whose
 * distance is already 0.
 */
package com.renrolia.mobbscan.document.cub.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.StringCorrections;

public class CUBIDCardMRZParser extends IDDocumentMRZTD1Parser {

    /**
     * Upper-line optional data runs from index 15 to the end of the line. Middle-line data runs
     * from index 18 up to index 29 exclusive, which is 11 characters.
     */
    private static final int OPTIONAL_LINE1_START_POSITION = 15;
    private static final int OPTIONAL_LINE2_START_POSITION = 18;
    private static final int OPTIONAL_LINE2_END_POSITION = 29;

    /**
     * parseLine3 calls this whenever a name or surname distance is non-zero, so it must be set
     * through the constructor or the setter first. The no-argument constructor leaves it null.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    public CUBIDCardMRZParser() {
    }

    public CUBIDCardMRZParser(NameSurnameCorrector nSCorrector) {
        nameSurnameCorrector = nSCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {
        String subline1 = line1.substring(OPTIONAL_LINE1_START_POSITION);
        subline1.trim();
        int l = subline1.replace("<", "").length();
        if (helper.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            // Accepted only with exactly 11 non-filler characters: '12345678901<<<' gives personal
            // number 12345678901. Any other count leaves the helper unchanged.
            if (l == 11) {
                // optional data elements in upper line
                helper.setMrzOptionalDataElementsUpplerLine(subline1);
                helper.setPersonalNumber(subline1.replace("<", ""));
            }
        } else {
            // Rebuilds the field with the already validated number, keeping the original '<'
            // filler from the first '<' onward. Without a '<' the field is kept as read.
            int fillerIndex = subline1.indexOf("<");
            helper.setMrzOptionalDataElementsUpplerLine(fillerIndex >= 0 ? helper.getPersonalNumber() + subline1.substring(fillerIndex) : subline1);
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer line) {
        // Appends the stored upper-line optional data; if none was stored, nothing is added.
        if (helper.getMrzOptionalDataElementsUpplerLine() != null) {
            line.append(helper.getMrzOptionalDataElementsUpplerLine());
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
        String subline2 = line2.substring(OPTIONAL_LINE2_START_POSITION, OPTIONAL_LINE2_END_POSITION);
        subline2.trim();
        int l = subline2.replace("<", "").length();
        if (helper.getValidationDocumentNumber() != MobbScanValidationState.VALID) {
            // Needs exactly 9 non-filler characters: 'AB1234567<<' gives document number
            // AB1234567.
            if (l == 9) {
                // optional data elements in middle line
                helper.setMrzOptionalDataElementsMiddleLine(subline2);
                helper.setDocumentNumber(subline2.replace("<", ""));
            }
        } else {
            // Same rebuild as for the upper line: the validated document number followed by the
            // original filler from the first '<' onward.
            int fillerIndex = subline2.indexOf("<");
            helper.setMrzOptionalDataElementsMiddleLine(fillerIndex >= 0 ? helper.getDocumentNumber() + subline2.substring(fillerIndex) : subline2);
        }
        // Cross-check: the personal number is VALID when its first six characters equal the MRZ
        // birth date, for example mrzDob '850312' with personal number '85031212345'. Only states
        // not already VALID are overwritten, so an earlier VALID is never replaced.
        if ((helper.getValidationMRZCheckPersonalNumber() != MobbScanValidationState.VALID || helper.getValidationPersonalNumber() != MobbScanValidationState.VALID)
                && helper.getMrzDob() != null && helper.getPersonalNumber() != null) {
            MobbScanValidationState resultValidationPersonnalNumber;
            if (helper.getMrzDob().equals(helper.getPersonalNumber().substring(0, 6))) {
                resultValidationPersonnalNumber = MobbScanValidationState.VALID;
            } else {
                resultValidationPersonnalNumber = MobbScanValidationState.NOT_VALID;
            }
            // In this document is possible to have the personal number and the mrz personal number validation in line segment 2
            if (helper.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
                helper.setValidationPersonalNumber(resultValidationPersonnalNumber);
            }
            if (helper.getValidationMRZCheckPersonalNumber() != MobbScanValidationState.VALID) {
                helper.setValidationMRZCheckPersonalNumber(resultValidationPersonnalNumber);
            }
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer line) {
        // Appends the stored middle-line optional data; if none was stored, nothing is added.
        if (helper.getMrzOptionalDataElementsMiddleLine() != null) {
            line.append(helper.getMrzOptionalDataElementsMiddleLine());
        }
    }

    @Override
    protected void parseLine3(IDDocumentHelper helper, String line3) {
        String nationality = null;
        if (helper.getNationality() != null) {
            nationality = helper.getNationality();
        }

        // CUB nationality used to match with spanish id as it has the same id design
        if (nationality != null) {
            if (nationality.equals("CUB")) {
                helper.setNationality("ESP");
            }
        }

        Boolean nameTruncated;
        // The name counts as truncated when the line does not end with '<' filler;
        // 'PEREZ<GOMEZ<<JUAN<<<' is not truncated.
        nameTruncated = line3.lastIndexOf("<") != (line3.length() - 1);

        helper.setNameTruncated(nameTruncated);
        String surname, name;
        // '<<' separates surnames from given names, so the example gives 'PEREZ<GOMEZ' and 'JUAN',
        // because split drops trailing empty pieces. Without any '<<', no correction runs.
        String[] names = line3.split( "<<" );
        if(names.length >= 2){
            // A distance of 0, which the QR code parser sets, means the value is settled, so
            // correction is skipped.
            if(helper.getDistances().getSurnameDistance() != 0) {
                surname = names[0].replace("<", " ");
                surname = StringCorrections.replaceNumberByLetter(surname);
                String[] surnames = surname.split( " " );
                // Exactly two surname words are corrected as first and second surname and then
                // merged; any other count is corrected as a single first surname.
                if(surnames.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(helper, String.valueOf(surnames[0]), 1);
                    nameSurnameCorrector.secondNameCorrections(helper, String.valueOf(surnames[1]), 1);
                    nameSurnameCorrector.mergeSurnames(helper);
                } else {
                    surname = surname.trim();
                    nameSurnameCorrector.firstNameCorrections(helper, String.valueOf(surname), 1);
                    nameSurnameCorrector.mergeSurnames(helper);
                }
            }
            if(helper.getDistances().getNameDistance() != 0) {
                name = names[1].replace("<", " ");
                name = StringCorrections.replaceNumberByLetter(name);
                nameSurnameCorrector.nameCorrection(helper, String.valueOf(name), 2, true, false);
            }
        }
        // Restores the nationality read at the start, so the ESP substitution lasts only while
        // this method runs.
        helper.setNationality(nationality);
    }

}
