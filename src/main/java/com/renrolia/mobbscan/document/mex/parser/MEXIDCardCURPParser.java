/*
 * Extracts the CURP and clave elector codes from the OCR text lines of a Mexican ID card and
 * writes them, with the fields derived from them, into the document helper and its MEXIDCard.
 * getLines filters raw lines down to long code-bearing lines, joining a short ELECTOR or CURP
 * label with the code line next to it. parse then decides which line holds which code, by fuzzy
 * keyword matching or else by position, and hands both strings to processCurpCe. That method cuts
 * each code out of its line, repairs and checks the CURP through the MEXIDDocumentCorrector, and
 * fills CURP, RFC, clave elector, state and date of birth, and gender.
 */
package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MEXIDCardCURPParser extends Parser {

    /**
     * Supplies CURP and clave elector validation, correction, rebuilding and state parsing;
     * processCurpCe calls it without a null check, so it must be set before parse runs.
     */
    protected MEXIDDocumentCorrector documentCorrectionsMEXID;

    /**
     * Leaves the corrector null, so setDocumentCorrectionsMEXID has to be called before parsing.
     */
    public MEXIDCardCURPParser(){
        super();
    }

    public MEXIDCardCURPParser(MEXIDDocumentCorrector documentCorrectionsMEXID){

        super();

        // The instanceof test is false only for null, so a null argument leaves the corrector
        // unset.
        if(documentCorrectionsMEXID instanceof MEXIDDocumentCorrector){
            this.setDocumentCorrectionsMEXID(documentCorrectionsMEXID);
        }
    }

    public MEXIDDocumentCorrector getDocumentCorrectionsMEXID() {
        return documentCorrectionsMEXID;
    }

    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrectionsMEXID) {
        this.documentCorrectionsMEXID = documentCorrectionsMEXID;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {

        // Collects candidate code lines in OCR order; a joined label line replaces or adds an
        // entry here.
        List<String> otherOutput = new ArrayList<>();
        List<String> lines = getRawLines(documentRawData);
        String currentLine;
        String nextLine;

        for (int i = 0; i < lines.size(); i++) {

            currentLine = lines.get(i);

            // Length is measured with spaces removed, so a spaced-out code of more than 15
            // characters still counts as long.
            if(currentLine.replaceAll(" ", "").length() > 15){

                if(isValidLine(currentLine)){

                    otherOutput.add(currentLine);
                }

            }else{

                // A short keyword line is joined with the code line next to it
                if(currentLine.contains("ELECTOR") || currentLine.contains("CURP")){

                    // The previous raw line is assumed to be the last entry already in
                    // otherOutput, because a valid line of more than 15 characters was added there
                    // on the previous pass.
                    if(((i-1) >= 0) && lines.get(i - 1).length() > 15 && lines.get(i - 1).length() <= 18 && isValidLine(lines.get(i-1))) {

                        // Inserting the joined text just before the last entry and then removing
                        // the last entry replaces that entry, for example "ABCD..." becomes "CURP
                        // ABCD...".
                        otherOutput.add(otherOutput.size() -1, currentLine+" "+otherOutput.get(otherOutput.size() -1));
                        otherOutput.remove(otherOutput.size() -1);

                    }else if(((i + 1) < lines.size()) && lines.get(i + 1).length() > 15 && lines.get(i + 1).length() <= 18 && isValidLine(lines.get(i+1))){

                        nextLine = lines.get(i+1);
                        otherOutput.add(currentLine+" "+nextLine);
                        // Skips the next line, since it is now part of the joined entry and must
                        // not be added again on its own.
                        i++;
                    }

                }
            }


        }

        // With more than four candidates, only lines containing a single word longer than 15
        // characters are kept, which drops joined lines whose code is split into short words.
        if(otherOutput.size() > 4){

            List<String> output = new ArrayList<>();

            for(String line : otherOutput) {

                for (String word : line.split(" ")){

                    if(word.length() > 15){
                        output.add(line);
                        break;
                    }

                }

            }

            return output;
        }
        return otherOutput;
    }


    @Override
    public void parse(List<String> lines, IDDocument idDocument) {

        // The cast requires the caller to pass an IDDocumentHelper; any other IDDocument type
        // fails here.
        IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
        String CURP;
        String claveElector;

        // Both flags start true and are only cleared when the keyword line sits at the edge of the
        // list, so the partner code is known not to exist.
        boolean foundCE = true;
        boolean foundCurp = true;

        String keyCE = null;
        String keyCURP = null;

        // -1 means no line was tied to that code; the positional fallback further down then
        // applies.
        int curpLinePosition = -1;
        int ceLinePosition = -1;

        if(lines.size() >= 2){

            boolean keywordFound = false;

            for(int i = 0; i<lines.size(); i++){

                String line = lines.get(i);
                String[] values = line.split(" ");

                for(String value: values) {

                    // An exact-length word within one edit of "CURP" marks this line as the CURP
                    // line, and the clave elector is then taken from the line above it.
                    if((value.length() == 4 && StringUtils.getLevenshteinDistance("CURP", value.toUpperCase())<=1)) {

                        keyCURP = "CURP";
                        keywordFound = true;
                        curpLinePosition = i;
                        // A CURP label on the first line leaves no line above for the clave
                        // elector, so foundCE is cleared.
                        if (i - 1 < 0) {
                            foundCE = false;
                            break;
                        } else {
                            ceLinePosition = i - 1;
                            keyCE = "ELECTOR";
                        }
                        break;

                    }else if((value.length() == 7 && StringUtils.getLevenshteinDistance("ELECTOR", value.toUpperCase())<=2)){

                        keyCE = "ELECTOR";
                        keywordFound = true;
                        ceLinePosition = i;
                        if(i + 1 >= lines.size()){
                            foundCurp = false;
                            break;
                        }
                        else {
                            curpLinePosition = i + 1;
                            keyCURP = "CURP";
                        }
                        break;

                    }else if(keyCURP == null && (keyCURP = StringUtils.findSubstring("CURP", value.toUpperCase(), 0)) != null) {

                        keywordFound = true;
                        curpLinePosition = i;
                        if(i - 1 < 0){
                            foundCE = false;
                        }
                        else ceLinePosition = i - 1;
                        break;

                    }else if(keyCE == null) {

                        // keyCE is overwritten with the search result, so it stays null when this
                        // word does not contain ELECTOR and the next word is searched.
                        keyCE = StringUtils.findSubstring("ELECTOR", value.toUpperCase(), 2);

                        if (keyCE != null) {

                            keywordFound = true;
                            ceLinePosition = i;

                            if(i + 1 >= lines.size()) {
                                foundCurp = false;
                            }
                            else{
                                curpLinePosition = i + 1;
                            }

                            break;

                        }

                    }

                }

                // Only the first line with a keyword is used; later lines are not scanned.
                if(keywordFound){
                    break;
                }
            }

        }else if(!lines.isEmpty()){

                // With a single line, the one code it holds is identified, and the other code is
                // marked as missing.
                String[] values = lines.get(0).split(" ");

                for(String value: values) {

                    // Unlike the multi-line scan, no length check applies here, so any word within
                    // two edits of "CURP" matches, short words included.
                    if((StringUtils.getLevenshteinDistance("CURP", value.toUpperCase())<=2)) {

                        keyCURP = "CURP";
                        foundCE = false;
                        curpLinePosition = 0;
                        break;

                    } else if ((StringUtils.getLevenshteinDistance("ELECTOR", value.toUpperCase())<=2)) {

                        keyCE = "ELECTOR";
                        foundCurp = false;
                        ceLinePosition = 0;
                        break;

                    }else{

                        // keyCURP and keyCE are reassigned on every word that matches neither
                        // keyword, so only the last search result survives if nothing matches.
                        keyCURP = StringUtils.findSubstring("CURP", value.toUpperCase(), 0);

                        if (keyCURP != null) {

                            curpLinePosition = 0;
                            keyCE = null;
                            foundCE = false;
                            foundCurp = true;

                            break;

                        }else{

                            keyCE = StringUtils.findSubstring("ELECTOR", value.toUpperCase(), 2);

                            if (keyCE != null) {

                                ceLinePosition = 0;
                                keyCURP = null;
                                foundCurp = false;
                                foundCE = true;

                                break;

                            }

                        }

                    }

                }
        }

        if(!lines.isEmpty()) {

            // A line found by keyword wins; otherwise the CURP is assumed to be the last line of a
            // two- to four-line list.
            if (curpLinePosition != -1) {

                CURP = lines.get(curpLinePosition);

            } else if (foundCurp) {

                // For example, with three lines and no keyword, CURP is lines.get(2); five or more
                // lines give no CURP.
                if (lines.size() == 2) {
                    CURP = lines.get(1);
                } else if (lines.size() == 3) {
                    CURP = lines.get(2);
                } else if (lines.size() == 4) {
                    CURP = lines.get(3);
                } else {
                    CURP = null;
                }

            } else {
                CURP = null;
            }

            if (ceLinePosition != -1) {

                claveElector = lines.get(ceLinePosition);

            } else if (foundCE) {

                // The positional fallback takes the line just before the last one, for example
                // lines.get(1) of three lines.
                if (lines.size() == 2) {
                    claveElector = lines.get(0);
                } else if (lines.size() == 3) {
                    claveElector = lines.get(1);
                } else if (lines.size() == 4) {
                    claveElector = lines.get(2);
                } else {
                    claveElector = null;
                }

            } else {
                claveElector = null;
            }

            processCurpCe(CURP, claveElector, idDocumentHelper, foundCurp, foundCE, keyCURP, keyCE);

        }

    }


    /**
     * Works on the fields in a fixed order: the CURP is settled first, because the clave elector
     * repair, state of birth, date of birth and gender all read it or its validation state.
     */
    protected void processCurpCe(String CURP, String claveElector, IDDocumentHelper idDocumentHelper, boolean foundCurp, boolean foundCE, String keyCURP, String keyCE){

        IDDocumentHelper changedFieldsHelper;
        int digit;
        String parsedCurpStateOfBirth = null;


        if (foundCurp && CURP != null) {

            // Cuts the code itself out of the whole line, using the key word found by parse as a
            // separator.
            CURP = locateCurp(CURP.split(" "), keyCURP);

        }

        if(foundCE && claveElector != null) {

            claveElector = locateClaveElector(claveElector.split(" "), keyCE);

        }


        // Returns the same helper object after copying back-side names into it, so later corrector
        // calls see the chosen surnames and name.
        changedFieldsHelper = selectBackFrontNames(idDocumentHelper);

        if(CURP != null && CURP.length() == IDDocumentConstants.CURP_LENGTH) {

            // Only a full-length CURP reaches check-digit validation; shorter or longer ones go to
            // the rebuilding branches below.
            CURP = documentCorrectionsMEXID.simpleCURPvalidation(CURP, changedFieldsHelper);
            digit = documentCorrectionsMEXID.computeCURPDigitControl(CURP);

            // Everything from index 17 onward must equal the computed control digit written as
            // text.
            if (CURP.substring(17).equals(Integer.toString(digit))) {

                String auxCurp = documentCorrectionsMEXID.correctCURP(CURP, changedFieldsHelper);
                String auxCurp2 = documentCorrectionsMEXID.replaceForbiddenWordCurp(auxCurp, "CURP");

                // If correction and forbidden-word replacement leave the string unchanged, the
                // read CURP is accepted as VALID.
                if (auxCurp2.equals(CURP)) {

                    changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                    fillCurpField(CURP, changedFieldsHelper);

                } else {

                    // A corrected CURP is taken only when its first difference lies in the
                    // accepted position range, and it must then pass the check digit again.
                    CURP = selectCorrectCurp(auxCurp2, CURP);

                    digit = documentCorrectionsMEXID.computeCURPDigitControl(CURP);

                    if (CURP.substring(17).equals(Integer.toString(digit))) {

                        changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                        fillCurpField(CURP, changedFieldsHelper);

                    }else{
                        changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                    }
                }
            } else {

                // A failed check digit still tries correction; on success the CURP is filled
                // without setting a validation state here.
                String auxCurp = documentCorrectionsMEXID.correctCURP(CURP, changedFieldsHelper);
                CURP = documentCorrectionsMEXID.replaceForbiddenWordCurp(auxCurp, "CURP");

                digit = documentCorrectionsMEXID.computeCURPDigitControl(CURP);
                if (CURP.substring(17).equals(Integer.toString(digit))) {

                    fillCurpField(CURP, changedFieldsHelper);

                }else{
                    changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                }
            }

        } else if (foundCurp && claveElector != null && claveElector.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH) {

            claveElector = documentCorrectionsMEXID.simpleCEvalidation(claveElector, changedFieldsHelper);

            String auxCurp = documentCorrectionsMEXID.buildCURPWithCE(claveElector, changedFieldsHelper);
            String auxCurp2 = documentCorrectionsMEXID.replaceForbiddenWordCurp(auxCurp, "CURP");

            // The rebuilt value replaces CURP either way; the distance to what was read only
            // decides between VALID and NOT_CHECKED.
            if (StringUtils.getLevenshteinDistance(CURP, auxCurp2) <= 1) {

                changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                CURP = auxCurp2;
            }else{
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
               CURP = auxCurp2;
            }

        } else if (foundCurp){

            // Without either code in usable form, the CURP is built only from the helper's
            // personal fields.
            String auxCurp = documentCorrectionsMEXID.buildCURPFromScratch(changedFieldsHelper);
            String auxCurp2 = documentCorrectionsMEXID.replaceForbiddenWordCurp(auxCurp, "CURP");

            if (StringUtils.getLevenshteinDistance(CURP, auxCurp2) <= 1) {
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                CURP = auxCurp2;
            }else{
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                CURP = auxCurp2;
            }

        }

        // Stores a CURP that no branch above filled, marking a wrong-length one NOT_VALID;
        // fillCurpField pads or cuts it to length.
        if(CURP != null && changedFieldsHelper.getCurp() == null){

            if(CURP.length() != IDDocumentConstants.CURP_LENGTH){
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_VALID);
            }

            fillCurpField(CURP, changedFieldsHelper);
        }

        if (claveElector != null) {

            // A VALID CURP is trusted to rebuild the clave elector as soon as at least three of
            // its characters were read.
            if(CURP != null && claveElector.length() >= 3 && changedFieldsHelper.getValidationCurp().equals(MobbScanValidationState.VALID)){

                claveElector = documentCorrectionsMEXID.buildCEWithCURP(CURP, claveElector, changedFieldsHelper);

            }else if (claveElector.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH) {

                claveElector = documentCorrectionsMEXID.simpleCEvalidation(claveElector, changedFieldsHelper);

            } else if (claveElector.length() >= 15) {

                // A clave elector read with at least 15 characters but short of full length is
                // padded on the right with "0".
                claveElector = StringUtils.rightPad(claveElector, IDDocumentConstants.CLAVE_ELECTOR_LENGTH,"0");

            } else if(CURP != null){

                claveElector = documentCorrectionsMEXID.buildCEWithCURP(CURP, claveElector, changedFieldsHelper);

            }

            // The helper gets this clave elector when empty, and is replaced later only if the new
            // value is longer or has fewer X placeholders.
            if(changedFieldsHelper.getClaveElector() == null){
                changedFieldsHelper.setClaveElector(claveElector);
            }

            if (currentClaveElectorIsBetter(claveElector, changedFieldsHelper.getClaveElector())) {
                changedFieldsHelper.setClaveElector(claveElector);
            }

            // Validation looks at the value stored in the helper, not the local string, so a kept
            // older value decides the state.
            if(changedFieldsHelper.getClaveElector().length() != IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                changedFieldsHelper.setValidationClaveElector(MobbScanValidationState.NOT_VALID);
            }else{
                changedFieldsHelper.setValidationClaveElector(MobbScanValidationState.VALID);
            }

            fillClaveElectorField(claveElector, changedFieldsHelper);
        }

        if (CURP != null) {

            // State of birth comes from the CURP when it has full length, otherwise from a full
            // clave elector.
            if (CURP.length() == IDDocumentConstants.CURP_LENGTH) {

                parsedCurpStateOfBirth = documentCorrectionsMEXID.parseStateOfBirth(CURP, changedFieldsHelper);

            } else if (claveElector != null && claveElector.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH) {

                parsedCurpStateOfBirth = documentCorrectionsMEXID.parseStateOfBirthFromCode(claveElector, changedFieldsHelper);

            }
        }

        if (parsedCurpStateOfBirth != null) {
            fillStateOfBirthField(parsedCurpStateOfBirth, changedFieldsHelper);
        }

        // The date of birth is derived only from a VALID CURP and only when no date is known yet.
        if(changedFieldsHelper.getDateOfBirth() == null && changedFieldsHelper.getValidationCurp().equals(MobbScanValidationState.VALID)){
            fillDateOfBirthField(changedFieldsHelper);
        }

        if ((CURP != null || claveElector != null) && changedFieldsHelper.getGender() == null) {

            // Gender is the letter at CURP index 10 or clave elector index 14, accepted only when
            // it is H or M.
            if (CURP != null && CURP.length() == IDDocumentConstants.CURP_LENGTH) {
                if(CURP.substring(10, 11).equals("M") || CURP.substring(10, 11).equals("H")){
                    fillGenderField(CURP.substring(10, 11), changedFieldsHelper);
                }
            } else if (claveElector != null && claveElector.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                if(claveElector.substring(14, 15).equals("M") || claveElector.substring(14, 15).equals("H")){
                    fillGenderField(claveElector.substring(14, 15), changedFieldsHelper);
                }
            }

        }

    }


    /**
     * Takes the word after the CURP label; with none, it searches by length. A word longer than a
     * CURP is cut after its last digit, and a word with no digit at all becomes empty.
     */
    private String locateCurp(String[] original, String keyToSeparate) {

        String CURP = locateNextWord(original, "CURP", 1);

        if (CURP.equals("")) {
            CURP = locateWordByLength(original, keyToSeparate, IDDocumentConstants.CURP_LENGTH, false);
        } else if (CURP.length() > IDDocumentConstants.CURP_LENGTH) {
            int lastNumberIndex = lastNumberIndex(CURP);
            CURP = CURP.substring(0, lastNumberIndex + 1);
        }

        return CURP;
    }

    /**
     * Takes the word after the ELECTOR label or searches by length. A short word gets the line's
     * last word appended, unless it is that word; a long one loses its final character.
     */
    private String locateClaveElector(String[] original, String keyToSeparate){
        String claveElector = locateNextWord(original, "ELECTOR", 2);

        if (claveElector.equals("")) {
            claveElector = locateWordByLength(original, keyToSeparate, IDDocumentConstants.CLAVE_ELECTOR_LENGTH, true);
        } else if (claveElector.length() < IDDocumentConstants.CLAVE_ELECTOR_LENGTH && !(original[original.length - 1].equals(claveElector))) {
            claveElector += original[original.length - 1];
        } else if (claveElector.length() > IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
           claveElector = claveElector.substring(0, claveElector.length() - 1);
        }

        return claveElector;
    }

    /**
     * Returns the word after the first word within the given edit distance of the keyword that has
     * a successor; returns "" when there is none.
     */
    private String locateNextWord(String[] original, String keyword, int levenshteinDistance){

        for(int i = 0; i < original.length; i++) {
            String word = original[i];

            if (StringUtils.getLevenshteinDistance(keyword.toUpperCase(), word.toUpperCase()) <= levenshteinDistance) {
                if((i + 1) < original.length) {
                    return original[i + 1];
                }
            }
        }

        return "";
    }

    /**
     * Scans for a word of the desired length, returning the first exact match. Longer words are
     * cut at the separator and trimmed, and shorter ones are completed with the separator's tail.
     * Without an exact match, the last word processed wins, because the loop keeps going.
     */
    private String locateWordByLength(String[] original, String keyToSeparate, int desiredLength, boolean claveElector){
        String[] words = original;
        String curp = "";

        // A single word is split on the key word so that a label glued to the code, such as
        // "CURPABCD...", yields the code separately.
        if(words.length == 1 && keyToSeparate != null){
            words = words[0].split(keyToSeparate);

        }

        for(String word : words){
            if(word.length() == desiredLength){
                curp = word;
                break;
            }else if(word.length() > desiredLength){

                if(keyToSeparate != null){
                    String [] wordSplitted = word.split(keyToSeparate);
                    // Keeps the text after the last occurrence of the separator.
                    word = wordSplitted[wordSplitted.length - 1];
                }

                if(word.length() > desiredLength){

                    int lastNumberIndex = lastNumberIndex(word);

                    if (lastNumberIndex != -1){

                        word = word.substring(0, lastNumberIndex +1);

                        // For a clave elector, the text is trimmed to four characters after the
                        // last letter, for example "ABCD123456" has its last letter at 3 and its
                        // last digit at 9, a gap of 6, so it becomes "ABCD123".
                        if(claveElector) {

                            int lastLetterIndex = lastLetterIndex(word);
                            int positionDifference = lastNumberIndex - lastLetterIndex;

                            if (positionDifference >= 4) {
                                lastLetterIndex += 4;
                                word = word.substring(0, lastLetterIndex);
                            } else if (positionDifference == 2) {
                                word += "0";
                            }
                        }
                    }

                    int difference = word.length() - desiredLength;

                    // Keeps the rightmost desiredLength characters, dropping any leading label
                    // residue.
                    if(difference >= 0){
                        word = word.substring(difference);
                    }

                } else if(word.length() < desiredLength && keyToSeparate != null){
                    // Too short after splitting: complete it with the tail of the separator key
                    int difference = desiredLength - word.length();
                    // For example, a desired length of 18, a 16-character word and the key "CURP"
                    // give "RP" followed by the word.
                    curp = keyToSeparate.substring(Math.max(0, keyToSeparate.length() - difference)) + word;
                    continue;
                }

                curp = word;

            }
        }

        return curp;
    }

    /**
     * An empty card CURP is always set: padded with X, cut to 17 characters, or taken as is. The
     * RFC is its first 13 characters. A card CURP already present is replaced only when it is not
     * VALID and the new one is.
     */
    private void fillCurpField(String curp, IDDocumentHelper helper){

        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        if(!(idCard.getCurp() != null)) {

            if (curp.length() == IDDocumentConstants.CURP_LENGTH) {

                helper.setCurp(curp);
                idCard.setCurp(helper.getCurp());

                helper.setRfc(curp.substring(0, 13));
                idCard.setRfc(helper.getRfc());

            } else if (curp.length() < IDDocumentConstants.CURP_LENGTH) {

                String curpCopy = StringUtils.rightPad(curp, IDDocumentConstants.CURP_LENGTH, "X");

                helper.setCurp(curpCopy);
                idCard.setCurp(helper.getCurp());

                helper.setRfc(curpCopy.substring(0, 13));
                idCard.setRfc(helper.getRfc());

            } else {

                curp = curp.substring(0, 17);

                helper.setCurp(curp);
                idCard.setCurp(helper.getCurp());

                helper.setRfc(curp.substring(0, 13));
                idCard.setRfc(helper.getRfc());
            }

        } else if (!(idCard.getValidationCurp().equals(MobbScanValidationState.VALID))) {

            if(helper.getValidationCurp().equals(MobbScanValidationState.VALID)){

                helper.setCurp(curp);
                idCard.setCurp(helper.getCurp());

                helper.setRfc(curp.substring(0, 13));
                idCard.setRfc(helper.getRfc());
            }
        }
        // The card's CURP validation state is copied from the helper on every call, even when the
        // CURP itself is not replaced.
        idCard.setValidationCurp(helper.getValidationCurp());
    }

    private void fillClaveElectorField(String claveElector, IDDocumentHelper helper){

        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        // Mirrors fillCurpField, padding with X or cutting to 17 characters. An existing card
        // value is replaced only by a better candidate according to currentClaveElectorIsBetter.
        if(!(idCard.getClaveElector() != null)) {

            if (claveElector.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH) {

                helper.setClaveElector(claveElector);
                idCard.setClaveElector(helper.getClaveElector());

            } else if (claveElector.length() < IDDocumentConstants.CLAVE_ELECTOR_LENGTH) {

                claveElector = StringUtils.rightPad(claveElector, IDDocumentConstants.CLAVE_ELECTOR_LENGTH, "X");
                helper.setClaveElector(claveElector);
                idCard.setClaveElector(helper.getClaveElector());

            } else {

                claveElector = claveElector.substring(0, 17);
                helper.setClaveElector(claveElector);
                idCard.setClaveElector(helper.getClaveElector());

            }

        } else {
            if (currentClaveElectorIsBetter(claveElector, idCard.getClaveElector())) {
                helper.setClaveElector(claveElector);
                idCard.setClaveElector(helper.getClaveElector());
            }
        }
        idCard.setValidationClaveElector(helper.getValidationClaveElector());
    }

    /**
     * Builds a DD/MM/YYYY date from the VALID CURP. Otherwise, including when the MRZ date is
     * VALID, it clears the helper's date of birth instead.
     */
    private static void fillDateOfBirthField(IDDocumentHelper helper){

        String dateOfBirthAux;
        String birth;
        int year;

        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        if(!helper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) && helper.getValidationCurp().equals(MobbScanValidationState.VALID)){

            // CURP positions 4-9 hold the birth date as YYMMDD
            birth = helper.getCurp().substring(4, 10);
            // For birth "850317", this gives "17/03/" and then "1985" when CURP index 16 is a
            // digit.
            dateOfBirthAux = birth.substring(4,6)+"/"+birth.substring(2,4)+"/";
            year = Integer.parseInt(birth.substring(0,2));

            // The 17th CURP character is a digit for births before 2000 and a letter from 2000 on.
            if(Character.isDigit(helper.getCurp().charAt(16))){
                dateOfBirthAux += "19"+birth.substring(0,2);
            }else{
                dateOfBirthAux += "20"+birth.substring(0,2);
            }

            if(helper.getDateOfBirth() == null) {
                helper.setDateOfBirth(dateOfBirthAux);
                idCard.setDateOfBirth(helper.getDateOfBirth());
            }
        }else{
            helper.setDateOfBirth(null);
        }
    }

    /**
     * The card is marked VALID for state of birth even when the helper already held a state and
     * the new one is not stored.
     */
    private void fillStateOfBirthField(String state, IDDocumentHelper helper){

        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        if(helper.getStateOfBirth() == null) {
            helper.setStateOfBirth(state);
            idCard.setStateOfBirth(helper.getStateOfBirth());
        }

        idCard.setValidationStateOfBirth(MobbScanValidationState.VALID);
    }

    /**
     * Only H or M is stored, and only when the helper has no gender yet.
     */
    private void fillGenderField(String gender, IDDocumentHelper helper){

        MEXIDCard idCard = (MEXIDCard) helper.getDocument();
        if(helper.getGender() == null && (gender.equals("H") || gender.equals("M"))) {
            helper.setGender(gender);
            idCard.setGender(helper.getGender());

            idCard.setValidationGender(MobbScanValidationState.VALID);
        }
    }

    /**
     * For each of first surname, second surname and name, the back-side value wins when the front
     * value is missing or its distance exceeds the limit. The limits are 1 for each surname, 3 for
     * the overall surname distance and 3 for the name.
     */
    private IDDocumentHelper selectBackFrontNames(IDDocumentHelper document) {

        if (document.getFirstSurname() == null && document.getBackFirstSurname() != null) {

            document.setFirstSurname(document.getBackFirstSurname());

        } else if (document.getBackFirstSurname() != null && document.getDistances().getFirstSurnameDistance() > 1){

            document.setFirstSurname(document.getBackFirstSurname());

        } else if (document.getBackFirstSurname() != null && document.getDistances().getSurnameDistance() > 3) {

            document.setFirstSurname(document.getBackFirstSurname());
        }

        if (document.getSecondSurname() == null && document.getBackSecondSurname() != null) {

            document.setSecondSurname(document.getBackSecondSurname());

        } else if (document.getBackSecondSurname() != null && document.getDistances().getSecondSurnameDistance() > 1){

            document.setSecondSurname(document.getBackSecondSurname());

        } else if (document.getBackSecondSurname() != null && document.getDistances().getSurnameDistance() > 3) {

            document.setSecondSurname(document.getBackSecondSurname());
        }

        if (document.getName() == null && document.getBackName() != null) {

            document.setName(document.getBackName());

        } else if (document.getBackName() != null && document.getDistances().getNameDistance() > 3){

            document.setName(document.getBackName());
        }

        return document;
    }

    /**
     * The correction is accepted only if the first differing index is between 4 and 12, covering
     * the birth date (4-9) and the gender letter (10) read in this class.
     */
    private String selectCorrectCurp(String curpCorrected, String CURP){

        int position = StringUtils.indexOfDifference(curpCorrected, CURP);

        if(position >= 4 && position <= 12){
            return curpCorrected;
        }

        return CURP;
    }

    /**
     * Longer wins. At equal or shorter length, fewer X placeholders win: current "ABC" against old
     * "ABXXX" is better, with 0 X against 3.
     */
    private boolean currentClaveElectorIsBetter(String currentClaveElector, String oldClaveElector) {
        return currentClaveElector.length() > oldClaveElector.length() ||
                currentClaveElector.length() - currentClaveElector.replace("X", "").length() <
                        oldClaveElector.length() - oldClaveElector.replace("X", "").length();
    }

    /**
     * Scans from the end; -1 when the string has no digit.
     */
    private int lastNumberIndex(String c) {
        char[] word = c.toCharArray();

        for (int i = word.length - 1; i >= 0; i--) {

            if (Character.isDigit(word[i])) {
                return i;
            }

        }

        return -1;
    }

    /**
     * Scans from the end; -1 when the string has no letter.
     */
    private int lastLetterIndex(String c) {
        char[] word = c.toCharArray();

        for (int i = word.length - 1; i >= 0; i--) {

            if (Character.isLetter(word[i])) {
                return i;
            }

        }

        return -1;
    }

    /**
     * A line qualifies only if no field label matches within its edit distance and it contains a
     * word of at least 15 characters.
     */
    private boolean isValidLine(String line){

        final int levenshteinDistance = 2;

        if((StringUtils.findSubstring("MUNICIPIO", line, levenshteinDistance) == null) &&
                (StringUtils.findSubstring("SECCION", line, 1) == null) &&
                (StringUtils.findSubstring("LOCALIDAD", line, levenshteinDistance) == null) &&
                (StringUtils.findSubstring("EMISION", line, 1) == null) &&
                (StringUtils.findSubstring("VIGENCIA", line, 1) == null) &&
                (StringUtils.findSubstring("NACIMIENTO", line, 3) == null) &&
                (StringUtils.findSubstring("REGISTRO", line, levenshteinDistance) == null) &&
                (StringUtils.findSubstring("AÑO", line, 0) == null) &&
                (StringUtils.findSubstring("FECHA", line, 1) == null) &&
                (!line.contains("SECTOR")) ) {

            String[] words = line.split(" ");

            for (String word : words){
                if(word.length() >= 15){return true;}
            }

            return false;
        }else{
            return false;
        }
    }
}
