/*
 * Reads zip code, city and street address from the OCR lines of an address block and writes them
 * to the DEUIDCard held by the document helper. getLines keeps trimmed lines that have a space and
 * more than five characters, and drops comma-heavy lines; parse reads the second-last line as "zip
 * city" and the last line as the street. Zip code and city get letter/digit look-alike repairs,
 * then the administrative division corrector refines the city against "DEU" data and falls back to
 * a zip-code lookup. No constructor sets the corrector, so the setter must be called before parse
 * can reach those calls.
 */
package com.renrolia.mobbscan.document.deu.idcardaf.parser;

import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.deu.DEUIDCard;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DEUIDCardAFAddressParser extends Parser {

    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return administrativeDivisionCorrector;
    }

    public void setAdministrativeDivisionCorrector(AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    @Override
    public List<String> getLines(DocumentRawData rawData) {
        // Matches any line holding ten or more commas, since each of the ten groups must end in a
        // comma; dots are turned into commas before matching, so "a.b.c.d.e.f.g.h.i.j.k" is
        // dropped.
        String regex = "^([^,]*,){10}.*$";
        Pattern compile = Pattern.compile(regex);
        List<String> lines = new ArrayList<>();
        for (String l : getRawLines(rawData)) {
            // The length test uses the untrimmed line, and split(" ") drops trailing empty tokens,
            // so "abcdef " counts as one token and is rejected.
            if (l.length() > 5 && l.split(" ").length > 1){
                if (!compile.matcher(l.trim().replace(".",",")).find()){
                    lines.add(l.trim());
                }
            }
        }
        return lines;
    }

    @Override
    public void parse(List<String> lines, IDDocument doc) {
        // With fewer than two lines nothing is read or written.
        if (lines.size() > 1) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) doc;
            // Only a line of exactly two tokens such as "10117 Berlin" is used; a city containing
            // spaces gives more tokens, so both zip and city raw values stay empty.
            String[] fieldLine2 = lines.get(lines.size() - 2).split(" ");
            String adSecondLevelRaw = "";
            if (fieldLine2.length == 2) {
                // Digits in the city become look-alike letters, e.g. "Ber1in" becomes "BerIin".
                adSecondLevelRaw = replaceNumberByLetterAd(fieldLine2[1]);
                String zipCodeRaw = fieldLine2[0];
                String correctedZipCode = correctZipCodeFormat(zipCodeRaw);
                // correctZipCodeFormat returns "" rather than null when the format fails, so the
                // empty check is the one that matters.
                if (correctedZipCode != null && !correctedZipCode.equals("")){
                    documentHelper.setZipCode(correctedZipCode);
                }
            }
            if (documentHelper.getDistances().getAdSecondLevelDistance() != 0) {
                // Tolerance is 30% of the raw length rounded down: "Berlin" (6) gives 1; an empty
                // raw city gives 0.
                int tolerance = (int) Math.floor(adSecondLevelRaw.length() * 0.3);
                administrativeDivisionCorrector.secondLevelCorrection(documentHelper, adSecondLevelRaw, tolerance, "DEU");
            }
            String address = lines.get(lines.size()-1);
            // This runs before the zip-code fallback below, so a city found only through that
            // lookup reaches the card's city field but not the composed address.
            addressCorrection(documentHelper, address);

            //If first level or second level have been not founded, try to find it with zipcode
            if (documentHelper.getAdFirstLevelRaw() == null || documentHelper.getAdSecondLevelRaw() == null) {
                administrativeDivisionCorrector.rawCorrectionWithZipCode(documentHelper, "DEU");
            }

            // Copies the corrected city and zip code from the helper onto the card.
            fillAdministrativeDivisionFields(documentHelper);
        }
    }

    /**
     * Sets the address only when the card has none, appending the corrected city and zip code with
     * commas: "Hauptstr 5" becomes "Hauptstr 5,Berlin,10117".
     */
    private void addressCorrection(IDDocumentHelper documentHelper, String address) {
        DEUIDCard deuIdentificationDoc = (DEUIDCard) documentHelper.getDocument();
        if (deuIdentificationDoc.getAddress() == null) {
            if (documentHelper.getAdSecondLevel() != null) {
                address += "," + documentHelper.getAdSecondLevel();
            }
            address = documentHelper.getZipCode() != null ? address + "," + documentHelper.getZipCode() : address;
            deuIdentificationDoc.setAddress(address);
        }

    }

    private String correctZipCodeFormat(String zipCodeRaw){
        String correctedZipCode = "";
        // Removes isolated single letters, both between spaces and at either end, so "D 10117"
        // becomes "10117".
        zipCodeRaw = zipCodeRaw.replaceAll("\\s+[a-zA-Z]\\s+", " ").replaceAll("(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)", "").trim();
        if (!StringUtils.isNumeric(zipCodeRaw)){
            // Letters that look like digits are mapped back, e.g. "1O117" becomes "10117".
            zipCodeRaw = replaceLetterByNumberAd(zipCodeRaw);
        }
        // After mapping, length is the only check; anything other than five characters gives "".
        if (zipCodeRaw.length() == 5){
            correctedZipCode = zipCodeRaw;
        }
        return correctedZipCode;

    }

    /**
     * Maps digits to look-alike letters for the city; 3, 7 and 9 are left as they are.
     */
    private static String replaceNumberByLetterAd(String text) {
        return text.replace("0", "O").replace("1", "I").replace("2", "Z").replace("4", "L").replace("5", "S").replace("6", "G").replace("8", "B");
    }

    /**
     * Reverse map for zip codes, with more letters than the forward map: D, U and C also become 0
     * and J becomes 9.
     */
    private static String replaceLetterByNumberAd(String text) {
        return text.replace("O", "0").replace("D", "0").replace("U", "0").replace("I", "1").replace("Z", "2")
                .replace("L", "4").replace("S", "5").replace("C", "0").replace("B", "8").replace("G", "6").replace("J","9");
    }

    /**
     * The card's city is overwritten whenever a corrected city exists, but its zip code is set
     * only if still empty.
     */
    private void fillAdministrativeDivisionFields(IDDocumentHelper documentHelper) {
        DEUIDCard deuIdentificationDocument = (DEUIDCard) documentHelper.getDocument();
        if (documentHelper.getAdSecondLevel() != null) {
            deuIdentificationDocument.setCity(documentHelper.getAdSecondLevel());
        }
        if(documentHelper.getZipCode() != null && deuIdentificationDocument.getZipCode() == null){
            deuIdentificationDocument.setZipCode(documentHelper.getZipCode());
        }
    }
}
