/*
 * Reads the three 30-character lines of a TD1 machine-readable zone from OCR text into a NIECard2
 * and rebuilds a clean copy of the zone on the card. getLines strips spaces and keeps candidate
 * lines. parse hands them to parseMRZ, which repairs 31-character lines, runs one parser per line
 * and then joins the rebuilt lines into the MRZ field. Each line parser re-reads a field only
 * while that field's validation state is not VALID, so a second parse of the same card keeps
 * earlier good reads and retries only the failed ones. The overall MRZ verdict comes last and is
 * built from the per-field states the line parsers leave on the card.
 */
package com.renrolia.mobbscan.document.esp.nie.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.MRZParser;
import com.renrolia.mobbscan.document.esp.nie.NIECard2;
import com.renrolia.mobbscan.document.iddocumentmrz.parser.MRZParserUtils;
import com.renrolia.mobbscan.service.esp.PersonalNumberCorrections;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.LevenshteinResult;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class NIECardMRZParser extends MRZParser{
    
    private static final int PERSONAL_NUMBER_START_POSITION = 15;
    private static final int PERSONAL_NUMBER_END_POSITION = 23;

    public NIECardMRZParser() {
            super();
    }

    public NIECardMRZParser(IDDocumentCorrections idDocumentCorrections) {
        super(idDocumentCorrections);
    }
    
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> mrzLines = new ArrayList<String>();
        for(String line : getRawLines(documentRawData)){
            // Spaces are dropped before the length test so that gaps the OCR puts inside a line
            // don't count toward its length.
            line = line.replace(" ", "");
            // Validate MRZ line length
            if(validLength(line, 30)){
                mrzLines.add(line);
            }
        }
        return mrzLines;
    }

    @Override
    public void parse(List<String> mrzLines, IDDocument document) {
        // Any exception, including a ClassCastException when the document is not a NIECard2, is
        // printed and swallowed, and fields set before the failure stay on the card.
        try {
            parseMRZ((NIECard2) document, mrzLines);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main MRZ parser for IDCard
     */
    public NIECard2 parseMRZ(NIECard2 nieCard, List<String> lines) throws Exception {
        if(lines.size() >= 2){
            nieCard.setControlDigit(StringCorrections.replaceLetterByNumber(lines.get(1).substring(lines.get(1).length() - 1, lines.get(1).length())));
            if(lines.size() >= 3){
                // Repairs must run before the length checks and fixed-position reads, because a
                // stray leading character would shift every field by one position.
                mrzLinesCorrections(lines);

                if (validLength(lines.get(0))) {
                    nieCard = parseMRZLine1(nieCard, lines.get(0));
                }

                if (validLength(lines.get(1))) {
                    nieCard = parseMRZLine2(nieCard, lines.get(1));
                }

                if (validLength(lines.get(2))) {
                    nieCard = parseMRZLine3(nieCard, lines.get(2));
                }

                // Compose MRZ with the lines read
                composeMRZTD1Lines(nieCard, 30);
            }
    
            // The MRZ is VALID only when name, surname and personal number are present and six
            // field checks are VALID. On failure only validationMRZ is lowered, and the composite
            // state and mzrValid keep what they held. With exactly two lines nothing is re-parsed,
            // so this verdict rests on states left by earlier calls.
            if (nieCard.getName() != null && nieCard.getSurname() != null
                    && nieCard.getValidationIssuingState().equals(MobbScanValidationState.VALID)
                    && nieCard.getValidationNationality().equals(MobbScanValidationState.VALID)
                    && nieCard.getValidationGender().equals(MobbScanValidationState.VALID)
                    && nieCard.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)
                    && nieCard.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)
                    && nieCard.getValidationMRZCheckDocumentNumber().equals(MobbScanValidationState.VALID)
                    && nieCard.getPersonalNumber() != null) {
                nieCard.setValidationMRZ(MobbScanValidationState.VALID);
                nieCard.setValidationMRZCheckComposite(MobbScanValidationState.VALID);
                nieCard.setMzrValid(true);
            } else {
                nieCard.setValidationMRZ(MobbScanValidationState.NOT_VALID);
            }
        }
        return nieCard;
    }

    /**
     * Validate MRZ line length
     */
    private boolean validLength(String line){
        // Dots are left out of the count, and the 30..35 window allows a few extra characters.
        // Example: a 32-character line with three dots counts as 29 and is rejected.
        line = line.replace(".", "");
        return ((line.length()>= 30) && (line.length()<= 35));        
    }
    
        /** Line corrections */
    private void mrzLinesCorrections(List<String> lines){
        if(lines.size() >= 3){
            if(lines.get(0).length() == 31){
                if((lines.get(0).charAt(1) == 'I') && (lines.get(0).charAt(2) == 'X')){
                    // Check if line 0 is correct
                    if(lines.get(0).length() - 5>0 && 
                                lines.get(0).substring(lines.get(0).length() - 5, lines.get(0).length()).equals("<<<<<")){
                        lines.set(0, lines.get(0).substring(1, lines.get(0).length()));
                    }
                }
            }
            if(lines.get(1).length() == 31){
                if((Character.isLetter(lines.get(1).charAt(0))) && (Character.isDigit(lines.get(1).charAt(lines.get(1).length()-1)))){
                    // Check if line 1 is correct
                    if(lines.get(1).substring(lines.get(1).length() - 2, lines.get(1).length() - 1).equals("<")){
                        lines.set(1, lines.get(1).substring(1, lines.get(1).length()));
                    }
                }
            }
            if(lines.get(2).length() == 31){
                // Check if line 2 is correct
                if(lines.get(2).substring(lines.get(2).length() - 1, lines.get(2).length()).equals("<")){
                    lines.set(2, lines.get(2).substring(1, lines.get(2).length()));
                }
            }
        }
    }

    
    /**
     * Validate MRZ line 1
     */
    private NIECard2 parseMRZLine1(NIECard2 nieCard, String line) throws Exception{
        // Fix Doc Code digits to letters
        if(nieCard.getValidationDocumentCode() != MobbScanValidationState.VALID){
            // Positions 0-1 hold the document code. Digits are mapped to letters, the code is
            // stored even when it is not recognized, and only ID, IR and IX make it VALID.
            String docCode = StringCorrections.replaceNumberByLetter(line.substring(0, 2));
            nieCard.setDocumentCode(docCode);
            if (docCode.equals("ID") || docCode.equals("IR") || docCode.equals("IX")) {
                nieCard.setValidationDocumentCode(MobbScanValidationState.VALID);
            }
        }
        
        // Read issuing state and validate
        if(!nieCard.getValidationIssuingState().equals(MobbScanValidationState.VALID)){
            // Positions 2-4. The raw string is stored either way, and it is VALID only on an exact
            // match (distance 0) in the nationality lookup.
            String issuingState = StringCorrections.replaceNumberByLetter(line.substring(2, 5));
            LevenshteinResult issuingStateSuggestion = StringCorrections.nationalityByDistance(issuingState);
            nieCard.setIssuingState(issuingState);
            if (issuingStateSuggestion.getDistance() == 0) {
                nieCard.setValidationIssuingState(MobbScanValidationState.VALID);
            } else {
                nieCard.setValidationIssuingState(MobbScanValidationState.NOT_VALID);
            }
        }

        // Read document number and control digit 3
        if(nieCard.getValidationMRZCheckDocumentNumber() != MobbScanValidationState.VALID){
            // The nine-character document number sits at 5-13 with its check digit at 14, and
            // controlDigitIsCorrect compares the two.
            nieCard.setDocumentNumber(line.substring(5, 14));
            nieCard.setControlDigit3(line.substring(14, 15));
            nieCard.setValidationMRZCheckDocumentNumber(controlDigitIsCorrect(nieCard.getDocumentNumber(), nieCard.getControlDigit3())? MobbScanValidationState.VALID : MobbScanValidationState.NOT_VALID);
        }

        // Read personal number
        if (nieCard.getValidationPersonalNumber() != MobbScanValidationState.VALID) {
            // Identification document number after the first '<'
            if (line.length() > (line.indexOf('<')+10)) {
                // This path needs more than ten characters from the first '<' to the end of the
                // line. It takes the nine characters after that '<', split into eight digits and a
                // control character, so "12345678Z" gives "12345678" and "Z". With no '<' at all,
                // indexOf returns -1 and the window becomes characters 0-8.
                String personalNumber = line.substring(line.indexOf('<')+1, line.indexOf('<')+10);
                if (personalNumber != null && personalNumber.length() > 0) {
                    String personalNumberDigits = personalNumber.substring(0, personalNumber.length()-1);
                    String personalNumberControl = personalNumber.substring(personalNumber.length()-1, personalNumber.length());
                    PersonalNumberCorrections.validateNIF(nieCard, personalNumberDigits, personalNumberControl, line, true);
                }
            // Extraction of personal number from field 15 (ID documents)
            } else {
                // Reached when the first '<' falls within the last ten characters, for example at
                // index 20 or later of a 30-character line. Only ID-coded cards then read the
                // fixed window 15-23, mapping letters to digits in the number and digits to
                // letters in its control.
                if (nieCard.getDocumentCode() != null && nieCard.getDocumentCode().equals("ID")) {
                    String personalNumberDigits = line.substring(PERSONAL_NUMBER_START_POSITION,PERSONAL_NUMBER_END_POSITION);
                    String personalNumberControl = line.substring(PERSONAL_NUMBER_END_POSITION, PERSONAL_NUMBER_END_POSITION+1);
                    PersonalNumberCorrections.validateNIF(nieCard,
                            StringCorrections.replaceLetterByNumber(personalNumberDigits),
                            StringCorrections.replaceNumberByLetter(personalNumberControl), line, false);
                }
            }
        }
        
        composeMRZLine1(nieCard, line);
        return nieCard;
    }

    /**
     * Build first MRZ line with variable document number or personal number length
     */
    private void composeMRZLine1(NIECard2 nieCard, String line) {
        // Placeholders of each field's width stand in for fields that have not been read.
        String docCode = "??";
        String issuingState = "???";
        String documentNumber = "?????????";
        String personalNumber = "?????????";

        if (nieCard.getDocumentCode() != null) {
            docCode = nieCard.getDocumentCode();
        }

        if (nieCard.getIssuingState() != null) {
            issuingState = nieCard.getIssuingState();
        }

        if (nieCard.getDocumentNumber() != null) {
            documentNumber = nieCard.getDocumentNumber();
        }

        if (nieCard.getPersonalNumber() != null) {
            personalNumber = nieCard.getPersonalNumber();
        }

        String controlDigit3 = "?";
        if (nieCard.getControlDigit3() != null) {
            controlDigit3 =  nieCard.getControlDigit3();
        }

        // Codes other than ID put a '<' between the check digit and the personal number. Example:
        // 2+3+9+1+1+9 = 25 characters, padded with five '<'.
        String composedLine = docCode + issuingState + documentNumber + controlDigit3 + "<" + personalNumber;

        // For ID documents the personal number follows the control digit directly.
        if (nieCard.getDocumentCode() != null && nieCard.getDocumentCode().equals("ID")) {
            // Without the separator the same fields give 24 characters and six '<' of padding.
            composedLine = docCode + issuingState + documentNumber + controlDigit3 + personalNumber;
        }
        // Fill with '<' until len=30
        for (int i = composedLine.length(); i < 30; i++) {
            // This loop only pads. A longer line, such as one with a longer personal number, is
            // kept at full length.
            composedLine += "<";
        }

        nieCard.setMrzLine1(composedLine);
    }


    /**
     * Validate MRZ line 2
     */
    private NIECard2 parseMRZLine2(NIECard2 nieCard, String line){
        // Read Date of Birth and validate
        if(!nieCard.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)){
            // Positions 0-5 hold YYMMDD with letters mapped to digits, and position 6 holds the
            // check digit.
            String dateOfBirthDigits = StringCorrections.replaceLetterByNumber(line.substring(0, 6));
            String yearOfBirth = dateOfBirthDigits.substring(0, 2);
            String monthOfBirth = dateOfBirthDigits.substring(2, 4);
            String dayOfBirth = dateOfBirthDigits.substring(4, 6);
            String controlDigitDOB = StringCorrections.replaceLetterByNumber(line.substring(6, 7));
            nieCard.setMrzDateOfBirth(dateOfBirthDigits);
            nieCard.setControlDigit7(controlDigitDOB);
            // A birth date whose day and month are both "<<" is accepted as VALID and formatted as
            // "<</<</" followed by the completed year.
            if(!MRZParserUtils.validDate(dayOfBirth, monthOfBirth, yearOfBirth) && !dayAndMonthEmpty(dayOfBirth, monthOfBirth)){
                nieCard.setValidationDateOfBirth(MobbScanValidationState.NOT_VALID);
                // DOB is not valid, so setting BirthDateVerif to false.
                nieCard.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
            } else {
                nieCard.setValidationDateOfBirth(MobbScanValidationState.VALID);
                String stringDate = dayOfBirth + "/" + monthOfBirth + "/" + StringCorrections.completeYearDigitsOfBirth(yearOfBirth);
                nieCard.setDateOfBirth(stringDate);
                // A failed check digit lowers the state only from NOT_CHECKED, and any other
                // non-VALID state is left as it is.
                if(MRZParserUtils.controlDigitIsCorrect(dateOfBirthDigits, controlDigitDOB)){
                    nieCard.setValidationMRZCheckDateOfBirth(MobbScanValidationState.VALID);
                } else if (nieCard.getValidationMRZCheckDateOfBirth() == MobbScanValidationState.NOT_CHECKED) {
                    nieCard.setValidationMRZCheckDateOfBirth(MobbScanValidationState.NOT_VALID);
                }
            }            
        }
        
        // Read gender field and validate
        if(!nieCard.getValidationGender().equals(MobbScanValidationState.VALID)){
            // Position 7. The closest gender suggestion is stored even when the distance is
            // non-zero, but it is VALID only at distance 0.
            LevenshteinResult result = getIdCardsCorrections().genderByDistance(line.substring(7, 8));
            String genderSuggestion = result.getResult();
            nieCard.setGender(genderSuggestion);
            if(result.getDistance() == 0){
                nieCard.setValidationGender(MobbScanValidationState.VALID);
            }else{
                nieCard.setValidationGender(MobbScanValidationState.NOT_VALID);
            }
        }
        
        // Read date valid to and validate
        if(!nieCard.getValidationMRZCheckDateOfExpiry().equals(MobbScanValidationState.VALID)){
            // Positions 8-13 hold YYMMDD and position 14 the check digit. Unlike the birth date, a
            // day and month of "<<" is not accepted here.
            String dateValidToDigits = StringCorrections.replaceLetterByNumber(line.substring(8, 14));
            String yearValidTo = dateValidToDigits.substring(0, 2);
            String monthValidTo = dateValidToDigits.substring(2, 4);
            String dayValidTo = dateValidToDigits.substring(4, 6);
            String controlDigitDateValidTo = StringCorrections.replaceLetterByNumber(line.substring(14, 15));
            nieCard.setMrzDateValidTo(dateValidToDigits);
            nieCard.setControlDigit10(controlDigitDateValidTo);
            // A provisional dd/mm/yy string is stored first and is replaced by the full-year form
            // only when the date is valid.
            String stringDate = dayValidTo + "/" + monthValidTo + "/" + yearValidTo;
            nieCard.setDateOfExpiry(stringDate);
            // If the stored check digit reads back as null, the raw character at position 14 is
            // used for the check instead.
            if (nieCard.getControlDigit10() == null) { 
                controlDigitDateValidTo = line.substring(14, 15);
            }
            if(!MRZParserUtils.validDate(dayValidTo, monthValidTo, yearValidTo)){
                nieCard.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                // Expiry date is not valid, so its MRZ check is not valid either.
                nieCard.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
            } else {
                nieCard.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                stringDate = dayValidTo + "/" + monthValidTo + "/"  + StringCorrections.completeYearDigitsValidTo(yearValidTo);
                nieCard.setDateOfExpiry(stringDate);
                // Check whether the document has expired
                MRZParserUtils.checkDocumentExpired(nieCard);
                if(MRZParserUtils.controlDigitIsCorrect(dateValidToDigits, controlDigitDateValidTo)){
                    nieCard.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.VALID);
                } else if (nieCard.getValidationMRZCheckDateOfExpiry() == MobbScanValidationState.NOT_CHECKED) {
                    nieCard.setValidationMRZCheckDateOfExpiry(MobbScanValidationState.NOT_VALID);
                }
            }
        }
        
        // Read nationality field and validate
        if(!nieCard.getValidationNationality().equals(MobbScanValidationState.VALID)){
            // Positions 15-17. Codes within one edit of D<< or SI< are rewritten to DEU or SVN
            // before the lookup, so "DE<" becomes DEU.
            String nationality = StringCorrections.replaceNumberByLetter(line.substring(15, 18));
            // Check if nationality is close to D<<
            if (StringUtils.getLevenshteinDistance(nationality, "D<<") <= 1) {
                nationality = "DEU";
            // Check if nationality is close to SI<
            } else if (StringUtils.getLevenshteinDistance(nationality, "SI<") <= 1) {
                nationality = "SVN";
            }
            nieCard.setNationality(nationality);
            LevenshteinResult nationalitySuggestion = StringCorrections.nationalityByDistance(nationality);
            if (nationalitySuggestion.getDistance() == 0) {
                nieCard.setValidationNationality(MobbScanValidationState.VALID);
            } else {
                nieCard.setValidationNationality(MobbScanValidationState.NOT_VALID);
            }
        }
        
        composeMRZLine2(nieCard);
        return nieCard;
    }
    
    /**
     * Check if day and month in DOB or expiryDate are filled with "<" chars.
     */
    private boolean dayAndMonthEmpty(String dayOfBirth, String monthOfBirth) {
        // Both parts must be exactly "<<". A single '<', or only one of the two parts empty,
        // returns false.
        return "<<".equals(dayOfBirth) && "<<".equals(monthOfBirth);
    }
    
    /**
     * Build second MRZ line based on document fields
     */
    private void composeMRZLine2(NIECard2 nieCard){
        // Builds 7+1+7+3+11+1 = 30 characters: birth date with its check digit, gender, expiry
        // date with its check digit, nationality, filler and the overall check digit.
        StringBuffer mrzLine2 = new StringBuffer();
        
        String mrzDateOfBirth = "XXXXXXX";
        if(nieCard.getMrzDateOfBirth() != null){
            mrzDateOfBirth = nieCard.getMrzDateOfBirth() + nieCard.getControlDigit7();
        }
        mrzLine2.append(mrzDateOfBirth);
        
        // Gender defaults to "M" when unread, while the other fields get 'X' or '?' placeholders.
        String gender = "M";
        if(nieCard.getGender() != null){
            gender = nieCard.getGender();
        }
        mrzLine2.append(gender);
        
        String mrzDateValidTo = "XXXXXXX";
        if(nieCard.getMrzDateValidTo() != null){
            mrzDateValidTo = nieCard.getMrzDateValidTo() + nieCard.getControlDigit10();
        }
        mrzLine2.append(mrzDateValidTo);
        
        String nationality = "XXX";
        if(nieCard.getNationality() != null){
            nationality = nieCard.getNationality();
        }
        mrzLine2.append(nationality);
        
        // Add 11 < characters        
        mrzLine2.append("<<<<<<<<<<<");
        
        // Add control digit at the end of line
        String controlDigit = "?";
        if(nieCard.getControlDigit() != null){
            controlDigit = nieCard.getControlDigit();
        }    
        mrzLine2.append(controlDigit);
        
        nieCard.setMrzLine2(mrzLine2.toString());
    }
  
    /**
     * Validate MRZ line 3
     */
    private NIECard2 parseMRZLine3(NIECard2 nieCard, String line) {
        // Index 29 is the last position of a 30-character line, and validLength guarantees that
        // many characters. Any character other than '<' there means the names filled the line and
        // may be cut off.
        nieCard.setNameTruncated(!line.substring(29, 30).equals("<"));
        // A double '<' separates surname from given names. Example:
        // "GARCIA<LOPEZ<<ANA<MARIA<<<<<<<" gives surname "GARCIA LOPEZ" and name "ANA MARIA".
        // Segments after the second are ignored.
        String[] fullName = line.split("<<");
        // With fewer than two segments, name and surname keep their previous values.
        if(fullName.length >= 2){
            // Filter out words with sequences of more than 2 same characters
            String name = "";
            String[] parts = StringCorrections.replaceNumberByLetter(fullName[1].replace("<", " ")).split(" ");
            // Example: "ANNNA" is left out of the name, while "ANNA" is kept. The surname gets no
            // such filter.
            Pattern pattern = Pattern.compile("(\\b\\w*?)(\\w)\\2{2,}(\\w*)");
            for (String s : parts) {
                java.util.regex.Matcher matcher = pattern.matcher(s);
                if (!matcher.find()) {
                    name += s + " ";
                }
            }
            nieCard.setName(name.trim());
            nieCard.setSurname(StringCorrections.replaceNumberByLetter(fullName[0].replace("<", " ")).trim());
        }
        composeMRZLine3(nieCard);
        return nieCard;
    }
    
    /**
     * Build MRZ third line based on document fields
     */
    private void composeMRZLine3(NIECard2 nieCard){
        // Identifiers
        String filler = "<<";
        
        // Placeholder surname if not available
        String surname = "??????<??????";
        if(nieCard.getSurname() != null){
            // Spaces go back to '<' so the rebuilt line uses MRZ separators. Padding to 30 only
            // lengthens the line and never cuts it.
            surname = nieCard.getSurname().replaceAll(" ", "<");
        }
        
        // Load name with 6 characters if not available
        String name = "??????";
        if(nieCard.getName() != null){
            name = nieCard.getName().replaceAll(" ", "<");
        }
        
        StringBuffer composedLine = new StringBuffer(surname).append(filler).append(name);
        for(int i=composedLine.length();i<30;i++){
            composedLine.append("<");
        }
        nieCard.setMrzLine3(composedLine.toString());
    }
    
    /**
     * Joins the MRZ lines in order into the MRZ field, filling missing lines with '<'
     * and removing the accent marks in "Line 3" (Surname and Name).
     */
    private static void composeMRZTD1Lines (NIECard2 document, int lenthLine) {
        // A run of lenthLine '<' characters takes the place of any rebuilt line that is null or
        // empty, so the result always has three line slots.
        String fillLine = "";
        for(int i= 0;i<lenthLine;i++){
            fillLine += "<";
        }
        StringBuffer mrz = new StringBuffer("");
        if (document.getMrzLine1() != null && document.getMrzLine1().length() > 0){
            mrz.append(document.getMrzLine1());
        } else {
            mrz.append(fillLine);
        }
        if (document.getMrzLine2() != null && document.getMrzLine2().length() > 0){
            mrz.append(document.getMrzLine2());
        } else {
            mrz.append(fillLine);
        }
        if (document.getMrzLine3() != null && document.getMrzLine3().length() > 0){
            mrz.append(StringCorrections.removeAccents(document.getMrzLine3(),document.getNationality()));
        } else {
            mrz.append(fillLine);
        }
        document.setMrz(mrz.toString());
    }
}
