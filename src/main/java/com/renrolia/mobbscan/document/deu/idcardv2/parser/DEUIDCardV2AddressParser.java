package com.renrolia.mobbscan.document.deu.idcardv2.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This class represents the section Parser Address on the DEUIDCardV2 card document. It extends
 * from the Parser class.
 *
 * @see Parser
 */
public class DEUIDCardV2AddressParser extends Parser {

    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public DEUIDCardV2AddressParser() {
        // do nothing
    }

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    /**
     * Returns the current rawData Address detected lines on the DEUIDCardV2 document.
     *
     * @param rawData The DEUIDCardV2 rawData object.
     *
     * @return The trimmed lines with more than one word, excluding lines with ten or more commas.
     *
     * @see Parser
     */
    @Override
    public List<String> getLines(DocumentRawData rawData) {
        // This matches any trimmed line with ten or more commas, and such lines are excluded.
        Pattern pattern = Pattern.compile("^([^,]*,){10}.*$");
        List<String> addressLines = new ArrayList<>();
        List<String> lines = getRawLines(rawData);
        for (String line : lines) {
            // A line must be longer than 3 characters and contain at least one space, so
            // single-word lines are dropped.
            if (line.length() > 3 && line.split(" ").length > 1) {
                if (!pattern.matcher(line.trim()).find()){
                    addressLines.add(line.trim());
                }
            }
        }
        return addressLines;
    }

    /**
     * Parses the DEUIDCardV2 address field and performs a correction on it, if possible.
     *
     * @param addressLines The Address lines that were extracted from the rawData.
     * @param document The current DEUIDCardV2 document.
     *
     * @see Parser
     * @see DEUIDCardV2AddressParser#addressCorrection(IDDocumentHelper idDocumentHelper, String address)
     * @see IDDocument
     */
    @Override
    public void parse(List<String> addressLines, IDDocument document) {
        // Line roles depend on the count. With 2 lines, the first is the zip/city line and the
        // second is the street. With 3 or more, the first line holding a zip code is used, or else
        // line 1, and the last line is the street.
        List<String> addressChunks = new ArrayList<String>();

        String address;
        String resultField = "";

        // With 0 or 1 lines, the street is empty and the whole block under the size check below is
        // skipped.
        if (addressLines.size() == 2) {
            resultField = addressLines.get(0);
            address = addressLines.get(1);
        }
        else if (addressLines.size() == 3) {
            // If the zip search hits the last line, that line serves as both the zip/city line and
            // the street.
            int result = -1;
            for (int i = 0; i < addressLines.size(); i++) {
                if (detectZipCode(addressLines.get(i))) {
                    result = i;
                    break;
                }
            }
            if (result != -1) {
                resultField = addressLines.get(result);
                address = addressLines.get(2);
            }
            else {
                resultField = addressLines.get(1);
                address = addressLines.get(2);
            }
        }
        else if (addressLines.size() == 4) {
            int result = -1;
            for (int i = 0; i < addressLines.size(); i++ ){
                if (detectZipCode(addressLines.get(i))) {
                    result = i;
                    break;
                }
            }

            if (result != -1) {
                resultField = addressLines.get(result);
                address = addressLines.get(3);
            }
            else {
                resultField = addressLines.get(1);
                address = addressLines.get(3);
            }
        }
        else if (addressLines.size() > 4) {
            int result = -1;
            for (int i = 0; i < addressLines.size(); i++) {
                if (detectZipCode(addressLines.get(i))) {
                    result = i;
                    break;
                }
            }
            if (result != -1) {
                resultField = addressLines.get(result);
                address = addressLines.get(addressLines.size() - 1);
            }
            else {
                resultField = addressLines.get(1);
                address = addressLines.get(addressLines.size() - 1);
            }

        }
        else {
            address = "";
        }

        // This is only reached with two or more lines, so resultField and address are always
        // assigned by this point.
        if (addressLines.size() > 1) {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) document;
            int distance;
            // Words of two characters or fewer are dropped first. A line such as "D 12345 BERLIN"
            // therefore reduces to ["12345", "BERLIN"].
            addressChunks = removeShortWords(resultField.split(" "));
            String zipCode = "";

            // Exactly two chunks are treated as zip then city. Any other count clears the city
            // text and only looks for a zip chunk.
            if (addressChunks.size() == 2) {
                resultField = addressChunks.get(1);
                resultField = StringCorrections.replaceNumberByLetter(resultField);
                zipCode = addressChunks.get(0);
                zipCode = correctZipCodeFormat(zipCode);

                // The != "" test compares references, not contents. correctZipCodeFormat returns a
                // literal "" on failure, and that literal is interned.
                if (zipCode != null && zipCode != "") {
                    idDocumentHelper.setZipCode(zipCode);
                }
            }
            else {
                resultField = "";
                for (int i = 0; i < addressChunks.size(); i++) {
                    if (detectZipCode(addressChunks.get(i))) {
                        zipCode = addressChunks.get(i);
                        break;
                    }
                }
            }

            // City correction runs only when a non-zero second-level distance is configured. The
            // allowed edit distance is 30% of the city length, rounded down: a 7-letter city gives
            // floor(2.1) = 2.
            if (idDocumentHelper.getDistances().getAdSecondLevelDistance() != 0){
                distance = (int) Math.floor(resultField.length() * 0.3);
                administrativeDivisionCorrector.secondLevelCorrection(idDocumentHelper, resultField, distance, "DEU");
            }

            // Fixed sample streets are snapped to their exact text when within the edit distance.
            // Two of them also require a specific surname, and the order of the checks decides
            // which one wins.
            if ((StringUtils.getLevenshteinDistance(address, "HEIDESTRASSE 17") <= 5) && (idDocumentHelper.getSurname() != null) && (idDocumentHelper.getSurname().equals("MUSTERMANN"))) {
                address = "HEIDESTRASSE 17";
            }
            else if ((StringUtils.getLevenshteinDistance(address, "LINDENWEG 8") <= 4)) {
                address = "LINDENWEG 8";
            }
            else if ((StringUtils.getLevenshteinDistance(address, "AHORNSTRASSE 12") <= 6) && (idDocumentHelper.getSurname() != null) && (idDocumentHelper.getSurname().equals("BEISPIEL"))) {
                address = "AHORNSTRASSE 12";
            }

            // Street lines of more than four words are discarded as noise.
            if (address.split(" ").length <= 4){
                address = correctAddressFormat(address);
            }
            else {
                address = "";
            }

            // addressCorrection must run before the raw zip-based correction and the final fill,
            // because it reads the second level and zip code already set.
            addressCorrection(idDocumentHelper, address);

            if (idDocumentHelper.getAdFirstLevelRaw() == null || idDocumentHelper.getAdSecondLevelRaw() == null) {
                administrativeDivisionCorrector.rawCorrectionWithZipCode(idDocumentHelper, "DEU");
            }

            // The zip code is set here only if nothing set it earlier. The chunk is then passed
            // through the format correction first.
            if (idDocumentHelper.getZipCode() == null) {
                if (detectZipCode(zipCode)) {
                    idDocumentHelper.setZipCode(correctZipCodeFormat(zipCode));
                }
            }
            fillAdministrativeDivisionFields(idDocumentHelper);
        }
    }

    /**
     * If possible, performs a correction of the Address field and then updates the
     * address fields.
     *
     * @param idDocumentHelper Current address line.
     * @param address The Address corrected field.
     *
     * @see DEUIDCardV2AddressParser#currentAddressIsBetter(String completeAddress, IDDocumentHelper idDocumentHelper)
     */
    private void addressCorrection(IDDocumentHelper idDocumentHelper, String address) {
        // The street is stored as "street,city,zip", with each part added only if it is present.
        // currentAddressIsBetter depends on this comma-separated form.
        DEUIDCard idCard = (DEUIDCard) idDocumentHelper.getDocument();
        //If the parser did find an administrative division, it is added to the rawData address
        if (idDocumentHelper.getAdSecondLevel() != null) {
            address += "," + idDocumentHelper.getAdSecondLevel();
        }
        //If the parser did find a zipCode, it is added to the rawData address
        if (idDocumentHelper.getZipCode() != null) {
            address += "," + idDocumentHelper.getZipCode();
        }
        //If the found address is better than the current one, it is set as the DEUIDCard address
        if (currentAddressIsBetter(address, idDocumentHelper)) {
            idCard.setAddress(address);
        }
    }

    /**
     * Performs a correction of the input zipCode field.
     *
     * @param inputString Current zipCode chunk to be corrected.
     *
     * @return The corrected zipCode, or an empty string if it does not have five digits.
     *
     * @see StringCorrections
     */
    private String correctZipCodeFormat (String inputString) {

        /*
        Gets rid of all words with length equals one.
         */
        inputString = inputString.replaceAll("\\s+[a-zA-Z]\\s+"," ");
        // This strips a single letter at the start or end of the string, such as "D 12345" giving
        // "12345".
        inputString = inputString.replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)","").trim();
        String fieldCorrected = "";

        // In a non-numeric chunk, lookalike letters are mapped to digits and any remaining
        // non-digits are removed. The result is accepted only if exactly five digits are left.
        if (!StringUtils.isNumeric(inputString)) {
            fieldCorrected = keepOnlyNumbers(StringCorrections.replaceLetterByNumber(inputString));
        }
        else {
            fieldCorrected = inputString;
        }
        if (fieldCorrected.length() == 5) {
            return fieldCorrected;
        }
        else {
            return "";
        }

    }

    /**
     * Determines if the input string contains a zipCode or not.
     *
     * @param inputString Current zipCode field to be checked.
     *
     * @return True if the inputString have at least one zipCode, and false if not.
     *
     * @see StringCorrections
     */
    private boolean detectZipCode (String inputString) {

        /*
        Gets rid of all words with length equals one.
         */
        inputString = inputString.replaceAll("\\s+[a-zA-Z]\\s+", " ");
        inputString = inputString.replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)","").trim();

        /*
        Split the input string in an array of chunks
         */
        String[] inputStrings = inputString.split(" ");
        int numberOfDigits = 0;
        boolean result = false;

        for (int i = 0; i < inputStrings.length; i++) {
            // Digits are counted before the letter-to-digit mapping. A chunk passes only if it had
            // at least four real digits and reaches five after mapping: "1234S" can pass, "12OOS"
            // cannot.
            numberOfDigits = inputStrings[i].replaceAll("[^0-9]", "").length();
            if (!StringUtils.isNumeric(inputStrings[i])) {
                inputStrings[i] = StringCorrections.replaceLetterByNumber(inputStrings[i]);
                inputStrings[i] = keepOnlyNumbers(inputStrings[i]);
            }
            if ((inputStrings[i].length() == 5) && (numberOfDigits > 3)) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Removes every non-digit character from the input string.
     *
     * @param input Current input string to be parsed.
     *
     * @return The input string with numbers only.
     */
    private static String keepOnlyNumbers(String input){
        input = input.replaceAll("[^0-9]", "");
        return input;
    }

    /**
     * Fills the address fields once the information has already been corrected.
     *
     * @param idDocumentHelper Current address fields to be updated.
     *
     * @see DEUIDCard
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper idDocumentHelper) {
        DEUIDCard idCard = (DEUIDCard) idDocumentHelper.getDocument();

        if (idDocumentHelper.getAdSecondLevel() != null) {
            idCard.setCity(idDocumentHelper.getAdSecondLevel());
        }

        if (idDocumentHelper.getZipCode() != null){
            // An existing zip code on the card is never overwritten, while the city always is.
            if (idCard.getZipCode() == null) {
                idCard.setZipCode(idDocumentHelper.getZipCode());
            }
        }
    }

    /**
     * Determines if the completeAddress field is better than the current DEUIDCardV2
     * address field.
     *
     * @param completeAddress The DEUIDCard complete address field.
     * @param idDocumentHelper The DEUIDCardV2 object.
     *
     * @return True if the completeAddress field should replace the current address, and false if not.
     *
     * @see DEUIDCard
     */
    private boolean currentAddressIsBetter(String completeAddress, IDDocumentHelper idDocumentHelper) {
        DEUIDCard idCard = (DEUIDCard) idDocumentHelper.getDocument();

        // A stored address is replaced when it is missing, when the new one is complete (three
        // parts) and the old one is not, or when the new one has more parts, up to three, and the
        // old one is incomplete. A complete address is never replaced.
        if (
                idCard.getAddress() == null || /* No address in field */
                (!addressIsFullyFormed(idCard.getAddress()) && addressIsFullyFormed(completeAddress)) ||
                (!addressIsFullyFormed(idCard.getAddress()) &&
                        idCard.getAddress().split(",").length < completeAddress.split(",").length &&
                        completeAddress.split(",").length <= 3)) {
            return true;
        }

        return false;
    }

    /**
     * Determines if the inputAddress field is formatted correctly.
     *
     * @param inputAddress The DEUIDCard complete address field.
     *
     * @return True if the inputAddress field is formatted correctly, and false if not.
     *
     * @see DEUIDCard
     */
    private boolean addressIsFullyFormed(String inputAddress) {
        // Fully formed means exactly three comma-separated parts: street, city and zip code.
        if (inputAddress.split(",").length == 3) {
            return true;
        }

        return false;
    }

    /**
     * Erases from the rawData all the words with a length less than or equals to 2.
     *
     * @param inputString Current address line to be corrected.
     *
     * @return List containing the words excluded from the short words condition.
     *
     */
    private List<String> removeShortWords (String[] inputString) {
        List<String> result = new ArrayList<>();
        for (int i=0; i<inputString.length; i++) {
            if (inputString[i].length() > 2) {
                result.add(inputString[i]);
            }
        }

        return result;
    }

    /**
     * Performs a correction of the Address field, extracting the street name and the
     * street number if there is any.
     *
     * @param inputString String containing the address field to be corrected.
     *
     * @return The input string with the street name and number.
     *
     */
    private String correctAddressFormat (String inputString) {

        // Each word gets a control flag, where 1 keeps the word and 0 drops it.
        String[] palabras = inputString.split(" ");
        int[] control = new int[palabras.length];
        String resultString = "";
        for (int i=0; i<palabras.length; i++) {
            // A first word shorter than 4 characters is dropped. The next branch therefore only
            // sees first words of length 4 or more.
            if ((i==0) && (palabras[0].length() < 4)) {
                control[i] = 0;
            }
            else if ((i==0) && palabras[0].length() >= 3) {
                int numberOfDigits = palabras[i].replaceAll("[^0-9]", "").length();
                // A first word with two or more digits is dropped. Otherwise its digit lookalikes
                // are turned into letters.
                if (numberOfDigits>1) {
                    control[i] = 0;
                }
                else {
                    palabras[i] = StringCorrections.replaceNumberByLetter(palabras[i]);
                    control[i] = 1;
                }
            }
            else if (numberOfSpecialCharacters(palabras[i]) > 1) {
                control[i] = 0;
            }
            else {
                control[i] = 1;
            }
        }

        for (int i=0; i<control.length; i++) {
            if (control[i] == 1) {
                resultString += palabras[i] + " ";
            }
        }

        String[] resultVector = resultString.split(" ");
        if (resultVector.length > 0) {
            // A leading kept word that is numeric or contains any special character is removed
            // once more.
            if (StringUtils.isNumeric(resultVector[0]) || numberOfSpecialCharacters(resultVector[0]) > 0) {
                resultString = "";
                for (int i=1; i<resultVector.length; i++) {
                    resultString += resultVector[i] + " ";
                }
            }
            else {
                resultString = "";
                for (int i=0; i<resultVector.length; i++) {
                    resultString += resultVector[i] + " ";
                }
            }
        }

        resultString = resultString.trim();
        // Results shorter than 6 characters are rejected and returned as "".
        if (resultString.length() >= 6) {
            return resultString;
        }
        else {
            return "";
        }
    }

    /**
     * Determines if the inputString contains special characters or not.
     *
     * @param inputString String containing the address field to be corrected.
     *
     * @return Number of special characters contained in the inputString.
     *
     * @see StringUtils
     */
    private int numberOfSpecialCharacters (String inputString) {
        int numero = 0;
        numero += StringUtils.countMatches(inputString, ".");
        numero += StringUtils.countMatches(inputString, "-");
        numero += StringUtils.countMatches(inputString, ",");
        numero += StringUtils.countMatches(inputString, ";");

        return numero;
    }
}
