package com.renrolia.mobbscan.document.iddocumentmrz.parser;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentHelperDistances;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.document.passport.PassportUtilCommons;
import com.renrolia.mobbscan.document.slv.idcardv1.tools.SLVPersonalNumberCorrections;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentNumberCorrections;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

/**
 * Parser utility class for TD1 mrz data. Provides static methods to parse the lines, parts and also to compose it.
 */
public abstract class MRZParserTD1 extends MRZParser {

    /*
    Layout (0-based indexes, 30 chars per line):
        |______________________________
        |0: 2 chars doc code
        |2: 3 chars issuing state
        |5: 9 chars doc number
        |14: 1 char doc number CD
        |15: 15 chars optional data
        |______________________________
        |0: 6 chars dob (yyMMdd)
        |6: CD for dob
        |7: sex character
        |8: 6 chars expiry date (yyMMdd)
        |14: CD for expiry date
        |15: 3 chars Nationality
        |18: 11 chars optional data
        |29: CD for composite check
        |______________________________
        |0: surname << names
     */

    public static IDDocumentHelper parseMRZTD1(IDDocumentHelper iDDocumentHelper, List<String> lines) throws Exception {

        // Any other line count leaves the helper untouched. The parsers index fixed positions up
        // to 30 characters, so each line is expected to be at least that long.
        if (lines.size() == 3) {
            // Parse strings
            parseMRZTD1Line1(iDDocumentHelper, lines.get(0));
            parseMRZTD1Line2(iDDocumentHelper, lines.get(1));
            parseMRZTD1Line3(iDDocumentHelper, lines.get(2));

            // compose lines with corrected values
            composeMRZTD1Lines(iDDocumentHelper, MRZParserUtils.TD1_MRZ_LINE_LENGTH);

            // validate document
            validateMRZTD1(iDDocumentHelper);
        }

        // Returns the same instance it was given, with its fields filled in, so callers can chain
        // further calls on it.
        return iDDocumentHelper;
    }

    /**
     * Runs in a fixed order: document code, then issuing state, then document number, then
     * optional data. parseDocumentNumber picks its pattern from the issuing state, and the
     * Portugal and Belgium optional-data branches read the document number just stored.
     */
    private static void parseMRZTD1Line1(IDDocumentHelper iDDocumentHelper, String line1) {

        // document code
        if (iDDocumentHelper.getDocumentCode() == null) {

            // German IDs may carry extra characters before the MRZ start
            if (iDDocumentHelper.getDocument() instanceof DEUIDCard && line1.length() > MRZParserUtils.TD1_MRZ_LINE_LENGTH && line1.contains("IDD")) {
                // Cuts off anything before "IDD" so the code starts at index 0, then right-pads
                // with '<' so that fixed offsets such as 5..14 still exist.
                line1 = StringUtils.rightPad(line1.substring(line1.indexOf("IDD")), MRZParserUtils.TD1_MRZ_LINE_LENGTH, "<");
            }

            // Read only while no code is stored yet. Digits in the two-character code are mapped
            // to look-alike letters, because the code is alphabetic.
            String documentCode = StringCorrections.replaceNumberByLetter(line1.substring(0, 2)); // chars 1-2
            iDDocumentHelper.setDocumentCode(documentCode);

        }

        // issuing state/country
        if (!iDDocumentHelper.getValidationIssuingState().equals(MobbScanValidationState.VALID)) {
            String originIssuingState = StringCorrections.replaceNumberByLetter(line1.substring(2, 5)); // chars 3-5
            String issuingState;
            // German cards print the short code "D<<", and "<D<" is the same code shifted by one.
            // Slovenian cards print "SI<". Both become three-letter codes here, and
            // composeMRZTD1Line1 maps them back when it rebuilds the line.
            if(originIssuingState.equals("D<<") || originIssuingState.equals("<D<")){
                issuingState = "DEU";
            }
            else if (originIssuingState.equals("SI<")) {
                issuingState = "SVN";
            }
            else {
                issuingState = originIssuingState;
            }
            // Only an exact match with a known code (distance 0) makes the state VALID. The code
            // stored on the helper is the read or mapped value, not the nearest match the distance
            // search found.
            LevenshteinResult result = StringCorrections.nationalityByDistance(issuingState);
            iDDocumentHelper.setIssuingState(issuingState);
            if (result.getDistance() == 0) {
                iDDocumentHelper.setValidationIssuingState(MobbScanValidationState.VALID);
            } else {
                iDDocumentHelper.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
            }
        }

        // document number and its check character
        parseDocumentNumber(iDDocumentHelper, line1);

        // optional data elements
        parseOptionalDataElementsInLine1(iDDocumentHelper, line1);

        composeMRZTD1Line1(iDDocumentHelper, line1);
    }

    /**
     * Returns early only when the check digit already passed without a letter swap. The ESP swap
     * path below records distance 1, so a number fixed by a swap is parsed again on the next call.
     */
    public static void parseDocumentNumber(IDDocumentHelper iDDocumentHelper, String line1) {
        if (iDDocumentHelper.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID) && iDDocumentHelper.getDistances().getDocumentNumberDistance() <= 0) {
            return;
        }
        // Fallback layout with no pattern: nine characters at indexes 5..13, with the check
        // character at index 14.
        int lengthDocumentNumber = 9;
        String documentNumber="";
        // a country pattern is only used when the issuing state is known
        String issuingState = iDDocumentHelper.getIssuingState();
        // A country-specific number pattern is used only when the issuing state matched a known
        // code exactly. Otherwise the fixed nine-character fallback in the else branch applies.
        if (issuingState != null && iDDocumentHelper.getValidationIssuingState() == MobbScanValidationState.VALID) {
            String documentNumberPattern;
            if (iDDocumentHelper.getDocumentType() == MobbScanDocumentType.ESPIDCardV2 || iDDocumentHelper.getDocumentType() == MobbScanDocumentType.ESPIDCardV3) {
                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern("ESP_V2_V3");
            } else if (iDDocumentHelper.getIssuingState().equals("ESP") && Character.isLetter(line1.charAt(5 + 8))) {
                // Spanish v1 format: a letter at the last document number position

                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern("ESP_V1");

                // A letter at index 13, the last of the nine number positions, marks the Spanish
                // V1 layout. Here the nine characters and the check at index 14 are also checked
                // as a personal number.
                PersonalNumberCorrections.validatePersonalNumberFormat(iDDocumentHelper, line1.substring(5, 14), line1.substring(14, 15));
            }
            else if (iDDocumentHelper.getIssuingState().equals("ESP") && Character.isLetter(line1.charAt(5)) && !Character.isLetter(line1.charAt(6))) { // check if it is NIE number
                // A letter at index 5 followed by a non-letter at index 6 is taken as a NIE-style
                // number.
                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern("ESP_NIE");
            }
            else if (iDDocumentHelper.getIssuingState().equals("ESP")) {
                // valid for cases of v2 and v3
                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern("ESP_V2_V3");
            }
            else if (iDDocumentHelper.getIssuingState().equals("ITA") && !line1.substring(1, 2).equals("<")) {
                // For ITA, a non-'<' second character of the document code selects the V1 pattern.
                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern("ITA_V1");
            }
            else {
                documentNumberPattern = MRZParserUtils.getIDDocumentNumberPattern(iDDocumentHelper.getDocumentCode(), iDDocumentHelper.getNationality(), iDDocumentHelper.getIssuingState());
            }
            // The pattern length sets both the number length and the check position. With length 9
            // the number is read from indexes 5..13 and the check from 14; with length 8 the check
            // is read from index 13.
            lengthDocumentNumber = documentNumberPattern.length();
            documentNumber = line1.substring(5, 5 + lengthDocumentNumber);
            documentNumber = MRZParserUtils.documentNumberCorrectionWithPattern(documentNumber, documentNumberPattern);
            
        }
        else {
            // Without a pattern, the nine characters are taken as they are, except that letter O/U
            // confusions are turned into zeros by the helper.
            documentNumber = PassportUtilCommons.replaceOuByZero(line1.substring(5, 14)); // chars 6-14
        }
        // Letters read in the check position are mapped to look-alike digits, because the check
        // character is numeric.
        String checkDocNumber = StringCorrections.replaceLetterByNumber(line1.substring(5 + lengthDocumentNumber, 5 + lengthDocumentNumber + 1)); // char 15
        iDDocumentHelper.setCheckDocumentNumber(checkDocNumber);
        // Tests the number against its check character. All later branches depend on this flag.
        boolean isValid = MRZParserUtils.controlDigitIsCorrect(documentNumber, checkDocNumber);

        // common OCR letter confusions on ESP V2/V3 cards
        if(!isValid && (iDDocumentHelper.getDocumentType() == MobbScanDocumentType.ESPIDCardV2 || iDDocumentHelper.getDocumentType() == MobbScanDocumentType.ESPIDCardV3)) {
            // Spanish V2/V3 cards only: on a failed check, the H/M, U/W and Q/O confusions are
            // tried, each pair applied to the whole number, and the check is then run again.
            String originalDocumentNumber = documentNumber;
            documentNumber = fixesOCRCommonIssues(documentNumber,"H", "M");
            documentNumber = fixesOCRCommonIssues(documentNumber,"U", "W");
            documentNumber = fixesOCRCommonIssues(documentNumber,"Q", "O");
            if(!originalDocumentNumber.equals(documentNumber)){
                // Distance 1 marks the number as corrected by a swap. This keeps the early return
                // at the top of the method from treating the number as settled.
                iDDocumentHelper.getDistances().setDocumentNumberDistance(1);
            }
            else{
                iDDocumentHelper.getDistances().setDocumentNumberDistance(0);
            }
            isValid = MRZParserUtils.controlDigitIsCorrect(documentNumber, checkDocNumber);
        }
        else if(isValid){
            // A number that passes without any swap gets distance 0, which makes a later call
            // return early.
            iDDocumentHelper.getDistances().setDocumentNumberDistance(0);
        }

        if (isValid) {
            if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("DEU")){
                // German numbers go through their own validator instead of the letter-count rule
                // below.
                DocumentNumberCorrections.validateGermanV2(iDDocumentHelper, line1, false);
            }
            else {
                int numberOfLetters = PassportUtilCommons.numberOfLetters(documentNumber);
                // Accepted when the number has at most four letters. For Spanish ID card types,
                // exactly three letters are required. For example, a number with three letters
                // passes for a Spanish ID card, while one with a single letter fails even if its
                // check digit is right.
                if (numberOfLetters <= 4 && (!MRZParserUtils.isESPIDCard(iDDocumentHelper.getDocumentType()) || numberOfLetters == 3)) {
                    // The plain number drops the '<' fillers, while the MRZ form keeps them so the
                    // line can be rebuilt at the same width.
                    iDDocumentHelper.setDocumentNumber(documentNumber.replaceAll("<",""));
                    iDDocumentHelper.setMrzDocumentNumber(documentNumber);
                    iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.VALID);
                } else {
                    iDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
                    iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                }
            }
        } else {
            // Even when the check fails, the number is stored so that the composed line and the
            // validation steps still have a value to work with.
            iDDocumentHelper.setDocumentNumber(documentNumber.replaceAll("<",""));
            iDDocumentHelper.setMrzDocumentNumber(documentNumber);
            iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
            iDDocumentHelper.setValidationDocumentNumber(MobbScanValidationState.NOT_VALID);
        }
    }

    /**
     * Swaps in one direction only: if c1 occurs, every c1 becomes c2; otherwise every c2 becomes
     * c1. For example, with ("Q","O") the text "QO1" becomes "OO1", so mixed strings never swap
     * both ways.
     */
    private static String fixesOCRCommonIssues(String document, String c1, String c2){
        if(document.contains(c1)){
            document = document.replace(c1, c2);
        }
        else if(document.contains(c2)){
            document = document.replace(c2, c1);
        }
        return document;
    }

    private static IDDocumentHelper parseMRZTD1Line2(IDDocumentHelper iDDocumentHelper, String line2) {

        // The same distances object held by the helper; writing to it updates the helper.
        IDDocumentHelperDistances distances = iDDocumentHelper.getDistances();


        // date of birth
        if (!iDDocumentHelper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)) {
            // Letters are mapped to look-alike digits before the yyMMdd date is split into year,
            // month and day.
            String dob = StringCorrections.replaceLetterByNumber(line2.substring(0, 6)); // chars 1-6
            String yearDob = dob.substring(0, 2);
            String monthDob = dob.substring(2, 4);
            String dayDob = dob.substring(4, 6);
            String digitControlDob = StringCorrections.replaceLetterByNumber(line2.substring(6, 7)); // char 7
            iDDocumentHelper.setMrzDob(dob);
            iDDocumentHelper.setCheckDateOfBirth(digitControlDob);

            // The date is checked first. Only a real calendar date gets a full date and a
            // check-digit test.
            if(MRZParserUtils.validDate(dayDob, monthDob, yearDob)) {
                iDDocumentHelper.setValidationDateOfBirth(MobbScanValidationState.VALID);

                // The result is dd/MM/ plus a four-digit year from the birth-year helper. For
                // example, "850312" becomes "12/03/" followed by the expanded year.
                String fullDateOfBirth = dayDob + "/" + monthDob + "/" + StringCorrections.completeYearDigitsOfBirth( yearDob );
                iDDocumentHelper.setDateOfBirth( fullDateOfBirth );

                if( MRZParserUtils.controlDigitIsCorrect(dob, digitControlDob) ) {
                    iDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
                }
                else if( iDDocumentHelper.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.NOT_CHECKED ){
                    iDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
                }
            }
            else{
                // if dob is NOT valid, we assume MRZCheck is also NOT valid
                iDDocumentHelper.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                // An impossible date also fails the MRZ check, without running the check-digit
                // test.
                iDDocumentHelper.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
            }

        }

        // sex
        if (!iDDocumentHelper.getValidationGender().equals(MobbScanValidationState.VALID)) {
            // The result carries the corrected value, its distance and the raw input character.
            // The branches below test both the distance and the raw input.
            LevenshteinResult result = StringCorrections.genderCorrectionWithDistance(line2.substring(7, 8));
            iDDocumentHelper.setGender(result.getResult());
            // An exact match is accepted, except a Mexican 'M'. On Mexican cards 'M' means female,
            // so that case falls through to the MEX branch.
            if(result.getDistance() == 0 && !("MEX".equals(iDDocumentHelper.getIssuingState()) && result.getInput().equals("M"))){
                distances.setGenderDistance(result.getDistance());
                iDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
            }
            // German IDs may leave the sex field empty
            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("DEU") && result.getInput().equals("<")){
                // Keeps the raw '<' as the gender value instead of the corrected one.
                iDDocumentHelper.setGender(result.getInput());
                iDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
            }
            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("MEX") ) {
                // Mexican cards use H for male and M for female. Any other input leaves the
                // validation state unchanged.
                if(result.getInput().equals("H")){
                    iDDocumentHelper.setGender("M");
                    iDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
                }else if(result.getInput().equals("M")) {
                    iDDocumentHelper.setGender("F");
                    iDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
                }
            }
            else if(result.getInput().equals("H")){
                // Outside Mexico, 'H' is also accepted and stored as is.
                iDDocumentHelper.setGender(result.getInput());
                iDDocumentHelper.setValidationGender(MobbScanValidationState.VALID);
            }
            else{
                iDDocumentHelper.setValidationGender(MobbScanValidationState.NOT_VALID);
            }
        }



        // date of expiration
        if (!iDDocumentHelper.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)) {
            // Same letter-to-digit step and yyMMdd split as the date of birth, using indexes
            // 8..13, with the check at 14.
            String doe = StringCorrections.replaceLetterByNumber(line2.substring(8, 14)); // chars  9-14
            String yearDoe = doe.substring(0, 2);
            String monthDoe = doe.substring(2, 4);
            String dayDoe = doe.substring(4, 6);
            String digitControlDoe = StringCorrections.replaceLetterByNumber(line2.substring(14, 15)); // char 15
            iDDocumentHelper.setMrzDoe( doe );
            iDDocumentHelper.setCheckDateOfExpiry( digitControlDoe );
            // Stored at first with a two-digit year. It is replaced by the four-digit form only
            // when the date turns out valid.
            iDDocumentHelper.setDateOfExpiry( dayDoe + "/" + monthDoe + "/" + yearDoe );
            if(iDDocumentHelper.getCheckDateOfExpiry() == null){
                digitControlDoe = line2.substring(14, 15);
            }
            if(MRZParserUtils.validDate(dayDoe, monthDoe, yearDoe)) {
                iDDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);

                String fullDateOfExpiry = dayDoe + "/" + monthDoe + "/" + StringCorrections.completeYearDigitsValidTo( yearDoe );
                iDDocumentHelper.setDateOfExpiry( fullDateOfExpiry );
                // Must run after the full expiry date is stored, because it works on the helper's
                // expiry date.
                MRZParserUtils.checkDocumentExpired( iDDocumentHelper );

                if (MRZParserUtils.controlDigitIsCorrect(doe, digitControlDoe)) {
                    iDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
                } else if( iDDocumentHelper.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.NOT_CHECKED ){
                    iDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
                }
            }
            else{
                // if doe is NOT valid, we assume MRZCheck is also NOT valid
                iDDocumentHelper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                iDDocumentHelper.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
            }

        }

        // Nationality
        if (!iDDocumentHelper.getValidationNationality().equals(MobbScanValidationState.VALID)) {
            String originNationality = StringCorrections.replaceNumberByLetter(line2.substring(15, 18)); // chars 16-18
            String nationality;
            // Any three characters within one edit of "D<<" are taken as Germany. For example,
            // "DX<" becomes DEU, and "NLO" is within one edit of "NLD" and becomes NLD.
            if(StringUtils.getLevenshteinDistance(originNationality, "D<<") > 1){
                if(originNationality.equals("SI<")) {
                    nationality = "SVN";
                }
                else if(StringUtils.getLevenshteinDistance(originNationality, "NLD") <= 1){
                    nationality = "NLD";
                }
                else {
                    nationality = originNationality;
                }
            }
            else {
                // Germany
                nationality = "DEU";
            }
            iDDocumentHelper.setNationality(nationality);
            // As with the issuing state, only an exact match with a known code counts as VALID.
            // The stored value is the mapped one.
            LevenshteinResult result = StringCorrections.nationalityByDistance(nationality);
            if(result.getDistance() == 0){
                iDDocumentHelper.setValidationNationality(MobbScanValidationState.VALID);
            }
            else{
                iDDocumentHelper.setValidationNationality(MobbScanValidationState.NOT_VALID);
            }
        }

        // MRZ check composite
        String checkComposite = StringCorrections.replaceLetterByNumber(line2.substring(29, 30));
        // The composite check character at index 29 is read on every call, with no VALID guard.
        // validateMRZTD1 later tests it.
        iDDocumentHelper.setCheckComposite(checkComposite);


        // optional data elements
        parseOptionalDataElementsInLine2(iDDocumentHelper, line2);

        composeMRZIDLine2(iDDocumentHelper, line2);
        return iDDocumentHelper;
    }

    /**
     * Runs only while no middle-line optional data is stored. MEX and RKS keep all 11 characters,
     * with letters mapped to digits and fillers kept. Other states strip '<' and keep the result
     * only if more than three characters remain, so "AB12<<<<<<<" keeps "AB12" while "AB1<<<<<<<<"
     * is dropped.
     */
    private static void parseOptionalDataElementsInLine2(IDDocumentHelper iDDocumentHelper, String line2) {
        if (iDDocumentHelper.getMrzOptionalDataElementsMiddleLine().isEmpty()) {             // optional data elements
            if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("MEX")) {
                String optionalDataElements = StringCorrections.replaceLetterByNumber(line2.substring(18, 18 + 11)); // chars 19-29

                iDDocumentHelper.setMrzOptionalDataElementsMiddleLine(optionalDataElements);
            } else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("RKS")) {
                String optionalDataElements = StringCorrections.replaceLetterByNumber(line2.substring(18, 18 + 11)); // chars 19-29

                iDDocumentHelper.setMrzOptionalDataElementsMiddleLine(optionalDataElements);
            } else {
                String optionalDataElements = line2.substring(18, 18 + 11).replaceAll("<",""); // chars 19-29
                if (optionalDataElements.replace("<", "").length() > 3) {
                    iDDocumentHelper.setMrzOptionalDataElementsMiddleLine(optionalDataElements);
                }
            }
        }
    }

    private static IDDocumentHelper parseMRZTD1Line3(IDDocumentHelper iDDocumentHelper, String line3) throws Exception {
        // The truncation flag is set from the raw line before any name correction.
        iDDocumentHelper.setNameTruncated( PassportUtilCommons.checkTruncatedName(line3) );
        // name
        String[] nameStrings = line3.substring(0, line3.length() ).split("<<");
        // Java's split drops trailing empty strings, so "SMITH<<JOHN<PAUL<<<<" gives
        // ["SMITH","JOHN<PAUL"] and passes, while "SMITH<<<<<<" gives just ["SMITH"] and marks
        // both names NOT_VALID.
        if (nameStrings.length >= 2) {
            iDDocumentHelper.setValidationNameNotEmpty(MobbScanValidationState.VALID);
            iDDocumentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.VALID);

            // Single '<' between name parts becomes a space, and digits are mapped to look-alike
            // letters. For example, "JOHN<PAUL" becomes "JOHN PAUL".
            String surname = nameStrings[0].replace("<", " ");
            surname = StringCorrections.replaceNumberByLetter(surname).trim();
            surname = MRZParserUtils.basicNameCorrections(surname);
            iDDocumentHelper.setSurname(surname);

            String name = nameStrings[1].replace("<", " ");
            // Short words are removed, so single-letter OCR noise between given names is dropped.
            name = PassportUtilCommons.removeShortWords(StringCorrections.replaceNumberByLetter(name));
            name = MRZParserUtils.basicNameCorrections(name);
            iDDocumentHelper.setName(name);
        } else {
            iDDocumentHelper.setValidationNameNotEmpty(MobbScanValidationState.NOT_VALID);
            iDDocumentHelper.setValidationSurnameNotEmpty(MobbScanValidationState.NOT_VALID);
        }

        composeMRZIDLine3(iDDocumentHelper);
        return iDDocumentHelper;
    }

    /**
     * Joins the three composed lines. A missing or empty line is replaced by lenthLine '<'
     * characters, so with 30-character lines the result is 90 characters long.
     */
    private static void composeMRZTD1Lines(IDDocumentHelper iDDocumentHelper, int lenthLine) {
        String none = "";

        for (int i = 0; i < lenthLine; i++) {
            none += "<";
        }

        StringBuffer mrzFront = new StringBuffer("");

        // line 1
        if ((iDDocumentHelper.getMrzLine1() != null) && (iDDocumentHelper.getMrzLine1().length() > 0))
            mrzFront.append(iDDocumentHelper.getMrzLine1());
        else
            mrzFront.append(none);

        // line 2
        if ((iDDocumentHelper.getMrzLine2() != null) && (iDDocumentHelper.getMrzLine2().length() > 0))
            mrzFront.append(iDDocumentHelper.getMrzLine2());
        else
            mrzFront.append(none);

        // line 3
        if ((iDDocumentHelper.getMrzLine3() != null) && (iDDocumentHelper.getMrzLine3().length() > 0))
            mrzFront.append(StringCorrections.removeAccents(iDDocumentHelper.getMrzLine3(), iDDocumentHelper.getNationality()));
        else
            mrzFront.append(none);

        iDDocumentHelper.setMrz(mrzFront.toString());
    }


    private static void parseOptionalDataElementsInLine1(IDDocumentHelper iDDocumentHelper, String line1) {
        // Parse optional data and check digit
        if (!iDDocumentHelper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)){
            String personalIDNumber = null;
            String personalIDNumberCheckDigit = null;
            boolean checkDigitIsCorrect = false;
            if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("ESP")) {
                // For ESP, the eight characters at 15..22 and the character at 23 are first
                // checked for personal-number format. This happens before the IR/IX split below.
                PersonalNumberCorrections.validatePersonalNumberFormat(iDDocumentHelper, line1.substring(15, 23), line1.substring(23, 24));
                // IR and IX cards read the personal number from index 16. The check character
                // follows it at index 24.
                if (iDDocumentHelper.getDocumentCode() != null && (iDDocumentHelper.getDocumentCode().equals("IR") || iDDocumentHelper.getDocumentCode().equals("IX"))) {
                    // The leading letter comes from index 16 and seven digits from 17..23. The
                    // check letter at index 24 is mapped to a letter, because the Spanish check is
                    // alphabetic.
                    String personalIDNumberPart1 = StringCorrections.replaceNumberByLetter(line1.substring(16, 17));
                    String personalIDNumberPart2 = StringCorrections.replaceLetterByNumber(line1.substring(17, 24));
                    personalIDNumber = personalIDNumberPart1 + personalIDNumberPart2;
                    // check digit
                    personalIDNumberCheckDigit = StringCorrections.replaceNumberByLetter(line1.substring(24, 25));
                }
                else  {
                    // Eight digits come from 15..22 and the check letter from 23. Digits read in
                    // the check position are mapped to letters.
                    personalIDNumber = StringCorrections.replaceLetterByNumber(line1.substring(15, 15 + 8)); // chars 16-23
                    personalIDNumberCheckDigit = StringCorrections.replaceNumberByLetter(line1.substring(23, 24)); // char 24
                    // An all-filler personal number makes the document type Spanish V1, which
                    // changes later checks that branch on type.
                    if (personalIDNumber.replaceAll("<","").length() == 0){
                        // an empty personal number marks a V1 card
                        iDDocumentHelper.setDocumentType(MobbScanDocumentType.ESPIDCardV1);
                    }
                }
            }
            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("PRT")){
                // Portugal: the document number is used as personal number

                if ( iDDocumentHelper.getDocumentNumber() != null && iDDocumentHelper.getValidationDocumentNumber() == MobbScanValidationState.VALID && iDDocumentHelper.getValidationMRZCheckDocumentNumber() == MobbScanValidationState.VALID ) {
                    // Portugal reuses the already validated document number, its MRZ form and its
                    // check as the personal number.
                    iDDocumentHelper.setPersonalNumber( iDDocumentHelper.getDocumentNumber() );
                    iDDocumentHelper.setMrzPersonalNumber( iDDocumentHelper.getMrzDocumentNumber() );
                    iDDocumentHelper.setCheckPersonalNumber( iDDocumentHelper.getCheckDocumentNumber() );
                    iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                }
                // Returning here also skips the presence check at the end of the method.
                if(iDDocumentHelper.getValidationMRZCheckPersonalNumber().equals(MobbScanValidationState.VALID)) {
                    return;
                }
            }

            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("CHL")){
                // Chile: one letter at index 15 and two digits at 16..17. The first two characters
                // become the number and the third becomes its check. The result is marked VALID
                // without computing any check.
                String personalIDNumberPart1 = StringCorrections.replaceNumberByLetter(line1.substring(15, 15 + 1)); // char 16
                String personalIDNumberPart2And3 = StringCorrections.replaceLetterByNumber(line1.substring(15 + 1, 15 + 3)); // chars 17-18
                String personalIDNumberAndCD = personalIDNumberPart1 + personalIDNumberPart2And3;
                personalIDNumber = personalIDNumberAndCD.substring(0, 2);
                personalIDNumberCheckDigit = personalIDNumberAndCD.substring(2, 3);
                iDDocumentHelper.setPersonalNumber( personalIDNumber );
                iDDocumentHelper.setMrzPersonalNumber( personalIDNumber );
                iDDocumentHelper.setCheckPersonalNumber( personalIDNumberCheckDigit );
                iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                return;
            }
            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("BEL")){
                // Belgium: up to three non-filler characters at 15..17, with the check at 18. The
                // check is computed over document number + "<" + these characters, so it needs the
                // document number that parseDocumentNumber stored.
                personalIDNumber = StringCorrections.replaceLetterByNumber(line1.substring(15, 15 + 3).replaceAll("<",""));
                personalIDNumberCheckDigit = StringCorrections.replaceLetterByNumber(line1.substring(18, 19));

                if (iDDocumentHelper.getDocumentNumber() != null) {
                    checkDigitIsCorrect = MRZParserUtils.controlDigitIsCorrect(iDDocumentHelper.getDocumentNumber() + "<" + personalIDNumber, personalIDNumberCheckDigit);
                }
                if (checkDigitIsCorrect) {
                    iDDocumentHelper.setPersonalNumber(personalIDNumber);
                    iDDocumentHelper.setMrzPersonalNumber(personalIDNumber);
                    iDDocumentHelper.setCheckPersonalNumber(personalIDNumberCheckDigit);
                    iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                    return;
                }
                // Cleared so that the generic checks below run without this check character.
                personalIDNumberCheckDigit = null;
            }
            else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("SLV")){
                String partDocumentNumber = line1.substring(5, 14);
                String partUnknown = line1.substring(15, 15 + 1);
                // El Salvador: the nine characters at 5..13 and the character at 15 go to the DUI
                // validator.
                SLVPersonalNumberCorrections.validateDUI(iDDocumentHelper, partDocumentNumber, partUnknown, line1);
                // personalIDNumber stays null in this branch, so the presence check at the end of
                // the method leaves the personal number null and NOT_CHECKED for SLV.
                iDDocumentHelper.setMrzPersonalNumber(null);
                if (iDDocumentHelper.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID)  {
                    // If the document number has not passed yet, it is rebuilt as the nine
                    // characters + "<" + the character at 15, with the check at index 16.
                    String documentNumberCD = line1.substring(15 + 1, 15 + 2);
                    String mrzDocumentNumber = partDocumentNumber + "<" + partUnknown;
                    iDDocumentHelper.setMrzDocumentNumber( StringCorrections.replaceLetterByNumber(mrzDocumentNumber) );
                    iDDocumentHelper.setCheckDocumentNumber(documentNumberCD);
                    iDDocumentHelper.setDocumentNumber(iDDocumentHelper.getMrzDocumentNumber());

                    if (controlDigitIsCorrect(iDDocumentHelper.getMrzDocumentNumber(), documentNumberCD)) {
                        iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.VALID);
                    } else {
                        iDDocumentHelper.setValidationMRZCheckDocumentNumber(MobbScanValidationState.NOT_VALID);
                    }
                }
            }
            else{
                // Splitting on '<' and joining again with '<' removes only trailing fillers,
                // because split drops trailing empties. For example, "AB<<12<<<" becomes "AB<<12",
                // and leading '<' are kept.
                String parsedOptionalData = "";
                String[] parsedOptionalDataParts = line1.substring(15, 30).split("<");
                for (int i = 0; i < parsedOptionalDataParts.length; i++) {
                    String parsedOptionalDataPart = parsedOptionalDataParts[i];
                    parsedOptionalData += parsedOptionalDataPart;
                    if (i != parsedOptionalDataParts.length - 1) {
                        parsedOptionalData += "<";
                    }
                }
                // The raw 15 characters are stored. composeMRZTD1Line1 searches them for the
                // personal number to keep its leading fillers.
                iDDocumentHelper.setMrzOptionalDataElementsUpplerLine( line1.substring(15, 30) );

                personalIDNumber = parsedOptionalData;
                // With more than three characters, the last one is the check. For example,
                // "1234567" gives the number "123456" with check "7". With three or fewer, the
                // check stays null.
                if (parsedOptionalData.length() > 3) {
                    // last char is the check digit
                    personalIDNumberCheckDigit = parsedOptionalData.substring(parsedOptionalData.length() - 1); // last char
                    personalIDNumber = parsedOptionalData.substring(0, parsedOptionalData.length() - 1);
                }
            }
            // personalIDNumber can be null if something is wrong in optional data
            if( personalIDNumber != null &&  personalIDNumber.replace("<","").length() >= 3 ) {
                // validate with different alg. each nation
                if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("ESP")) {
                    // The NIE of IR and IX cards keeps its leading letter.
                    PersonalNumberCorrections.validateNIF(iDDocumentHelper, personalIDNumber, personalIDNumberCheckDigit, line1, iDDocumentHelper.getDocumentCode() != null && (iDDocumentHelper.getDocumentCode().equals("IR") || iDDocumentHelper.getDocumentCode().equals("IX")));
                    // Spanish placeholder "99999999" with letter 'R' is accepted, and so is any
                    // number the NIF validator has just marked VALID.
                    if (personalIDNumber.equals("99999999") && personalIDNumberCheckDigit.equals("R") || iDDocumentHelper.getValidationPersonalNumber().equals(MobbScanValidationState.VALID)) {
                        checkDigitIsCorrect = true;
                    }
                }
                else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("HRV") && MRZParser.controlDigitIsCorrectV3(personalIDNumber, personalIDNumberCheckDigit)) {
                    // Croatia uses the base class's V3 check-digit rule.
                    checkDigitIsCorrect = true;
                }
                else if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("ARE")) {
                    // The UAE is not checked by digit. The personal number must be 14 characters,
                    // start with "784" and continue with "19" or "20". For example, optional data
                    // "784198712345671" loses its last character and leaves "78419871234567",
                    // which passes.
                    if (personalIDNumber.length() == 14) {
                        String documentCountryRegion = personalIDNumber.substring(0, 3);
                        String documentBirthCenturyCode = personalIDNumber.substring(3, 3 + 2);
                        if (documentCountryRegion.equals("784") && (documentBirthCenturyCode.equals("19") || documentBirthCenturyCode.equals("20"))) {
                            checkDigitIsCorrect = true;
                        }
                    }

                }
                else if (MRZParserUtils.controlDigitIsCorrect(personalIDNumber, personalIDNumberCheckDigit)) {
                    // All other states use the standard MRZ check-digit test.
                    checkDigitIsCorrect = true;
                }
                else {
                    // A check character of '<' or '0' is treated as absent, so the state is
                    // NOT_CHECKED rather than NOT_VALID.
                    if (personalIDNumberCheckDigit != null && (personalIDNumberCheckDigit.equals("<") || personalIDNumberCheckDigit.equals("0"))) {
                        // do not consider it as an error
                        iDDocumentHelper.setPersonalNumber( personalIDNumber );
                        iDDocumentHelper.setMrzPersonalNumber( personalIDNumber );
                        iDDocumentHelper.setCheckPersonalNumber( personalIDNumberCheckDigit );
                        iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
                    }
                    else {
                        iDDocumentHelper.setPersonalNumber( personalIDNumber );
                        iDDocumentHelper.setMrzPersonalNumber( personalIDNumber );
                        iDDocumentHelper.setCheckPersonalNumber( personalIDNumberCheckDigit );
                        iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
                    }
                }
                if(checkDigitIsCorrect){
                    // parse data
                    iDDocumentHelper.setCheckPersonalNumber(personalIDNumberCheckDigit);
                    if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("ESP") ) {
                        // Spanish personal numbers are stored with their check letter, for example
                        // "12345678" + "Z". The MRZ form and the check are kept apart.
                        iDDocumentHelper.setPersonalNumber(personalIDNumber + personalIDNumberCheckDigit);
                        iDDocumentHelper.setMrzPersonalNumber(personalIDNumber);
                        iDDocumentHelper.setCheckPersonalNumber(personalIDNumberCheckDigit);
                    } else  {
                        iDDocumentHelper.setPersonalNumber(personalIDNumber);
                        iDDocumentHelper.setMrzPersonalNumber(personalIDNumber);
                    }

                    // check digits is correct
                    iDDocumentHelper.setValidationMRZCheckPersonalNumber( MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationPersonalNumber( MobbScanValidationState.VALID);
                }
                else{
                    // Failures outside Spain keep the values and state already set in the branch
                    // above.
                    if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("ESP")) {
                        iDDocumentHelper.setPersonalNumber(personalIDNumber + personalIDNumberCheckDigit);
                        iDDocumentHelper.setMrzPersonalNumber(personalIDNumber);
                        iDDocumentHelper.setCheckPersonalNumber(personalIDNumberCheckDigit);
                        iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_VALID);
                        iDDocumentHelper.setValidationPersonalNumber( MobbScanValidationState.NOT_VALID);
                    }
                }
            }
            else{
                if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("PRT")) {

                }
            }

        }

        // check that all data are present
        if(iDDocumentHelper.getPersonalNumber() == null || iDDocumentHelper.getMrzPersonalNumber() == null){
            // Both forms are cleared together if either one is missing, so the composers never
            // combine a personal number with a null MRZ form.
            iDDocumentHelper.setPersonalNumber(null);
            iDDocumentHelper.setMrzPersonalNumber(null);
            iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.NOT_CHECKED);
        }
    }

    /**
     * Works out the overall MRZ state from the composite check digit and from completeness. It
     * returns at once if the MRZ is already VALID.
     */
    public static void validateMRZTD1(IDDocumentHelper iDDocumentHelper) {
        if(iDDocumentHelper.getValidationMRZ() == MobbScanValidationState.VALID)
            return;

        // The composite covers, in this order: document number and check, personal number and
        // check, birth date and check, expiry date and check, and the line-2 optional data.
        String composition = iDDocumentHelper.getMrzDocumentNumber() + iDDocumentHelper.getCheckDocumentNumber() + iDDocumentHelper.getMrzPersonalNumber() + iDDocumentHelper.getCheckPersonalNumber() + iDDocumentHelper.getMrzDob() + iDDocumentHelper.getCheckDateOfBirth() + iDDocumentHelper.getMrzDoe()
                + iDDocumentHelper.getCheckDateOfExpiry() + iDDocumentHelper.getMrzOptionalDataElementsMiddleLine();
        // A null field is concatenated as the text "null", and this step removes that text so the
        // field counts as empty.
        composition = composition.replaceAll("null","");
        // check digit for final composition.
        String checkDigitComposition = iDDocumentHelper.getCheckComposite();

        if(iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("PRT")){
            composition = iDDocumentHelper.getMrzLine1().substring(5) + iDDocumentHelper.getMrzLine2().substring(0, 29).replaceAll("[^\\d.]", "");
        }

        boolean checkDigitCompositionIsCorrect = MRZParserUtils.controlDigitIsCorrect(composition, checkDigitComposition);

        if (checkDigitCompositionIsCorrect) {
            iDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);

            // A passing composite is still not enough on its own; every required field must also
            // be present.
            boolean checkMRZIsComplete = MRZParserUtils.checkMRZIsComplete(iDDocumentHelper);

            if (checkMRZIsComplete) {
                iDDocumentHelper.setValidationMRZ(MobbScanValidationState.VALID);
                iDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.VALID);
                if(iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("MEX")){
                    // For Mexico, a passing composite also marks the personal number VALID.
                    iDDocumentHelper.setValidationPersonalNumber(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationMRZCheckPersonalNumber(MobbScanValidationState.VALID);
                }
            }
            else {
                iDDocumentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
                iDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
            }
        }
        else {
            iDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.NOT_VALID);
            iDDocumentHelper.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            if (MRZParserUtils.checkMRZIsComplete(iDDocumentHelper)) {
                // The output condition depends only on completeness, so a complete MRZ with a
                // failed composite is still VALID as output while validation stays NOT_VALID.
                iDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.VALID);
                if (iDDocumentHelper.getDocumentCode() != null && (iDDocumentHelper.getDocumentCode().equals("IX") || iDDocumentHelper.getDocumentCode().equals("IR"))){
                    // Document codes IX and IR, and the SLV issuing state below, are accepted as
                    // VALID even though the composite failed.
                    iDDocumentHelper.setValidationMRZ(MobbScanValidationState.VALID);
                    iDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
                }

                else
                {
                    if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("SLV")) {
                        iDDocumentHelper.setValidationMRZ(MobbScanValidationState.VALID);
                        iDDocumentHelper.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
                    }

                }
            } else {
                iDDocumentHelper.setMrzOutputCondition(MobbScanValidationState.NOT_VALID);
                iDDocumentHelper.setCheckComposite(checkDigitComposition);
            }
        }
    }

    private static void composeMRZTD1Line1(IDDocumentHelper iDDocumentHelper, String line1) {

        String documentCodeStr = "ID";
        if (iDDocumentHelper.getDocumentCode() != null) {
            documentCodeStr = iDDocumentHelper.getDocumentCode();
        }

        String issuingStateStr = "???";
        if (iDDocumentHelper.getIssuingState() != null) {
            issuingStateStr = iDDocumentHelper.getIssuingState();
            // Reverses the mapping made while parsing, so Germany and Slovenia are written with
            // their printed short codes.
            if (iDDocumentHelper.getIssuingState().equals("DEU")) {
                issuingStateStr = "D<<";
            } else if (iDDocumentHelper.getIssuingState().equals("SVN")) {
                issuingStateStr = "SI<";
            }
        }

        StringBuffer documentNumberStr = new StringBuffer("XXXXXXXXX");
        if (!StringUtils.isEmpty(iDDocumentHelper.getMrzDocumentNumber())) {
            documentNumberStr = new StringBuffer(iDDocumentHelper.getMrzDocumentNumber());
            // Pads a short document number with fillers to the nine-character number field.
            MRZParserUtils.addFillerCharacters(documentNumberStr, 9);
        }

        String docNbrCheckDigitStr = "?";
        if (!StringUtils.isEmpty(iDDocumentHelper.getCheckDocumentNumber()))  {
            docNbrCheckDigitStr = iDDocumentHelper.getCheckDocumentNumber();
            // IR and IX place the personal number from index 16, so a '<' after the check
            // character keeps the later fields aligned.
            if (documentCodeStr.equals("IX") || documentCodeStr.equals("IR")){
                docNbrCheckDigitStr = docNbrCheckDigitStr + "<";
            }
        }
        String optionalDataNumberStr = "<<<<<<<<<<<<<<<";

        if ((iDDocumentHelper.getPersonalNumber() != null) && iDDocumentHelper.getCheckPersonalNumber() != null) {

            // The optional data is the MRZ personal number plus its check, with as many leading
            // '<' as the offset of the personal number in the raw optional data. For example, if
            // "12345678" is found at index 2, the result is "<<123456781", padded to 15.
            String last = iDDocumentHelper.getMrzPersonalNumber() + iDDocumentHelper.getCheckPersonalNumber();

            if ( !iDDocumentHelper.getMrzOptionalDataElementsUpplerLine().isEmpty() ){
                int countChevrones = iDDocumentHelper.getMrzOptionalDataElementsUpplerLine().indexOf(iDDocumentHelper.getPersonalNumber());
                if (countChevrones != -1)
                {
                    for(int i=0; i < countChevrones; i++)
                        last = "<" + last;
                }
            }

            last = StringUtils.rightPad(last, 15, "<");
            optionalDataNumberStr = last;

            // The composed field replaces the raw one, so the next call searches this canonical
            // form.
            iDDocumentHelper.setMrzOptionalDataElementsUpplerLine(optionalDataNumberStr);
        }

        StringBuffer mrzLine1 = new StringBuffer(documentCodeStr + issuingStateStr + documentNumberStr + docNbrCheckDigitStr + optionalDataNumberStr);

        MRZParserUtils.addFillerCharacters(mrzLine1, MRZParserUtils.TD1_MRZ_LINE_LENGTH);
        // Padding and then cutting guarantees exactly 30 characters, whatever the lengths of the
        // parts.
        String mrz = mrzLine1.toString().substring(0, MRZParserUtils.TD1_MRZ_LINE_LENGTH);
        iDDocumentHelper.setMrzLine1( mrz);
    }

    private static void composeMRZIDLine2(IDDocumentHelper iDDocumentHelper, String line2) {
        String dobStr = "XXXXXXX";

        if (iDDocumentHelper.getMrzDob() != null) {
            dobStr = iDDocumentHelper.getMrzDob() + iDDocumentHelper.getCheckDateOfBirth();
        }

        StringBuffer mrzLine2 = new StringBuffer(dobStr);

        String gender = "M";
        if (iDDocumentHelper.getGender() != null) {
            gender = iDDocumentHelper.getGender();
            if (iDDocumentHelper.getIssuingState() != null && iDDocumentHelper.getIssuingState().equals("MEX")) {
                // Mexican MRZ uses H for male and M for female
                gender = "M".equals(gender) ? "H" : ("F".equals(gender) ? "M" : gender);
            }
        }

        mrzLine2.append(gender);

        String doeStr = "XXXXXXX";
        if (iDDocumentHelper.getMrzDoe() != null) {
            doeStr = iDDocumentHelper.getMrzDoe() + iDDocumentHelper.getCheckDateOfExpiry();
        }

        mrzLine2.append(doeStr);

        String issuingStateStr = "XXX";
        if (iDDocumentHelper.getNationality() != null) {
            issuingStateStr = iDDocumentHelper.getNationality();
            // Reverses the nationality mapping made while parsing, so Germany and Slovenia are
            // written with their printed short codes.
            if (iDDocumentHelper.getNationality().equals("DEU")) {
                issuingStateStr = "D<<";
            } else if (iDDocumentHelper.getNationality().equals("SVN")) {
                issuingStateStr = "SI<";
            }
        }

        mrzLine2.append(issuingStateStr);

        String othersStr = "<<<<<<<<<<<";
        if (iDDocumentHelper.getMrzOptionalDataElementsMiddleLine() != null) {
            // Pads the middle optional data with '<' to its 11-character field.
            othersStr = StringUtils.rightPad(iDDocumentHelper.getMrzOptionalDataElementsMiddleLine(), 11, "<");
        }

        mrzLine2.append(othersStr);

        String cdStr = "?";
        if (iDDocumentHelper.getCheckComposite() != null) {
            cdStr = iDDocumentHelper.getCheckComposite();
        }

        mrzLine2.append(cdStr);

        iDDocumentHelper.setMrzLine2(mrzLine2.toString());
    }

    private static void composeMRZIDLine3(IDDocumentHelper iDDocumentHelper) {
        String surnameStr = "????????????????";
        if (iDDocumentHelper.getSurname() != null) {
            surnameStr = iDDocumentHelper.getSurname().replaceAll(" ", "<");
            surnameStr = StringCorrections.removeAccents(surnameStr, iDDocumentHelper.getNationality());
        }

        String nameStr = "??????????";
        if (iDDocumentHelper.getName() != null) {
            nameStr = iDDocumentHelper.getName().replaceAll(" ", "<");
            nameStr = StringCorrections.removeAccents(nameStr, iDDocumentHelper.getNationality());
        }

        StringBuffer mrzLine3 = new StringBuffer(surnameStr + "<<" + nameStr);
        MRZParserUtils.addFillerCharacters(mrzLine3, MRZParserUtils.TD1_MRZ_LINE_LENGTH);
        // Longer names are cut to the TD1 line length, so the line never goes past 30 characters.
        if(mrzLine3.length() > MRZParserUtils.TD1_MRZ_LINE_LENGTH){
            mrzLine3.delete(MRZParserUtils.TD1_MRZ_LINE_LENGTH,mrzLine3.length());
        }
        iDDocumentHelper.setMrzLine3(mrzLine3.toString());
    }

}
