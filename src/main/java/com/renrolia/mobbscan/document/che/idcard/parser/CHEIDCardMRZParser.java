package com.renrolia.mobbscan.document.che.idcard.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;
import com.renrolia.mobbscan.tools.DocumentNumberCorrections;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.List;

/**
 * This class have all necessary methods to parse and convert the MRZ text found
 * on ID cards to an {@link IDDocument}.
 * 
 */
public class CHEIDCardMRZParser extends IDDocumentMRZTD1Parser {

    private static final int DOCUMENT_CODE_START_POSITION = 0;
    private static final int DOCUMENT_CODE_END_POSITION = 2;

    private static final int ISSUING_STATE_START_POSITION = 2;
    private static final int ISSUING_STATE_END_POSITION = 5;

    private static final int LINE1_OPTIONAL_CODE_START = 14;
    private static final int LINE1_OPTIONAL_CODE_END = 15;

    private static final int DOB_START_POSITION = 0;
    private static final int DOB_END_POSITION = 6;
    private static final int DOB_CHECK_POSITION = 7;

    /**
     * Exclusive end of the one-character gender at index 7, which starts at DOB_CHECK_POSITION.
     */
    private static final int GENDER_POSITION = 8;

    /**
     * Expiry date YYMMDD at 8–13 and its check digit at 14.
     */
    private static final int DOE_START_POSITION = 8;
    private static final int DOE_END_POSITION = 14;
    private static final int DOE_CHECK_POSITION = 15;

    /**
     * Three-letter nationality code at 15–17.
     */
    private static final int NATIONALITY_START_POSITION = 15;
    private static final int NATIONALITY_END_POSITION = 18;

    /**
     * One-based: the composite check digit is read from index 29.
     */
    private static final int COMPOSITE_CHECK_POSITION = 30;
    
    /**
     * Stays null after the no-argument constructor; parseLine3 dereferences it whenever the
     * surname or name distance is non-zero, so it must be set before parsing.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    public CHEIDCardMRZParser() {
    }

    /**
     * Constructor for CHEIDCardMRZParser
     * 
     * @param nameSurnameCorrector
     *        the nameSurnameCorrector to set
     */
    public CHEIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    /**
     * Get the nameSurnameCorrector
     * 
     * @return the nameSurnameCorrector
     */
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    /**
     * Set the nameSurnameCorrector
     * 
     * @param nameSurnameCorrector
     *        the nameSurnameCorrector to set
     */
    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    public void parse(List<String> mrzLines, IDDocument currentDocument) {
        // The cast throws ClassCastException for any IDDocument that is not an IDDocumentHelper.
        IDDocumentHelper document = (IDDocumentHelper) currentDocument;

        // With fewer than three lines nothing is parsed or composed, but validateMRZ below still
        // runs on whatever the document already holds.
        if (mrzLines.size() >= 3) {
            String line1 = mrzLines.get(0);
            String line2 = mrzLines.get(1);
            String line3 = mrzLines.get(2);

            if (document.getValidationMRZ() != MobbScanValidationState.VALID) {
                parseMRZLine1(document, line1);
                parseMRZLine2(document, line2);
            }
            parseMRZLine3(document, line3);
            composeMRZLines(document, MRZ_LINE_LENGTH);
        }

        validateMRZ(document);
    }

    /**
     * Parse MRZ Line 1
     * 
     * @param document
     *        The document where to set the parsed data.
     * @param mrzLine1
     *        The MRZ Line 1 text.
     */
    private void parseMRZLine1(IDDocumentHelper document, String mrzLine1) {
        // Document Code
        document.setDocumentCode(
                StringCorrections.replaceNumberByLetter(mrzLine1.substring(DOCUMENT_CODE_START_POSITION, DOCUMENT_CODE_END_POSITION)));

        // Issuing state
        if (document.getIssuingState() == null) {
            // The issuing state is written only on an exact (distance 0) result from
            // nationalityByDistance; a near miss leaves it null so a later scan can try again.
            String issuingState = mrzLine1.substring(ISSUING_STATE_START_POSITION, ISSUING_STATE_END_POSITION);
            LevenshteinResult nationality = StringCorrections.nationalityByDistance(issuingState);
            if (nationality.getDistance() == 0) {
                document.setIssuingState(issuingState);
            }
        }

        // Document Number
        if (document.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID) {
            // Skipped once the document-number check has validated; the false from
            // isDocumentNumberNumeric lets letters stay in the number.
            DocumentNumberCorrections.validateCHE(document, mrzLine1, this.isDocumentNumberNumeric());
        }

        parseOptionalDataElementsInLine1(document, mrzLine1);

        composeMRZLine1(document, mrzLine1);
    }

    /**
     * Parse MRZ Line 2
     * 
     * @param document
     *        The document where to set the parsed data.
     * @param mrzLine2
     *        The MRZ Line 2 text.
     */
    private IDDocumentHelper parseMRZLine2(IDDocumentHelper document, String mrzLine2) {
        // DOB
        if (document.getValidationMRZCheckDateOfBirth() != MobbScanValidationState.VALID) {
            // Letters read where digits belong are mapped to digits before YYMMDD is split, e.g.
            // 850512 gives year 85, month 05, day 12.
            String dateOfBirth = StringCorrections.replaceLetterByNumber(mrzLine2.substring(DOB_START_POSITION, DOB_END_POSITION));
            String yearBirth = dateOfBirth.substring(0, 2);
            String monthBirth = dateOfBirth.substring(2, 4);
            String dayBirth = dateOfBirth.substring(4, 6);
            String checkDateOfBirth = StringCorrections.replaceLetterByNumber(mrzLine2.substring(DOB_END_POSITION, DOB_CHECK_POSITION));
            // Nothing is stored for an impossible date; a possible date and its check digit are
            // stored even when the check fails, so the composed line shows what was read.
            if (validDate(dayBirth, monthBirth, yearBirth)) {
                // Set DOB
                document.setMrzDob(dateOfBirth);
                document.setCheckDateOfBirth(checkDateOfBirth);
                if (controlDigitIsCorrect(dateOfBirth, checkDateOfBirth)) {
                    // On a passing check the date is rebuilt as day/month/year; the century comes
                    // from characters 4–5 of an existing eight-character date of birth (a stored
                    // 12051985 gives 19, so 850512 becomes 12/05/1985), otherwise
                    // completeYearDigitsOfBirth expands the two-digit year.
                    document.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
                    // Rebuild it with more reliable data
                    dateOfBirth = dayBirth + "/" + monthBirth + "/" +
                            ((document.getDateOfBirth() != null && document.getDateOfBirth().length() == 8)
                                    ? document.getDateOfBirth().substring(4, 6) + yearBirth
                                    : StringCorrections.completeYearDigitsOfBirth(yearBirth));
                    document.setDateOfBirth(dateOfBirth);
                } else {
                    // A failed check stays NOT_VALID and the next scan retries, since only VALID
                    // skips this block.
                    document.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
                }
            }
        }

        // Gender
        if (document.getGender() == null) {
            // Gender is the single character at index 7, passed through genderCorrection; once it
            // is non-null, later scans skip this block.
            String gender = StringCorrections.genderCorrection(mrzLine2.substring(DOB_CHECK_POSITION, GENDER_POSITION));
            document.setGender(gender);
        }
        // DOE
        if (document.getValidationMRZCheckDateOfExpiry() != MobbScanValidationState.VALID) {
            // Same flow as the birth date, reading 8–13 with the check digit at 14; the century
            // comes from completeYearDigitsValidTo when no eight-character expiry date is already
            // stored.
            String dateOfExpiry = StringCorrections.replaceLetterByNumber(mrzLine2.substring(DOE_START_POSITION, DOE_END_POSITION));
            String yearExpiry = dateOfExpiry.substring(0, 2);
            String monthExpiry = dateOfExpiry.substring(2, 4);
            String dayExpiry = dateOfExpiry.substring(4, 6);

            String checkDateOfExpiry = StringCorrections.replaceLetterByNumber(mrzLine2.substring(DOE_END_POSITION, DOE_CHECK_POSITION));

            if (validDate(dayExpiry, monthExpiry, yearExpiry)) {
                // Set DOE
                document.setMrzDoe(dateOfExpiry);
                document.setCheckDateOfExpiry(checkDateOfExpiry);

                if (controlDigitIsCorrect(dateOfExpiry, checkDateOfExpiry)) {
                    document.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);

                    // Rebuild it with more reliable data
                    dateOfExpiry = dayExpiry + "/" + monthExpiry + "/" +
                            ((document.getDateOfExpiry() != null && document.getDateOfExpiry().length() == 8)
                                    ? document.getDateOfExpiry().substring(4, 6) + yearExpiry
                                    : StringCorrections.completeYearDigitsValidTo(yearExpiry));
                    document.setDateOfExpiry(dateOfExpiry);
                } else {
                    document.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
                }
            }
        }

        // Nationality
        if (document.getNationality() == null) {
            // The closest code is kept on the inner document whenever its distance beats the best
            // so far, but the helper's own nationality is set only on an exact match, which also
            // ends this block on later scans.
            LevenshteinResult result = StringCorrections.nationalityByDistance(mrzLine2.substring(NATIONALITY_START_POSITION, NATIONALITY_END_POSITION));
            if (result.getDistance() < document.getDistances().getNationalityDistance()) {
                document.getDistances().setNationalityDistance(result.getDistance());
                document.getDocument().setNationality(result.getResult());
            }
            if (result.getDistance() == 0) {
                document.setNationality(result.getResult());
            }
            // A line of the wrong length has its recorded distance raised by one, so a later
            // correct-length line with an equally close match can replace it.
            if (mrzLine2.length() != MRZ_LINE_LENGTH) {
                document.getDistances().setNationalityDistance(document.getDistances().getNationalityDistance() + 1);
            }
        }

        parseOptionalDataElementsInLine2(document, mrzLine2);

        // Composite check
        if (mrzLine2.length() >= MRZ_LINE_LENGTH) {
            // Read only when the line is long enough to avoid StringIndexOutOfBoundsException; a
            // short line leaves any earlier composite digit in place.
            document.setCheckComposite(StringCorrections.replaceLetterByNumber(mrzLine2.substring(COMPOSITE_CHECK_POSITION - 1, COMPOSITE_CHECK_POSITION)));
        }

        composeMRZLine2(document, mrzLine2);

        return document;
    }

    private void composeMRZLine2(IDDocumentHelper document, String mrzLine2) {
        String mrzExpirationDate = document.getMrzDob() != null ? (document.getMrzDob() + document.getCheckDateOfBirth()) : "???????";
        StringBuffer tempLine2 = new StringBuffer(mrzExpirationDate);

        String gender = document.getGender() != null ? document.getGender() : "?";
        tempLine2.append(gender);

        mrzExpirationDate = document.getMrzDoe() != null ? (document.getMrzDoe() + document.getCheckDateOfExpiry()) : "???????";
        tempLine2.append(mrzExpirationDate);

        String nationality = document.getNationality() != null ? document.getNationality() : "???";
        tempLine2.append(nationality);

        composeOptionalDataElementsInLine2(document, mrzLine2, tempLine2);

        // Padding to 29 leaves the composite check digit as the 30th character.
        addFillerCharacters(tempLine2, 29); // Leave room for the composite check digit

        String compositeCheckDigit = document.getCheckComposite() != null ? document.getCheckComposite() : "?";
        tempLine2.append(compositeCheckDigit);

        document.setMrzLine2(tempLine2.toString());
    }

    @Override
    protected void afterValidateMRZ(IDDocumentHelper document) {
        // The personal number has no check of its own here, so its validation state follows the
        // composite check.
        document.setValidationPersonalNumber(document.getValidationMRZCheckComposite());
    }

    @Override
    protected void parseLine3(IDDocumentHelper document, String line3) {
        String old = document.getNationality();
        // Nationality is forced to ESP only while the name corrector runs and is restored at the
        // end, so the corrector calls see that value and the document keeps its own.
        document.setNationality("ESP");
        // Truncated when the last character is not '<' filler; an empty line gives -1 on both
        // sides and counts as not truncated.
        document.setNameTruncated(line3.lastIndexOf("<") != (line3.length() - 1));
        // '<<' separates surname from given names; single '<' inside each part become spaces
        // below.
        String[] name = line3.split("<<");
        if (name.length >= 2) {
            // A zero surname distance means an exact surname is already stored, so it is left
            // alone.
            if (document.getDistances().getSurnameDistance() != 0) {
                String namePart = StringCorrections.replaceNumberByLetter(name[0].replace("<", " "));
                String[] blankParts = namePart.split(" ");
                // Exactly two words are corrected separately as first and second surname, then
                // merged; any other word count is stored as read with distance 0, which stops
                // later scans from changing it.
                if (blankParts.length == 2) {
                    nameSurnameCorrector.firstNameCorrections(document, blankParts[0], 1);
                    nameSurnameCorrector.secondNameCorrections(document, blankParts[1], 1);
                    nameSurnameCorrector.mergeSurnames(document);
                } else {
                    document.setSurname(namePart.trim());
                    document.getDistances().setSurnameDistance(0);
                }
            }
            // Given names are corrected until their distance reaches 0; name[1] is the text
            // between the first and second '<<'.
            if (document.getDistances().getNameDistance() != 0) {
                String namePart2 = StringCorrections.replaceNumberByLetter(name[1].replace("<", " "));
                nameSurnameCorrector.nameCorrection(document, namePart2, 2, true, false);
            }
        }
        document.setNationality(old);
    }

    @Override
    protected void composeMRZLine1(IDDocumentHelper document, String mrzLine1) {
        String documentCode = document.getDocumentCode();
        String issuingState = document.getIssuingState() != null ? document.getIssuingState() : "???";

        // Document Number
        StringBuffer documentNumber = new StringBuffer("???????");
        // A known document number is padded with filler to seven characters; otherwise seven '?'
        // hold its place.
        if (document.getDocumentNumber() != null) {
            documentNumber = new StringBuffer(document.getDocumentNumber());
            addFillerCharacters(documentNumber, 7);
        }
        String optionalDataToSet = document.getMrzOptionalDataElementsUpplerLine() != null ? document.getMrzOptionalDataElementsUpplerLine() : "?";

        // Order is code, issuing state, number, a '<' separator, then the optional character or
        // '?', padded to full line length.
        StringBuffer tempLine1 = new StringBuffer(documentCode + issuingState + documentNumber + "<" + optionalDataToSet);

        composeOptionalDataElementsInLine1(document, mrzLine1, tempLine1);

        addFillerCharacters(tempLine1, MRZ_LINE_LENGTH);
        document.setMrzLine1(tempLine1.toString());
    }

    private void composeMRZLine3(IDDocumentHelper document) {

        // Spaces become '<' and accents are stripped according to the document nationality;
        // missing parts get fixed runs of 16 and 10 '?'.
        String surname = document.getSurname() != null
                ? StringCorrections.removeAccents(document.getSurname().replaceAll(" ", "<"), document.getNationality())
                : "????????????????";
        String secondName = document.getName() != null
                ? StringCorrections.removeAccents(document.getName().replaceAll(" ", "<"), document.getNationality())
                : "??????????";
        StringBuffer tempLine3 = new StringBuffer(surname + "<<" + secondName);

        addFillerCharacters(tempLine3, MRZ_LINE_LENGTH);
        document.setMrzLine3(tempLine3.toString());
    }

    /**
     * Parse MRZ Line 3
     * 
     * @param document
     *        The document where to set the parsed data.
     * @param mrzLine3
     *        The MRZ Line 3 text.
     */
    private IDDocumentHelper parseMRZLine3(IDDocumentHelper document, String mrzLine3) {

        // Names are updated first so composeMRZLine3 rebuilds from the corrected values.
        parseLine3(document, mrzLine3);

        composeMRZLine3(document);

        return document;
    }

    @Override
    public void validateMRZ(IDDocumentHelper document) {

        // Global validation
        if (document.getValidationMRZ() != MobbScanValidationState.VALID) {
            // Composite input is document number, birth date and expiry date, each followed by its
            // check digit, then the middle-line optional data.
            String compositeDataToCheckString = document.getMrzDocumentNumber() + document.getCheckDocumentNumber() + document.getMrzDob()
                    + document.getCheckDateOfBirth() + document.getMrzDoe() + document.getCheckDateOfExpiry() + document.getMrzOptionalDataElementsMiddleLine();

            boolean controlDigitOK = controlDigitIsCorrect(compositeDataToCheckString, document.getCheckComposite());
            document.setValidationMRZCheckComposite(controlDigitOK ? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);

            // The zone is VALID only with a passing composite check, a non-empty nationality and
            // all three field checks VALID; a document already VALID skips this block and keeps
            // that state.
            if (!controlDigitOK
                    || isEmpty(document.getNationality())
                    || document.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID
                    || document.getValidationMRZCheckDateOfBirth() != MobbScanValidationState.VALID
                    || document.getValidationMRZCheckDateOfExpiry() != MobbScanValidationState.VALID) {
                // Document is not valid
                document.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            } else {
                // Document is valid
                document.setValidationMRZ(MobbScanValidationState.VALID);
            }
        }

        // Runs on every call, including for an already-valid document, so the personal-number
        // state always follows the composite state.
        afterValidateMRZ(document);
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        // False lets the document number keep letters; validateCHE receives this flag.
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper document, String mrzLine1) {
        // Letters misread in the single optional character at index 14 are mapped to digits.
        document.setMrzOptionalDataElementsUpplerLine(StringCorrections.replaceLetterByNumber(mrzLine1.substring(LINE1_OPTIONAL_CODE_START, LINE1_OPTIONAL_CODE_END)));
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper document, String mrzLine2) {
        // Nothing to do
    }

    /**
     * composeMRZLine1 already appends the optional character itself, so this hook adds nothing.
     */
    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper document, String mrzLine1, StringBuffer tempLine1) {
        // Nothing to do
    }

    /**
     * composeMRZLine2 pads straight to the composite digit, with no optional data in between.
     */
    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper document, String mrzLine2, StringBuffer tempLine2) {
        // Nothing to do
    }

}
