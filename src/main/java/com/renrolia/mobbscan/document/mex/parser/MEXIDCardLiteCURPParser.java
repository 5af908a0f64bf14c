package com.renrolia.mobbscan.document.mex.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentConstants;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCardLite;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the back side of a Mexican ID card to extract the CURP and the clave de elector. From the
 * CURP it derives RFC, date of birth and gender. The results are written both to the helper and to
 * its wrapped MEXIDCardLite.
 */
public class MEXIDCardLiteCURPParser extends Parser{

    /**
     * This field must be set before parse runs, because parse calls it without a null check. The
     * no-argument constructor leaves it null.
     */
    protected MEXIDDocumentCorrector documentCorrectionsMEXID;

    /**
     * Constructor for MEXIDCardLiteCURPParser
     */
    public MEXIDCardLiteCURPParser(){
        super();
    }

    /**
     * Constructor for MEXIDCardLiteCURPParser with providing specific MEX ID Corrector
     *
     * @param documentCorrectionsMEXID  MEXIDDocumentCorrector to use
     */
    public MEXIDCardLiteCURPParser(MEXIDDocumentCorrector documentCorrectionsMEXID){
        // For any non-null argument this test is always true. A null argument simply leaves the
        // field unset.
        if (documentCorrectionsMEXID instanceof MEXIDDocumentCorrector){
            setDocumentCorrectionsMEXID(documentCorrectionsMEXID);
        }
    }

    /**
     * Method that returns the MEXIDDocumentCorrector used for the CURP parse
     *
     * @return Document corrector that the parser uses
     */
    public MEXIDDocumentCorrector getDocumentCorrectionsMEXID() {
        return documentCorrectionsMEXID;
    }

    /**
     * Method to set the MEXIDDocumentCorrector.
     *
     * @param documentCorrectionsMEXID    MEXIDCorrector
     */
    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrectionsMEXID) {
        this.documentCorrectionsMEXID = documentCorrectionsMEXID;
    }

    /** Observations:
     * For mexican ID1 back side there are 3 lines,
     * where the first two lines are relevant and have this pattern:
     * 1) CLAVE DE ELECTOR y CURP // Group CLAVE (through CURP is less important)
     * 2) CLAVE DE ELECTOR y CURP // Group CURP
     * 3) CIC (irrelevant)
     * **/
    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> curp = new ArrayList<>();
        List<String> linesCURP = getRawLines(documentRawData);

        for (int i=0;i < linesCURP.size(); i++){
            String line = linesCURP.get(i);

            // Lines longer than 15 characters, not counting spaces, are treated as candidate CURP
            // or clave lines. Back-side labels of similar length are excluded by name, including
            // the misread forms "SECCON" and "LOCALDAD".
            if (line.replaceAll(" ", "").length() > 15) {
                // If it is not the municipio ... that has the same length
                if (!line.contains("MUNICIPIO") && !line.contains("SECCION") && !line.contains("SECCON")
                        && !line.contains("LOCALIDAD") && !line.contains("LOCALDAD") && !line.contains("EMISION") && !line.contains("VIGENCIA")) {
                    curp.add(line);
                }
            } else {
                // A short line holding only the label is merged with a neighbouring value line 16
                // to 18 characters long. Those bounds are measured with spaces included, unlike
                // the test above.
                if (line.contains("ELECTOR")||line.contains("CURP")){
                    int prevIndex = i -1;
                    int nextIndex = i +1;
                    // If the previous raw line was kept as the last curp entry, that entry is
                    // replaced by "label value".
                    if ( prevIndex >= 0 && (linesCURP.get(prevIndex).length() > 15 && linesCURP.get(prevIndex).length() <= 18)
                            && !curp.isEmpty() && curp.get(curp.size()-1).equals(linesCURP.get(prevIndex))){
                        // static way to fix clave + curp in 2 lines
                        curp.add(curp.size()-1, line + " " + curp.get(curp.size()-1));
                        curp.remove(curp.size()-1);
                    } else if(nextIndex < linesCURP.size() && (linesCURP.get(nextIndex).length() > 15
                            && linesCURP.get(nextIndex).length() <= 18)){
                            // static way to fix clave + curp in 2 lines
                            curp.add(line + " "+ linesCURP.get(nextIndex));
                            // Skips the next line, since it was already merged into the current
                            // one.
                            i = nextIndex;
                    }
                }
            }
        }

        // If there are more than 4 lines we need to filter again.
        if (curp.size() > 4){
            // With more than four candidates, only lines that contain a single word longer than 15
            // characters survive.
            List<String> filtered = new ArrayList<>();
            for (String line : curp){
                String[] words = line.split(" ");
                for (String word : words){
                    if (word.length() > 15){
                        filtered.add(line);
                        break;
                    }
                }
            }
            return filtered;
        }

        return curp;
    }

    /** Contexts for BACK SIDE:
     * SC 0)
     *  LINE 123: CLAVE/CURP --> AAAAAAXXXXXXXXXXXX
     * SC 1)
     *  LINE 1: CLAVE / CURP
     *  LINE 2: CLAVE / CURP
     *  LINE 3: CIC
     *  --> NO WORDS PARSED
     * SC 2)
     *  LINE 1: CLAVE_SEPARATED (ELECTOR + Number/Clave) --> Length 20 per example can be different
     *  LINE 2: WRONG-CURP --> Length 20 per example can be different
     *  LINE 3: MRZ_LINE
     * SC 3)
     *  LINE 1: CRAP
     *  LINE 2: CLAVE/CURP --> AAAAAAXXXXXXXXXXXX or CURP correct / Clave wrong OR mixed
     *  LINE 3: CIC
     * SC 4)
     *  LINE 1: WRONG-CURP --> Length according document
     *  LINE 2: CLAVE --> Length according document
     * SC 5)
     *  LINE 1: CLAVE --> Length according document -> AAAAAAxxxxxxxxxxxx OR WRONG CLAVE
     *  LINE 2: CIC
     * SC 6)
     *  LINE1: CLAVE --> Length according document -> AAAAAAxxxxxxxxxxxx OR WRONG CLAVE
     * SC 7 D1)
     *  LINE 1: WRONG-CURP --> Length according document
     * SC 7 D2)
     *  LINE 1: WRONG-CURP --> Length according document
     *  LINE 2: WRONG-CURP --> Length according document
     * SC 8)
     *  LINE 1: WRONG-CURP --> Length according document
     *  LINE 2: Clave --> Length according document
     *  LINE 3: CIC
     * **/
    @Override
    public void parse(List<String> lines, IDDocument document) {
        // The order here matters. The loop first locates the line indexes, then substrings are
        // extracted, then the CURP is corrected, and only then are the dependent fields filled.
        IDDocumentHelper helper = (IDDocumentHelper) document;

        // Step 1: Find a curp line or a clave de elector line and select the words to operate on.
        int i=0;
        int index_curp = -1;
        int index_ce = -1;
        String curpLine = null;
        String claveLine = null;
        boolean curp = true; boolean clave = true;
        boolean alreadyFound = false;
        String keyToSeparate = null; String keyToSeparateCE = null;
        // With two or more lines, the clave is assumed to sit on the line just before the CURP
        // label, and the CURP on the line just after the ELECTOR label.
        if (lines.size() >= 2) {
            for (String line : lines) {
                String[] words = line.split(" ");
                for (String word : words) {
                    // The exact-length fuzzy matches are tried first. The substring searches only
                    // run while their key is still null.
                    if (word.length() == 4 && (StringUtils.getLevenshteinDistance("CURP", word.toUpperCase()) <=1)){
                        // Sc 0 and Sc 3 D0
                        index_curp = i;
                        curp = true;
                        keyToSeparate = "CURP";
                        // i is reused to hold the neighbouring line index. Because alreadyFound
                        // breaks the loop, the i++ at the bottom is never reached after this.
                        i = i - 1;
                        if (i < 0) {
                            clave = false;
                        } else {
                            // clave is in the previous line
                            index_ce = i;
                            clave = true;
                            keyToSeparateCE = "ELECTOR";
                        }
                        alreadyFound = true;
                        break;
                    } else if (word.length() == 7 && StringUtils.getLevenshteinDistance("ELECTOR", word.toUpperCase())<=2){
                        index_ce = i;
                        clave = true;
                        keyToSeparateCE = "ELECTOR";
                        i = i + 1;
                        if (i >= lines.size()) {
                            curp = false;
                        } else {
                            // curp is in the next line
                            index_curp = i;
                            curp = true;
                            keyToSeparate = "CURP";
                        }
                        alreadyFound = true;
                        break;
                    } else if (keyToSeparate == null && (keyToSeparate = StringUtils.findSubstring("CURP", word.toUpperCase(), 0)) != null) {
                        index_curp = i;
                        curp = true;
                        i = i - 1;
                        if (i < 0) {
                            clave = false;
                        } else {
                            // clave is in the previous line
                            index_ce = i;
                            clave = true;
                        }
                        alreadyFound = true;
                        break;
                    } else if (keyToSeparateCE == null) {
                        if ((keyToSeparateCE = StringUtils.findSubstring("ELECTOR", word.toUpperCase(), 2)) != null) {
                            index_ce = i;
                            clave = true;
                            i = i + 1;
                            if (i >= lines.size()) {
                                curp = false;
                            } else {
                                // curp is in the next line
                                index_curp = i;
                                curp = true;
                            }
                            alreadyFound = true;
                            break;
                        }
                    }
                }
                if (alreadyFound) {
                    break;
                } else {
                    i++;
                }
            }
        } else {
            // SC 1 or SC 2
            String[] words = lines.get(0).split(" ");
            for (String word : words) {
                if (StringUtils.getLevenshteinDistance("CURP", word.toUpperCase())<=2){
                    index_curp = 0;
                    curp = true;
                    clave = false;
                    keyToSeparate = "CURP";
                    break;
                }
                else if (StringUtils.getLevenshteinDistance("ELECTOR", word.toUpperCase())<=2){
                    index_ce = 0;
                    curp = false;
                    clave = true;
                    keyToSeparateCE = "ELECTOR";
                    break;
                } else if ((keyToSeparate = StringUtils.findSubstring("CURP", word.toUpperCase(), 0)) != null) {
                    index_curp = 0;
                    curp = true;
                    clave = false;
                    break;
                } else if ((keyToSeparateCE = StringUtils.findSubstring("ELECTOR", word.toUpperCase(), 2)) != null){
                    index_ce = 0;
                    curp = false;
                    clave = true;
                    break;
                }
            }
        }

        // When no label is found, the position is used as a fallback. The CURP is taken as the
        // last line and the clave as the one before it, for 2 to 4 lines.
        if (index_curp != -1) {
            curpLine = lines.get(index_curp);
        } else if (lines.size() == 2) {
            curpLine = lines.get(1);
        } else if (lines.size() == 3) {
            curpLine = lines.get(2);
        } else if (lines.size() == 4) {
            curpLine = lines.get(3);
        } else {
            curpLine = null;
        }

        if (index_ce != -1){
            claveLine = lines.get(index_ce);
        } else if (lines.size() == 2){
            claveLine = lines.get(0);
        } else if (lines.size() == 3){
            claveLine = lines.get(1);
        } else if (lines.size() == 4){
            claveLine = lines.get(2);
        } else {
            claveLine = null;
        }

        // Step 2: Select correct substring in case the line contains more than just the necessary substring
        if (curp && curpLine != null) {
            // This is skipped when the flag was cleared. For example, a label on the last line
            // means there is no line after it.
            String [] curpArray = curpLine.split(" "); // SC 2, 3, 4 - There was a case of SC1
            curpLine = locateCurp(curpArray, keyToSeparate);
        }

        if (clave && claveLine != null) {
            String [] claveArray = claveLine.split(" "); // SC 3, 5 , 6 and 7 D1
            claveLine = locateClaveElector(claveArray, keyToSeparateCE);
        }

        String curpCorrected = null;
        // Heuristic to choose between back and front names
        IDDocumentHelper changedFieldsHelper = selectBackFrontNames(helper);

        // Step 3:Curp Correction
        // Step 4: Clave correction
        // Case 1) When Correct curp and clave
        // Case 2) Correct Curp and wrong Clave
        // Case 3) Correct Clave and wrong Curp
        if (curpLine != null && curpLine.length() == IDDocumentConstants.CURP_LENGTH){
            // These calls need an 18-character CURP. Position 17 is the check digit, which is
            // compared as the decimal string of the computed value.
            curpCorrected = documentCorrectionsMEXID.simpleCURPvalidation(curpLine, changedFieldsHelper);
            int digitOld = documentCorrectionsMEXID.computeCURPDigitControl(curpCorrected);
            if (curpCorrected.substring(17).equals(Integer.toString(digitOld))){
                /** SC 2, 3, 4 **/
                // Extra check for the middle (3->12).
                // Can happen that the digit control is correct but there are forbidden words in the middle.
                String curpForbidden = documentCorrectionsMEXID.replaceForbiddenWordCurp(
                        documentCorrectionsMEXID.correctCURP(curpCorrected, changedFieldsHelper)
                        , "CURP");

                // The CURP is accepted as is only when the forbidden-word pass and the correction
                // leave it unchanged.
                if (curpForbidden.equals(curpCorrected)){
                    changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                    fillCurpField(curpCorrected, changedFieldsHelper);
                }else{
                    // Method to try to find correct middle curp
                    curpCorrected = selectCorrectCurp(curpForbidden, curpCorrected);

                    // Check Digit control
                    int digitSecondCheck = documentCorrectionsMEXID.computeCURPDigitControl(curpCorrected);
                    if (curpCorrected.substring(17).equals(Integer.toString(digitSecondCheck))){
                        changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
                        fillCurpField(curpCorrected, changedFieldsHelper);
                    } else {
                        changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                    }
                }
            } else {
                /** SC 0 or SC 1 **/
                // Correct it first and afterwards correct the forbidden words.
                curpCorrected = documentCorrectionsMEXID.correctCURP(curpCorrected, changedFieldsHelper);
                // Fix forbidden word with corrected CURP
                curpCorrected = documentCorrectionsMEXID.replaceForbiddenWordCurp(curpCorrected, "CURP");

                int digitSecondCheck = documentCorrectionsMEXID.computeCURPDigitControl(curpCorrected);
                if (curpCorrected.substring(17).equals(Integer.toString(digitSecondCheck))){
                    // Filled, but not marked as valid
                    fillCurpField(curpCorrected, changedFieldsHelper);
                } else {
                    // Not possible to make the check
                    changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
                }
            }
        } else if (claveLine != null && claveLine.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
            /** Seems correct CE - SC 5 and 6  **/
            claveLine = documentCorrectionsMEXID.simpleCEvalidation(claveLine, changedFieldsHelper);
            curpCorrected = documentCorrectionsMEXID.replaceForbiddenWordCurp(
                    documentCorrectionsMEXID.buildCURPWithCE(claveLine, changedFieldsHelper)
                , "CURP");

            // The CURP is rebuilt from the clave and the names. It is VALID only if the scanned
            // CURP line is at most one edit away from it.
            if (StringUtils.getLevenshteinDistance(curpLine, curpCorrected) <= 1){
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
            } else {
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
            }
        } else {
            /** SC 7  **/

            curpCorrected = documentCorrectionsMEXID.replaceForbiddenWordCurp(
                    documentCorrectionsMEXID.buildCURPFromScratch(changedFieldsHelper)
                    , "CURP");
            // If curpLine was badly detected -> Check it to add the validation
            if (StringUtils.getLevenshteinDistance(curpLine, curpCorrected) <= 1){
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.VALID);
            } else {
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
            }
        }

        // Step 5: Fill fields
        // Curp property
        if (curpCorrected != null && changedFieldsHelper.getCurp() == null){
            // Case if length is less than 18 padded
            if (curpCorrected.length() != IDDocumentConstants.CURP_LENGTH){
                changedFieldsHelper.setValidationCurp(MobbScanValidationState.NOT_VALID);
            }
            fillCurpField(curpCorrected, changedFieldsHelper);
        }

        // Clave Property
        if (claveLine != null){
            // A VALID CURP takes precedence, and the clave is rebuilt from it. Otherwise a clave
            // of 15 to 17 characters is right-padded with "0" up to 18.
            if (curpCorrected!= null && claveLine.length() >= 3 && changedFieldsHelper.getValidationCurp().equals(MobbScanValidationState.VALID)){
                // Recalculate ClAVE with Right CURP
                claveLine = documentCorrectionsMEXID.buildCEWithCURP(curpCorrected, claveLine, changedFieldsHelper);
            } else if (claveLine.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                claveLine = documentCorrectionsMEXID.simpleCEvalidation(claveLine, changedFieldsHelper);
            } else if (claveLine.length() >= 15){
                claveLine = StringUtils.rightPad(claveLine, IDDocumentConstants.CLAVE_ELECTOR_LENGTH, "0");
            } else if (curpCorrected != null){
                // Curp was badly detected
                claveLine = documentCorrectionsMEXID.buildCEWithCURP(curpCorrected, claveLine, changedFieldsHelper);
            }

            if (changedFieldsHelper.getClaveElector() == null) {
                changedFieldsHelper.setClaveElector(claveLine);
            }
            // Check if it is a CL with more length or less corrections or using gender
            if (currentClaveElectorIsBetter(claveLine, changedFieldsHelper.getClaveElector())){
                changedFieldsHelper.setClaveElector(claveLine);
            }

            // The validation is judged on the stored clave, not on claveLine.
            // fillClaveElectorField may then store a different value.
            if (changedFieldsHelper.getClaveElector().length() != IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                changedFieldsHelper.setValidationClaveElector(MobbScanValidationState.NOT_VALID);
            } else {
                changedFieldsHelper.setValidationClaveElector(MobbScanValidationState.VALID);
            }

            fillClaveElectorField(claveLine, changedFieldsHelper);
        }

        // Dateofbirth Property
        if (changedFieldsHelper.getDateOfBirth() == null &&
                changedFieldsHelper.getValidationCurp().equals(MobbScanValidationState.VALID)){
            fillDateOfBirthField(changedFieldsHelper);
        }

        // Gender Property
        if ((curpCorrected != null ||claveLine != null) && changedFieldsHelper.getGender() == null){
            // CURP position 10 holds H or M. The clave is used as a fallback at position 14.
            if (curpCorrected != null && curpCorrected.length() == IDDocumentConstants.CURP_LENGTH){
                if (curpCorrected.substring(10, 11).equals("M") || curpCorrected.substring(10, 11).equals("H")){
                    fillGenderField(curpCorrected.substring(10, 11), changedFieldsHelper);
                }
            } else if (claveLine != null && claveLine.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                if (claveLine.substring(14, 15).equals("M") || claveLine.substring(14, 15).equals("H")) {
                    fillGenderField(claveLine.substring(14, 15), changedFieldsHelper);
                }
            }
        }
    }

    private String locateCurp(String[] curpArray, String keyToSeparate){
        String curp = "";
        // Step 1- get CURP word if it is given properly
        curp = locateNextWord(curpArray, "CURP", 1);

        // When the CURP label is not followed by a word, the code falls back to the first
        // 18-character word. Otherwise an overlong word is cut after its last digit.
        if (curp.equals("")){
            // Step 2- get CURP word by its length
            curp = locateWordByLength(curpArray, keyToSeparate, IDDocumentConstants.CURP_LENGTH, false);
        } else {
             // splitted line case and abruptEndRemover case
            if (curp.length() > IDDocumentConstants.CURP_LENGTH){
                // If the word has no digit, lastNumberIndex returns -1 and the result is an empty
                // string.
                curp = curp.substring(0,lastNumberIndex(curp)+1);
            }
        }
        return curp;
    }

    private String locateClaveElector(String[] claveArray, String keyToSeparate){
        String claveElector = "";
        // Step 1- get CLAVE word if it is given properly
        claveElector = locateNextWord(claveArray, "ELECTOR", 2);

        if (claveElector.equals("")){
            // Step 2- get CLAVE word by its length
            claveElector= locateWordByLength(claveArray, keyToSeparate, IDDocumentConstants.CLAVE_ELECTOR_LENGTH, true);
        } else {
            // splitted line case and abruptEndRemover case
            if (claveElector.length() < IDDocumentConstants.CLAVE_ELECTOR_LENGTH && !claveArray[claveArray.length - 1].equals(claveElector) ){
                // 1- Case splitted word -> [CLAVE, CHECKDIGIT]
                claveElector = claveElector + claveArray[claveArray.length-1];
            } else if (claveElector.length() > IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                // 2- Too long: drop the last character
                claveElector = claveElector.substring(0, claveElector.length()-1);
            }
        }
        return claveElector;
    }

    /**
     * Returns the word that follows the first fuzzy match of mainWord. It returns an empty string
     * if there is no match, or if the match is the last word.
     */
    private String locateNextWord(String [] array, String mainWord, int maxDistance){
        String word = "";
        int i = 0;
        for (String s : array){
            // The match must also have a following word. If the matched word is last, the search
            // goes on, and a later match can still succeed.
            if (StringUtils.getLevenshteinDistance(mainWord.toUpperCase(),s.toUpperCase()) <= maxDistance){
                if (i+1 < array.length){
                    word = array[i+1];
                    break;
                }
            }
            i++;
        }
        return word;
    }

    private String locateWordByLength(String[] array, String keyToSeparate, int length, boolean allowError){
        String word = "";
        if (array.length == 1 && keyToSeparate != null){
            // A single word is split on the key, so that a glued value like "CURPAAAA..." is
            // separated from its label.
            array = array[0].split(keyToSeparate);
        }
        // An exact-length word ends the search. Otherwise the last adjusted candidate wins, since
        // later words overwrite earlier ones.
        for (String s : array){
            if (s.length() == length ){
                word = s;
                break;
            } else if (s.length() > length){
                if (keyToSeparate != null){
                    // SC 2-4. There was Key before CURP or next to it
                    String [] elements = s.split(keyToSeparate);
                    s = elements[elements.length-1];
                }
                if (s.length() > length){
                    // SC 4
                    // Removing the trailing elements after the last number
                    int index = lastNumberIndex(s);
                    if (index != -1){
                        // filter word
                        s = s.substring(0, index+1);
                        if (allowError){
                            int lastLetterIndex = lastLetterIndex(s);
                            // This counts the characters between the last letter and the last
                            // digit. Four or more keep exactly 4 characters after that letter.
                            // Exactly 2 get one "0" appended.
                            int elemLength = index - lastLetterIndex;
                            if (elemLength >= 4) {
                                s = s.substring(0, lastLetterIndex + 4);
                            } else if (elemLength == 2){
                                // -> Test single Word SC 1. To be close to 18 with less corrections
                                s = s + "0";
                            }
                        }
                    }
                    int rest = s.length() - length;
                    if (rest >= 0){
                        // This keeps the last length characters. For example, a 20-character value
                        // loses its first 2.
                        s = s.substring(rest);
                    }
                } else if (s.length() < length){
                    // From SC 4
                    if (keyToSeparate != null){
                        int missingLength = length - s.length();
                        // A short value is prefixed with the tail of the key. For example, 16
                        // characters with the key "CURP" gives "RP" plus the value. continue skips
                        // the word = s assignment below.
                        word = keyToSeparate.substring(keyToSeparate.length()-missingLength) + s;
                        continue;
                    }
                }
                word = s;
            }
        }
        return word;
    }

    private void fillCurpField (String curp, IDDocumentHelper document){
        MEXIDCardLite doc = (MEXIDCardLite) document.getDocument();
        if (doc.getCurp() == null){
            if (curp.length() == IDDocumentConstants.CURP_LENGTH){
                document.setCurp(curp);
                doc.setCurp(document.getCurp());
                // The RFC is taken as the first 13 characters of the stored CURP.
                document.setRfc(curp.substring(0,13));
                doc.setRfc(document.getRfc());
            } else if (curp.length() < IDDocumentConstants.CURP_LENGTH){
                // Values shorter than 18 are right-padded with X up to 18. Values longer than 18
                // are cropped to 17 characters, not 18.
                String padded = StringUtils.rightPad(curp, IDDocumentConstants.CURP_LENGTH, "X");
                document.setCurp(padded);
                doc.setCurp(document.getCurp());
                document.setRfc(padded.substring(0,13));
                doc.setRfc(document.getRfc());
            } else {
                String crop = curp.substring(0, 17);
                document.setCurp(crop);
                doc.setCurp(document.getCurp());
                document.setRfc(crop.substring(0,13));
                doc.setRfc(document.getRfc());
            }
        } else if (!doc.getValidationCurp().equals(MobbScanValidationState.VALID) && document.getValidationCurp().equals(MobbScanValidationState.VALID)){
            // The stored curp is not valid but the current one is: overwrite it
            document.setCurp(curp);
            doc.setCurp(document.getCurp());
            document.setRfc(curp.substring(0,13));
            doc.setRfc(document.getRfc());
        }
        // Make valid all the one detected previously with valid curp or set non valid when doccheck not passed
        doc.setValidationCurp(document.getValidationCurp());
    }

    private void fillClaveElectorField (String clave, IDDocumentHelper document){
        MEXIDCardLite doc = (MEXIDCardLite) document.getDocument();
        if (doc.getClaveElector() == null){
            if (clave.length() == IDDocumentConstants.CLAVE_ELECTOR_LENGTH){
                document.setClaveElector(clave);
                doc.setClaveElector(document.getClaveElector());
            } else if (clave.length() < IDDocumentConstants.CLAVE_ELECTOR_LENGTH){// sc 5 and 6 --> ClaveLine OK -> CURPLine Wrong
                document.setClaveElector(StringUtils.rightPad(clave,IDDocumentConstants.CLAVE_ELECTOR_LENGTH, "X"));
                doc.setClaveElector(document.getClaveElector());
            } else {
                // Length > 18
                document.setClaveElector(clave.substring(0,17));
                doc.setClaveElector(document.getClaveElector());
            }
        } else {
            // Compare current CE with the previous CE and add if current is better
            if (currentClaveElectorIsBetter(clave, doc.getClaveElector())){
                document.setClaveElector(clave);
                doc.setClaveElector(document.getClaveElector());
            }
        }
        doc.setValidationClaveElector(document.getValidationClaveElector());
    }

    private static void fillDateOfBirthField(IDDocumentHelper document) {
        MEXIDCardLite doc = (MEXIDCardLite) document.getDocument();
        if (!document.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID) && document.getValidationCurp().equals(MobbScanValidationState.VALID)) {
            // CURP positions 4 to 9 hold YYMMDD, which is output as DD/MM/YYYY. For example,
            // "850312" becomes "12/03/1985".
            String dob = document.getCurp().substring(4, 10);
            String firstPart = dob.substring(4, 6) + "/" + dob.substring(2, 4) + "/";

            int birthYear = Integer.parseInt(dob.substring(0,2));
            // CURP position 16 is a digit for births before 2000 and a letter from 2000 onwards.
            if (birthYear <= 99 && Character.isDigit(document.getCurp().charAt(16))) {
                firstPart = firstPart + "19"+ dob.substring(0,2);
            } else {
                firstPart = firstPart + "20"+ dob.substring(0,2);
            }
            if (document.getDateOfBirth() == null) {
                document.setDateOfBirth(firstPart);
                doc.setDateOfBirth(document.getDateOfBirth());
            }
        }else {
            // This clears only the helper's date, not the document's. It also applies when the MRZ
            // date of birth was already valid.
            document.setDateOfBirth(null);
        }
    }

    private void fillGenderField (String gender, IDDocumentHelper document){
        MEXIDCardLite doc = (MEXIDCardLite) document.getDocument();
        if (document.getGender() == null && (gender.equals("H") || gender.equals("M"))){
            document.setGender(gender);
            doc.setGender(document.getGender());
            doc.setValidationGender(MobbScanValidationState.VALID);
        }
    }

    /**
     * A back-side name replaces the front one when the front one is missing, or when its distance
     * is above 1 for surnames, above 3 for the combined surname, or above 3 for the name.
     */
    private IDDocumentHelper selectBackFrontNames(IDDocumentHelper document){
        // SURNAME + 2SURNAME -> BACK IS BETTER
        if (document.getFirstSurname() == null && document.getBackFirstSurname() != null) {
            document.setFirstSurname(document.getBackFirstSurname());
        } else if (document.getBackFirstSurname() != null && document.getDistances().getFirstSurnameDistance() > 1) {
            document.setFirstSurname(document.getBackFirstSurname());
        } else if (document.getBackFirstSurname() != null && document.getDistances().getSurnameDistance() > 3) {
            // Set the back if the distance is high -> means that probably it was a wrong parse.
            document.setFirstSurname(document.getBackFirstSurname());
        }
        if (document.getSecondSurname() == null && document.getBackSecondSurname() != null) {
            document.setSecondSurname(document.getBackSecondSurname());
        } else if (document.getBackSecondSurname() != null && document.getDistances().getSecondSurnameDistance() > 1) {
            document.setSecondSurname(document.getBackSecondSurname());
        } else if (document.getBackSecondSurname() != null && document.getDistances().getSurnameDistance() > 3){
            // Set the back if the distance is high -> means that probably it was a wrong parse.
            document.setSecondSurname(document.getBackSecondSurname());
        }

        // NAME
        if (document.getName() == null && document.getBackName() != null) {
            document.setName(document.getBackName());
        } else if (document.getBackName() != null && document.getDistances().getNameDistance() > 3){
            document.setName(document.getBackName());
        }
        return document;
    }

    private String selectCorrectCurp(String curpForbidden, String curpOld){
        int difIndex = StringUtils.indexOfDifference(curpForbidden, curpOld);
        // The changes are accepted only in the middle section of the CURP, starting from the 5th
        // character. Differences in the first four characters or after index 12 are rejected.
        if (difIndex < 4 || difIndex > 12) {
            return curpOld;
        } else {
            return curpForbidden;
        }
    }

    private boolean currentClaveElectorIsBetter(String current, String previous){
        // This prefers the longer clave, or fewer X characters, or a valid gender letter at index
        // 14 when the previous one has none. Either string shorter than 15 can throw an exception.
        return current.length() > previous.length() || current.length()-current.replace("X","").length() < previous.length()-previous.replace("X","").length()
                || ((current.charAt(14) == 'H' || current.charAt(14) == 'M')
                && (previous.charAt(14) != 'H' && previous.charAt(14) != 'M'));
    }


    private int  lastNumberIndex(String s) {
        char[] values = s.toCharArray();
        for (int i = values.length - 1; i >= 0; i--) {
            if (Character.isDigit(values[i])) {
                return i;
            }
        }
        return -1;
    }

    private int lastLetterIndex(String s) {
        char[] values = s.toCharArray();
        for (int i = values.length - 1; i >= 0; i--) {
            if (Character.isLetter(values[i])) {
                return i;
            }
        }
        return -1;
    }
}
