/*
 * Reads the card's address block from OCR lines and fills the state, city, borough, zip code and
 * street address on the MEXIDCard. getLines drops short lines and lines with ten or more commas.
 * parse then reads the last line as "city,state", the line before it as a borough ending in a zip
 * code, and the third line from the end as the street. Raw level values go to the
 * AdministrativeDivisionCorrector for fuzzy matching, with a tolerance of 30% of their length, and
 * then to its fallback corrections. fillAdministrativeDivisionFields copies the matched results
 * onto the card, and both correctors must be set before parse runs.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MEXIDCardCAddressParser extends Parser{

    /**
     * Matches raw state, city and borough text against known divisions; parse calls it directly,
     * so it has to be set first.
     */
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;
    private MEXIDDocumentCorrector documentCorrectionsMEXID;

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }


    /**
     * @return the documentCorrectionsMEXID
     */
    public MEXIDDocumentCorrector getDocumentCorrectionsMEXID() {
        return documentCorrectionsMEXID;
    }

    /**
     * @param documentCorrectionsMEXID
     *            the documentCorrectionsMEXID to set
     */
    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrectionsMEXID) {
        this.documentCorrectionsMEXID = documentCorrectionsMEXID;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        // Comma repeated regex
        Pattern commaPattern= Pattern.compile("^([^,]*,){10}.*$");
        List<String> result = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            // Only lines longer than two characters are kept. Dots count as commas, and a line
            // with ten or more of either is dropped, so "A.B.C.D.E.F.G.H.I.J.K" (ten dots) is
            // skipped. Lines are trimmed both for the test and when they are stored.
            if (line.length()>2 && !commaPattern.matcher(line.trim().replace(".", ",")).find())
                result.add(line.trim());
        }

        return result;
    }

    @Override
    public void parse (List<String> inputLines, IDDocument document){
        // An empty list leaves the document untouched.
        if(inputLines.size()>0) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) document;

            String firstLevelRaw = "";
            String secondLevelRaw = "";
            String thirdLevelRaw = "";

            // After fixStateCorrection, the last line must split into exactly two comma-separated
            // parts, or city and state stay empty. For example, "ZAPOPAN,JAL" gives city "ZAPOPAN"
            // and state "JAL", and the state is then passed through the MEX corrector.
            String lineWithStateOfBirth = inputLines.get(inputLines.size() - 1);
            lineWithStateOfBirth = fixStateCorrection(lineWithStateOfBirth);
            String[] parts = lineWithStateOfBirth.split(",");
            if (parts.length == 2) {
                secondLevelRaw = parts[0];
                firstLevelRaw = parts[1];
                firstLevelRaw = documentCorrectionsMEXID.parseStateOfBirthFromAd(firstLevelRaw);
            }

            if (inputLines.size() >= 2) {
                // The second-to-last line holds the borough followed by the zip code.
                // correctBoroughFormat drops the first word, and the last word is cut off
                // afterwards. So "COL CENTRO 44100" becomes "CENTRO 44100" and then borough
                // "CENTRO", while the zip token " 44100" is read separately.
                String lastLine = inputLines.get(inputLines.size() - 2);
                thirdLevelRaw = correctBoroughFormat(lastLine);
                if (thirdLevelRaw.lastIndexOf(" ") != -1) {
                    thirdLevelRaw = thirdLevelRaw.substring(0, thirdLevelRaw.lastIndexOf(" "));
                }

                if (lastLine.lastIndexOf(" ") != -1) {
                    String zipCode = lastLine.substring(lastLine.lastIndexOf(" "));
                    zipCode = correctZipCodeFormat(zipCode);
                    // Only a five-digit result is kept; a short or still non-numeric token becomes
                    // empty and no zip code is stored on the helper.
                    if (zipCode.length() != 5) {
                        zipCode = "";
                    }
                    if (zipCode != "") {
                        documentHelper.setZipCode(zipCode);
                    }
                }
            }
            // First Level comparison
            if (documentHelper.getDistances().getAdFirstLevelDistance()!=0 && firstLevelRaw != null)
                administrativeDivisionCorrector.firstLevelCorrection(documentHelper, firstLevelRaw, (int) Math.floor(firstLevelRaw.length() * 0.3d), "MEX");

            // Second Level comparison
            if (documentHelper.getDistances().getAdSecondLevelDistance()!=0 && secondLevelRaw != null)
                administrativeDivisionCorrector.secondLevelCorrection(documentHelper, secondLevelRaw, (int) Math.floor(secondLevelRaw.length() * 0.3d), "MEX");

            // Third Level comparison
            if (documentHelper.getDistances().getAdThirdLevelDistance()!=0 && thirdLevelRaw != null)
                administrativeDivisionCorrector.thirdLevelCorrection(documentHelper, thirdLevelRaw, (int) Math.floor(thirdLevelRaw.length() * 0.3d), "MEX");

            // Address correction
            if (inputLines.size() == 3) {
                // The street line is always the third line from the end: index 0, 1 or 2 for 3, 4
                // or 5 lines. Any other size leaves the address unset.
                addressCorrection(documentHelper, inputLines.get(0));
            } else if(inputLines.size() == 4){
                addressCorrection(documentHelper, inputLines.get(1));
            } else if(inputLines.size() == 5){
                addressCorrection(documentHelper, inputLines.get(2));
            }

            // Third level correction
            if (documentHelper.getDistances().getAdFirstLevelDistance()!=0 || documentHelper.getDistances().getAdSecondLevelDistance()!=0 || documentHelper.getDistances().getAdThirdLevelDistance()!=0){
                // This runs after the level corrections above, so it sees the distances they left
                // on the helper; any non-zero level distance triggers the combined correction.
                administrativeDivisionCorrector.rawCorrectionWithThirdLevel(documentHelper, "MEX");
            }

            // Second level correction
            if (documentHelper.getAdFirstLevelRaw() == null || documentHelper.getAdSecondLevelRaw() == null){
                // Fallbacks go from finer to coarser. A missing state or city raw value tries the
                // second-level correction, and a state still missing after that tries the
                // first-level one.
                administrativeDivisionCorrector.rawCorrectionWithSecondLevel(documentHelper, "MEX");
            }

            // First level correction
            if (documentHelper.getAdFirstLevelRaw() == null){
                administrativeDivisionCorrector.rawCorrectionWithFirstLevel(documentHelper, "MEX");
            }

            // This must come last so it sees the result of every correction above.
            fillAdministrativeDivisionFields(documentHelper);
        }
    }

    /**
     * Removes single letters standing alone between spaces or at either end, then removes commas
     * and semicolons. For example, "CALLE X HIDALGO 5," becomes "CALLE HIDALGO 5". An address
     * already on the card is not replaced.
     */
    private void addressCorrection(IDDocumentHelper documentHelper, String inputLine) {

        MEXIDCard mexidCard = (MEXIDCard) documentHelper.getDocument();
        String address = inputLine
                .replaceAll("\\s+[a-zA-Z]\\s+", " ")
                .replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)", "")
                .replaceAll("[,;]","");
        if (mexidCard.getAddress() == null)
            mexidCard.setAddress(address);
    }

    /**
     * Removes lone single letters, then drops the first word and joins the rest with single
     * spaces. A line of one word gives "".
     */
    private String correctBoroughFormat(String inputString) {
        String outputString = "";
        inputString = inputString.replaceAll("\\s+[a-zA-Z]\\s+", " ");
        String[] inputEx = inputString.replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)", "").split(" ");
        for (int i = 1; i < inputEx.length; i++){
            if (i == inputEx.length-1){
                outputString += inputEx[i];
            }else{
                outputString += inputEx[i] + " ";
            }
        }
        return outputString;
    }

    /**
     * Strips lone letters and outer spaces. If the token is not numeric, it tries one
     * letter-to-digit substitution and returns "" if it is still not numeric. The caller checks
     * the length.
     */
    private String correctZipCodeFormat(String inputString) {
        inputString = inputString.replaceAll("\\s+[a-zA-Z]\\s+", " ");
        inputString = inputString.replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)", "").trim();
        if (!StringUtils.isNumeric(inputString)){
            inputString = StringCorrections.replaceLetterByNumber(inputString);
            if (!StringUtils.isNumeric(inputString)){
                return "";
            }
        }
        return inputString;
    }

    /**
     * Normalises the state part of the last line. " ." becomes " ,", digits are swapped for
     * letters, several misread forms are rewritten to "D.F.", and two misread forms of "SIN" are
     * corrected.
     */
    private String fixStateCorrection(String inputString) {
        inputString = StringCorrections.replaceNumberByLetter(inputString.replace(" .", " ,"));
        inputString = inputString
                .replace("O.F.", "D.F.")
                .replace("0.F.", "D.F.")
                .replace("D.B.", "D.F.")
                .replace("O.B.", "D.F.")
                .replace("0.B.", "D.F.")
                .replace("D.8.", "D.F.")
                .replace("O.8.", "D.F.")
                .replace("0.8.", "D.F.")
                .replaceAll("\\b0\\.", "D.F.")
                .replaceAll("\\bO\\.", "D.F.")
                .replace("DE*", "D.F.")
                .replace("D.F", "D.F.")
                .replace("S1N", "SIN")
                .replace("S9L","SIN");
        int commaIndex = inputString.indexOf("D.F.");
        // When "D.F." appears after position 0, the character just before it and everything after
        // it are replaced, and a comma left at the end of the city is dropped. For
        // "MIGUEL HIDALGO D.F." this gives "MIGUEL HIDALGO,D.F.".
        if (commaIndex>0){
            inputString = inputString.substring(0,commaIndex-1).replaceAll(",$", "") +  ",D.F.";
        }
        return inputString;
    }

    /**
     * Codes are the raw value's text before the first "#", so a raw "12#NAME" gives "12". At the
     * borough level that code becomes the zip code. Without a borough raw value, the parsed zip is
     * used only when the card has none yet.
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper iDDocument) {
        MEXIDCard mexidCard = (MEXIDCard) iDDocument.getDocument();
        if (iDDocument.getAdFirstLevel() != null) {
            mexidCard.setState(iDDocument.getAdFirstLevel());
            if (iDDocument.getAdFirstLevelRaw() != null)
                mexidCard.setStateCode(iDDocument.getAdFirstLevelRaw().split("#")[0]);
        }
        if (iDDocument.getAdSecondLevel() != null) {
            mexidCard.setCity(iDDocument.getAdSecondLevel());
            if (iDDocument.getAdSecondLevelRaw() != null)
                mexidCard.setCityCode(iDDocument.getAdSecondLevelRaw().split("#")[0]);
        }
        if (iDDocument.getAdThirdLevel() != null) {
            mexidCard.setBorough(iDDocument.getAdThirdLevel());
            if (iDDocument.getAdThirdLevelRaw() != null) {
                mexidCard.setZipCode(iDDocument.getAdThirdLevelRaw().split("#")[0]);
            } else if (iDDocument.getZipCode() != null && mexidCard.getZipCode() == null) {
                mexidCard.setZipCode(iDDocument.getZipCode());
            }
        }
    }
}
