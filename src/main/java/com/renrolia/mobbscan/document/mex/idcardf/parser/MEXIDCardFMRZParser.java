package com.renrolia.mobbscan.document.mex.idcardf.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.tools.StringCorrections;

public class MEXIDCardFMRZParser extends IDDocumentMRZTD1Parser {
    private NameSurnameCorrector nameSurnameCorrector;

    public MEXIDCardFMRZParser() {
    }

    public MEXIDCardFMRZParser(NameSurnameCorrector nsc) {
        nameSurnameCorrector = nsc;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    private static final int ISSUE_NUMBER_START_POSITION = 19;
    private static final int ISSUE_NUMBER_END_POSITION = 21;
    private static final int FUAR_START_POSITION = 23;
    private static final int FUAR_END_POSITION = 28;

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper helper) {
        // The personal-number validation simply takes the result of the composite check.
        helper.setValidationPersonalNumber(helper.getValidationMRZCheckComposite());
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line) {
        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        if (helper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID) {
            // The check digit sits at index 14, and letters are mapped to digits to undo OCR
            // confusion.
            String control = line.substring(14, 15);
            control = StringCorrections.replaceLetterByNumber(control);
            // Without a parsed document number the validation state is left as it was.
            if (helper.getDocumentNumber() != null) {
                helper.setMrzDocumentNumber(helper.getDocumentNumber());
                helper.setCheckDocumentNumber(control);
                if (controlDigitIsCorrect(helper.getDocumentNumber(), control)) {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                } else {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                }
            }
        }
        // Only a full-length line is sliced: the section is characters 17 to 20 and the personal
        // number runs from 21 to the end.
        if (line.length() == MRZ_LINE_LENGTH) {
            idCard.setSection(line.substring(17, 21));
            idCard.setPersonalNumber(line.substring(21));
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line) {
        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        // Filled only while empty, so the first read wins; the issue number is characters 19 to 20
        // and FUAR is 23 to 27.
        if (idCard.getIssueNumber() == null) {
            idCard.setIssueNumber(StringCorrections.replaceLetterByNumber(line.substring(ISSUE_NUMBER_START_POSITION,
                    ISSUE_NUMBER_END_POSITION)));
        }
        if (idCard.getFuar() == null) {
            idCard.setFuar(StringCorrections.replaceLetterByNumber(line.substring(FUAR_START_POSITION, FUAR_END_POSITION)));
        }
    }

    @Override
    protected void parseLine3(IDDocumentHelper helper, String line) {
        // ESP is set first and replaced by MEX only when a gender is already known, so without a
        // gender the value stays ESP.
        helper.setNationality("ESP");
        if (helper.getGender() != null) {
            // The name counts as truncated when the line does not end with the '<' filler.
            helper.setNameTruncated(line.lastIndexOf("<") != line.length() - 1);
            // Splitting on "<<" splits surnames from given names: "AAA<BBB<<CCC<DDD<<<" gives
            // "AAA<BBB" and "CCC<DDD".
            String names[] = line.split("<<");
            if (names.length >= 2) {
                // The surname and the name are rewritten only when their stored distance is not
                // zero.
                if (helper.getDistances().getSurnameDistance() != 0) {
                    correctSurname(names, helper);
                }
                if (helper.getDistances().getNameDistance() != 0) {
                    helper.setName(StringCorrections.replaceNumberByLetter(names[1].replace("<", " ")));
                }
            }
            helper.setNationality("MEX");
        }
    }

    private void correctSurname(String[] names, IDDocumentHelper helper) {
        String surname = StringCorrections.replaceNumberByLetter(names[0].replace("<", " "));
        String[] surnames = surname.split(" ");
        // Exactly two words become the first and second surname and are merged by the corrector;
        // any other count is stored whole and its distance is reset to 0.
        if (surnames.length == 2) {
            helper.setFirstSurname(surnames[0]);
            helper.setSecondSurname(surnames[1]);
            nameSurnameCorrector.mergeSurnames(helper);
        } else {
            helper.setSurname(surname.trim());
            helper.getDistances().setSurnameDistance(0);
        }
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line, StringBuffer sb) {
        // The stored upper segment starts as "<<" and gains the section and personal number only
        // when each is known. The buffer gets "????" and "?????????" instead, so positions stay
        // filled.
        helper.setMrzOptionalDataElementsUpplerLine("<<");
        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        String section;
        if (idCard.getSection() != null) {
            section = idCard.getSection();
            helper.setMrzOptionalDataElementsUpplerLine(helper.getMrzOptionalDataElementsUpplerLine() + section);
        } else {
            section = "????";
        }
        sb.append("<<" + section);
        String pn;
        if (idCard.getPersonalNumber() != null) {
            pn = idCard.getPersonalNumber();
            helper.setMrzOptionalDataElementsUpplerLine(helper.getMrzOptionalDataElementsUpplerLine() + pn);
            helper.setPersonalNumber(idCard.getPersonalNumber());
        } else {
            pn = "?????????";
        }
        sb.append(pn);
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line, StringBuffer sb) {
        // Builds "<" + issue + "<<" + FUAR + "<", so issue "01" and FUAR "12345" give
        // "<01<<12345<", which goes to both the buffer and the helper.
        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        String issueCode = null;
        String fuar = null;
        issueCode = idCard.getIssueNumber() != null ? idCard.getIssueNumber() : "??";
        String middleLine = "<" + issueCode + "<" + "<";
        sb.append("<");
        sb.append(issueCode);
        sb.append("<");
        sb.append("<");
        fuar = idCard.getFuar() != null ? idCard.getFuar() : "?????";
        helper.setMrzOptionalDataElementsMiddleLine(middleLine + fuar + "<");
        sb.append(fuar);
        sb.append("<");
    }

}
