package com.renrolia.mobbscan.document.mex.idcardde.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * MRZ line parser for Mexico identity card Format TD1
 */
public class MEXIDCardDEMRZParser extends IDDocumentMRZTD1Parser {

    private static final int ISSUE_NUMBER_START_POSITION = 19;
    private static final int ISSUE_NUMBER_END_POSITION = 21;
    private static final int FUAR_START_POSITION = 23;
    private static final int FUAR_END_POSITION = 28;

    private NameSurnameCorrector nameSurnameCorrector;

    public MEXIDCardDEMRZParser() {
    }

    /**
     * Generates a mexico MRZ line parser
     */
    public MEXIDCardDEMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper helper) {
        // Copies the composite check-digit state onto the personal-number validation, so the
        // personal number is reported valid exactly when the composite check passes.
        helper.setValidationPersonalNumber(helper.getValidationMRZCheckComposite());
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper,
                                                    String line1) {
        // The cast requires the helper's document to be a MEXIDCard; any other document type
        // throws ClassCastException.
        MEXIDCard document = (MEXIDCard) helper.getDocument();

        if (helper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID
                && !helper.isSpecimen()) {
            // Letters misread in place of digits are mapped to numbers before the check character
            // is compared.
            String checkDigit = StringCorrections.replaceLetterByNumber(line1
                    .substring(14, 15));
            // A null document number leaves every validation state untouched.
            if (helper.getDocumentNumber() != null) {
                helper.setMrzDocumentNumber(helper.getDocumentNumber());
                helper.setCheckDocumentNumber(checkDigit);
                if (controlDigitIsCorrect(helper.getDocumentNumber(), checkDigit)) {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                } else {
                    helper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                    // Only a number that fails its check digit is compared with the single fixed
                    // number in isSpecimen; a match flags the helper as specimen, and
                    // MEXIDCardDEMRZSection then applies its specimen rules.
                    if (isSpecimen(helper.getDocumentNumber())) {
                        helper.setSpecimen(true);
                    }
                }
            }
        }

        // Section and personal number are read only from a full-length line; a shorter line leaves
        // both unchanged. The section is the four characters at indices 17 to 20, with the letter
        // O also turned into zero, and the personal number is everything from index 21 on.
        if (line1.length() == MRZ_LINE_LENGTH) {
            document.setSection(StringCorrections.replaceLetterByNumber(
                    line1.substring(17, 21)).replaceAll("O", "0"));
            document.setPersonalNumber(StringCorrections
                    .replaceLetterByNumber(line1.substring(21)));
        }
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper,
                                                    String line2) {
        MEXIDCard document = (MEXIDCard) helper.getDocument();
        // extract optional data elements only if they are missing or the MRZ
        // does not have a correct composite check digit
        if ((document.getIssueNumber() == null)
                || (document.getValidationMRZCheckComposite() != MobbScanValidationState.VALID)) {
            // Takes the two characters at indices 19 and 20, mapping misread letters to digits; a
            // line shorter than 21 characters throws StringIndexOutOfBoundsException.
            document.setIssueNumber(StringCorrections
                    .replaceLetterByNumber(line2.substring(
                            ISSUE_NUMBER_START_POSITION, ISSUE_NUMBER_END_POSITION)));
        }
        if ((document.getFuar() == null)
                || (document.getValidationMRZCheckComposite() != MobbScanValidationState.VALID)) {
            // Takes the five characters at indices 23 to 27 the same way, so the line needs at
            // least 28 characters.
            document.setFuar(StringCorrections
                    .replaceLetterByNumber(line2.substring(
                            FUAR_START_POSITION, FUAR_END_POSITION)));
        }
    }

    @Override
    protected void parseLine3(IDDocumentHelper helper, String line3) {

        // Nationality stays ESP while the names below are parsed and is set to MEX before
        // returning.
        helper.setNationality("ESP");
        helper.setNameTruncated(checkTruncatedName(line3));
        // For example "AAA<BBB<<CCC<D<<<" splits into names[0] "AAA<BBB" and names[1] "CCC<D",
        // because split drops trailing empty pieces; a line without "<<" gives one piece, so no
        // names are set.
        String[] names = line3.split("<<");
        if (names.length >= 2) {
            // Each field is overwritten only when its distance is non-zero; a field whose distance
            // is already zero keeps its current value.
            if (helper.getDistances().getSurnameDistance() != 0) {
                String countryPrefixRemovedFirstSurname = StringCorrections.replaceNumberByLetter(names[0].replace("<", " "));
                String[] splittedSurname = countryPrefixRemovedFirstSurname.split(" ");
                // "AAA BBB" splits into two words, giving first surname AAA and second surname
                // BBB; one word, or three or more, goes to the else branch, which stores the whole
                // trimmed text as the first surname.
                if (splittedSurname.length == 2) {
                    if (helper.getDistances().getFirstSurnameDistance() != 0) helper.setFirstSurname(splittedSurname[0]);
                    if (helper.getDistances().getSecondSurnameDistance() != 0) helper.setSecondSurname(splittedSurname[1]);
                    nameSurnameCorrector.mergeSurnames(helper);
                } else {
                    String countryPrefixRemovedSurname = countryPrefixRemovedFirstSurname.trim();
                    if (helper.getDistances().getFirstSurnameDistance() != 0) { helper.setFirstSurname(countryPrefixRemovedSurname); }
                    nameSurnameCorrector.mergeSurnames(helper);
                }
            }
            // Given names get digits mapped to letters, '<' turned into spaces and one-letter
            // words removed, so "CCC<D" becomes "CCC".
            if (helper.getDistances().getNameDistance() != 0)
                helper.setName(removeShortWords(StringCorrections.replaceNumberByLetter(names[1].replace("<", " "))));
        }
        helper.setNationality("MEX"); //reset back to MEX
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper,
                                                      String line1, StringBuffer optionalDataElements) {
        // The helper's upper-line string grows only by values that are known, while the buffer
        // always gets the fixed layout "<<" plus four section and nine personal-number characters.
        // For example, section "1234" with no personal number appends "<<1234?????????" to the
        // buffer but leaves the helper's upper line as "<<1234".
        helper.setMrzOptionalDataElementsUpplerLine("<<");
        String section = "????";
        String personalNumber = "?????????";

        MEXIDCard document = (MEXIDCard) helper.getDocument();
        if (document.getSection() != null) {
            section = document.getSection();
            helper.setMrzOptionalDataElementsUpplerLine(helper
                    .getMrzOptionalDataElementsUpplerLine() + section);
        }
        optionalDataElements.append("<<" + section);
        if (document.getPersonalNumber() != null) {
            personalNumber = document.getPersonalNumber();
            helper.setMrzOptionalDataElementsUpplerLine(helper
                    .getMrzOptionalDataElementsUpplerLine() + personalNumber);
            helper.setPersonalNumber(document.getPersonalNumber());
        }

        // The OCR value is the section followed by the personal number, and it is set only when
        // both are known.
        if (document.getSection() != null && document.getPersonalNumber() != null) {
            document.setOcr(document.getSection() + document.getPersonalNumber());
        }
        optionalDataElements.append(personalNumber);

    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper,
                                                      String line2, StringBuffer optionalDataElements) {

        MEXIDCard document = (MEXIDCard) helper.getDocument();
        // Builds the same text twice, once in the caller's buffer and once as the helper's
        // middle-line string. For example, issue number "01" with no FUAR gives "<01<<?????<",
        // eleven characters, in both.
        StringBuffer middleLineOptionalDataElements = new StringBuffer();
        String issueNumber = "??";
        String fuar = "?????";
        if (document.getIssueNumber() != null) {
            issueNumber = document.getIssueNumber();
        }
        middleLineOptionalDataElements.append("<").append(issueNumber).append("<").append("<");
        optionalDataElements.append("<");
        optionalDataElements.append(issueNumber);
        optionalDataElements.append("<");
        optionalDataElements.append("<");

        if (document.getFuar() != null) {
            fuar = document.getFuar();
        }
        middleLineOptionalDataElements.append(fuar).append("<");
        optionalDataElements.append(fuar);
        optionalDataElements.append("<");
        helper.setMrzOptionalDataElementsMiddleLine(middleLineOptionalDataElements.toString());
    }

    /**
     * Verify if the name in MRZ line 3 is truncated
     * @param inputLine The input line
     * @return True if the line is truncated, false in other case
     */
    private boolean checkTruncatedName(String inputLine){
        // Returns true only for a full-length line whose last character is not '<', meaning the
        // name text runs to the end; a line with no '<' at all also counts, since lastIndexOf then
        // returns -1.
        return inputLine.length() == MRZ_LINE_LENGTH &&
                (inputLine.lastIndexOf("<") != inputLine.length() - 1 ||
                        inputLine.substring(0, MRZ_LINE_LENGTH).lastIndexOf("<") != inputLine.length() - 1);
    }

    /**
     * Removes the words with a single character
     *
     * @param name The name to remove the short words from non split
     * @return The name
     */
    private String removeShortWords(String name) {
        // Drops one-character words and the empty pieces left by repeated spaces, then rejoins the
        // rest with single spaces; null is returned unchanged and "" gives "".
        if (name != null) {
            String[] words = name.split(" ");
            String cleanName = "";
            for (int i = 0; i < words.length; i++)
                if (words[i].length() > 1) {
                    cleanName += words[i] + " ";
                }
            return cleanName.trim();
        }
        return name;
    }

    private boolean isSpecimen(String mrzDocumentNumber) {
        // Compares with one fixed document number; null never matches.
        return (mrzDocumentNumber != null) && (mrzDocumentNumber.equals("183657717"));
    }
}
