/*
 * Reads the card's bottom block, a line with state and municipality codes and a line with the
 * issue or validity year, to fill or confirm the expiry date, state code and city code. getLines
 * keeps lines longer than three characters and returns nothing if more than four remain, and parse
 * needs at least three lines. Lines are found by keywords within two edits, with positional
 * fallbacks for 3 or 4 lines. A code that equals the raw code already on the helper marks it
 * VALID. Otherwise an in-range code sets NOT_CHECKED and fills the field through the MEX corrector
 * or the AdministrativeDivisionCorrector, which must be set beforehand.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MEXIDCardCBottomParser extends Parser{

    private AdministrativeDivisionCorrector administrativeDivisionCorrector;
    private MEXIDDocumentCorrector documentCorrectionsMEXID;
    private IDCardsCorrections idCardsCorrections;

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


    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    public MEXIDCardCBottomParser(){
        super();
    }

    /**
     * Only an IDCardsCorrections instance is kept. Any other object leaves idCardsCorrections
     * null, so it must then be set through the setter before parse.
     */
    public MEXIDCardCBottomParser(IDDocumentCorrections idDocumentCorrections){
        if (idDocumentCorrections instanceof IDCardsCorrections){
            setIdCardsCorrections((IDCardsCorrections) idDocumentCorrections);
        }
    }

    public IDCardsCorrections getIdCardsCorrections() {
        return idCardsCorrections;
    }

    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> result = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            if (line.length()>=0){
                if (line.length()>3){
                    result.add(line);
                }
            }
        }
        // More than four kept lines yields an empty list, so parse does nothing.
        if(result.size()>4){
            result = new ArrayList<>();
        }

        return result;
    }

    @Override
    public void parse (List<String> inputLines, IDDocument document){
        IDDocumentHelper documentHelper = (IDDocumentHelper) document;
        String expireDate = "";
        String firstLevel = "";
        String secondLevel = "";

        String firstLevelLine = null;
        String expiryLine = null;
        int secondLevelIndex = -1;
        // Fewer than three lines leave the document untouched.
        if(inputLines.size()>2) {
            // Every word of every line is compared case-insensitively, and later matches override
            // earlier ones. The last line with a word within two edits of ESTADO or MUNICIPIO
            // becomes the code line and its index is recorded. A word close to EMISION or VIGENCIA
            // marks the expiry line.
            for (int i = 0; i < inputLines.size(); i++) {
                String line = inputLines.get(i);
                String[] lineEx = line.split(" ");
                for (int j=0; j<lineEx.length;j++) {
                    if(StringUtils.getLevenshteinDistance("ESTADO", lineEx[j].toUpperCase()) <= 2 || StringUtils.getLevenshteinDistance("MUNICIPIO", lineEx[j].toUpperCase()) <= 2){
                        firstLevelLine = line;
                        secondLevelIndex = i;
                    }else if(StringUtils.getLevenshteinDistance("EMISION", lineEx[j].toUpperCase()) <= 2 || StringUtils.getLevenshteinDistance("VIGENCIA", lineEx[j].toUpperCase()) <= 2){
                        expiryLine = line;
                    }
                }
            }

            // Without a keyword match, the positions below are used: the code line is the third
            // from the end and the expiry line is the last.
            if (firstLevelLine == null){
                if (inputLines.size() == 3){
                    firstLevelLine = inputLines.get(0);
                } else if(inputLines.size()==4){
                    firstLevelLine = inputLines.get(1);
                }
            }
            if (expiryLine == null){
                if (inputLines.size() == 3){
                    expiryLine = inputLines.get(2);
                } else if(inputLines.size()==4){
                    expiryLine = inputLines.get(3);
                }
            }
            // The year is the last word of the expiry line after letter-to-digit correction, so
            // "VIGENCIA 2028" yields "31/12/2028".
            String[] expiryLineEx = expiryLine.split(" ");
            String expiryLineAux = expiryLineEx[expiryLineEx.length - 1];
            expireDate = completeDateOfExpiry(getIdCardsCorrections().replaceLetterByNumber(expiryLineAux));
            // An existing expiry date is kept only when isCorrectYear accepts its year; otherwise
            // a non-null derived date replaces it.
            if (document.getDateOfExpiry() == null || (document.getDateOfExpiry() != null && !isCorrectYear(document.getDateOfExpiry()))){
                if (expireDate != null) {
                    document.setDateOfExpiry(expireDate);
                }
            }

            firstLevel = correctFirstLevelCode(firstLevelLine);
            secondLevel = correctSecondLevelCode(firstLevelLine);
            if ((secondLevel == null || secondLevel.equalsIgnoreCase("")) && secondLevelIndex + 1 < inputLines.size()){
                secondLevel = correctSecondLevelCode(inputLines.get(secondLevelIndex+1));
            }

            // A state code equal to the stored raw code only confirms it. With no stored raw code,
            // a code from 1 to 32 fills the state.
            if(firstLevel != null && !firstLevel.equals("")) {
                if (documentHelper.getAdFirstLevelRaw() != null) {
                    if (documentHelper.getAdFirstLevelRaw().split("#")[0].equals(firstLevel)) {
                        documentHelper.setValidationState(MobbScanValidationState.VALID);
                    }
                } else {
                    if (Integer.parseInt(firstLevel) > 0 && Integer.parseInt(firstLevel) < 33) {
                        documentHelper.setValidationState(MobbScanValidationState.NOT_CHECKED);
                        fillFirstLevelCode(firstLevel, documentHelper);
                    }
                }
            }

            if(secondLevel != null && !secondLevel.equals(""))  {
                if (documentHelper.getAdSecondLevelRaw() != null) {
                    if (documentHelper.getAdSecondLevelRaw().split("#")[0].equals(secondLevel)) {
                        documentHelper.setValidationCity(MobbScanValidationState.VALID);
                    }
                } else {
                    // A city code is filled only when a state is already known and the code is
                    // between 1 and 999.
                    if (documentHelper.getAdFirstLevel()!=null && Integer.parseInt(secondLevel) > 0 && Integer.parseInt(secondLevel) < 1000) {
                        documentHelper.setValidationCity(MobbScanValidationState.NOT_CHECKED);
                        fillSecondLevelCode(secondLevel, documentHelper);
                    }
                }
            }

        }
    }

    /**
     * Removes commas, dashes, dots, slashes and spaces, keeps the last four characters as the year
     * and prefixes "31/12/". The result is returned only if it is exactly ten characters, so
     * "12-2026" becomes "2026" and then "31/12/2026".
     */
    private String completeDateOfExpiry(String dateOfExpiry) {
        String expiryDate = null;
        if (dateOfExpiry != null){
            dateOfExpiry = dateOfExpiry.replaceAll("[,-./ ]", "");
            if (dateOfExpiry.length() > 4){
                dateOfExpiry = dateOfExpiry.substring(dateOfExpiry.length()-4);
            }
            expiryDate = "31/12/" + MEXIDDocumentCorrector.replaceStringByNumberCURP(dateOfExpiry);
        }
        if (expiryDate.length() == 10){
            return expiryDate;
        }
        return null;
    }

    /**
     * For a single word, the first two-digit run is taken, so "ESTADO09" gives "09". For several
     * words, the second word is taken, so "ESTADO 14 MUNICIPIO 039" gives "14". It returns null
     * only when a single word has no two-digit run.
     */
    private String correctFirstLevelCode(String inputLine) {
        String outputLine = null;
        String[] inputEx = inputLine.split(" ");
        if (inputEx.length == 1){
            Pattern pattern = Pattern.compile("[0-9]{2}");
            Matcher matcher = pattern.matcher(inputEx[0]);
            if (matcher.find()) {
                outputLine = inputEx[0].substring(matcher.start(), matcher.end());
            }
        }else {
            outputLine = inputEx[1];
        }
        if (outputLine != null) {
            outputLine = MEXIDDocumentCorrector.replaceLetterByNumber(outputLine);

            // Only a number of up to eight digits from 1 to 32 is kept. Anything else becomes "".
            if (!outputLine.matches("[0-9]{1,8}") || Integer.valueOf(outputLine) == 0 || Integer.valueOf(outputLine) > 32) {
                outputLine = "";
            }
        }
        return outputLine;
    }

    /**
     * For a single word, the first three-digit run is taken; otherwise the last word is taken. The
     * result is kept only if it is numeric, non-zero and at most three characters, so "MUNICIPIO
     * 039" gives "039" and "MUNICIPIO 1234" gives "".
     */
    private String correctSecondLevelCode(String inputLine) {
        String outputLine = null;
        String[] inputEx = inputLine.split(" ");
        if (inputEx.length == 1){
            Pattern pattern = Pattern.compile("[0-9]{3}");
            Matcher matcher = pattern.matcher(inputEx[0]);
            if (matcher.find()) {
                outputLine = inputEx[0].substring(matcher.start(), matcher.end());
            }
        }else {
            outputLine = inputEx[inputEx.length - 1];
        }
        if (outputLine != null) {
            outputLine = MEXIDDocumentCorrector.replaceLetterByNumber(outputLine);

            if (!outputLine.matches("[0-9]{1,8}") || Integer.parseInt(outputLine) == 0) {
                outputLine = "";
            }else if(outputLine.length()>3){
                outputLine = "";
            }
        }
        return outputLine;
    }

    /**
     * Converts the numeric code to a state name through the MEX corrector, then stores the name
     * and a "code#name" raw value on the helper and the card. This happens only while the helper
     * has no state yet.
     */
    private void fillFirstLevelCode(String firstLevelCodeRaw, IDDocumentHelper iDDocument) {
        MEXIDCard mexidCard = (MEXIDCard) iDDocument.getDocument();
        String firstLevelRaw = documentCorrectionsMEXID.parseStateOfBirthFromNumericalCode(firstLevelCodeRaw, iDDocument);
        String firstLevelRawFinal = documentCorrectionsMEXID.parseStateOfBirthFromAd(firstLevelRaw);
        if (iDDocument.getAdFirstLevel() == null){
            iDDocument.setAdFirstLevel(firstLevelRawFinal);
            mexidCard.setState(iDDocument.getAdFirstLevel());
            if (iDDocument.getAdFirstLevelRaw() == null){
                iDDocument.setAdFirstLevelRaw(firstLevelCodeRaw + "#" + firstLevelRawFinal);
                mexidCard.setStateCode(iDDocument.getAdFirstLevelRaw().split("#")[0]);
            }
        }
    }

    /**
     * The AdministrativeDivisionCorrector resolves the city from the code. If it finds one, the
     * city name and the code before "#" are copied onto the card.
     */
    private void fillSecondLevelCode(String secondLevelCodeRaw, IDDocumentHelper iDDocument) {
        MEXIDCard mexidCard = (MEXIDCard) iDDocument.getDocument();
        administrativeDivisionCorrector.rawCorrectionWithSecondLevelCode(iDDocument, "MEX", secondLevelCodeRaw);
        if (iDDocument.getAdSecondLevel() != null){
            mexidCard.setCity(iDDocument.getAdSecondLevel());
            if (iDDocument.getAdSecondLevelRaw() != null)
                mexidCard.setCityCode(iDDocument.getAdSecondLevelRaw().split("#")[0]);
        }
    }

    /**
     * The text after the last "/" is read as the year; non-numeric text or a year outside 2018 to
     * 2024 returns false.
     */
    private boolean isCorrectYear(String dateOfExpiry){
        String[] dateOfExpiryParts = dateOfExpiry.split("/");
        String yearStr = dateOfExpiryParts[dateOfExpiryParts.length-1];
        try {
            int year = Integer.parseInt(yearStr);
            if (2018 <= year && year <= 2024){
                return true;
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

}
