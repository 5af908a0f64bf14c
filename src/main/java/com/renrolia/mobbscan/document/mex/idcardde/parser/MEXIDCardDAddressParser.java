/*
 * Turns the address lines read from a Mexican ID card into a zip code, state, city, borough and
 * street address on the card. getLines keeps only trimmed multi-word lines that do not hold ten or
 * more separators. parse sends MEXIDCardF documents to the F parser; for other types it derives
 * state, city, borough and zip code from the last two lines and passes them to the administrative
 * division corrector one level at a time, with raw-code fallbacks.
 * fillAdministrativeDivisionFields then copies the resolved levels onto the MEXIDCard. Both
 * correctors must be set through their setters before parse runs on a non-F card.
 */
package com.renrolia.mobbscan.document.mex.idcardde.parser;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.corrector.AdministrativeDivisionCorrector;
import com.renrolia.mobbscan.corrector.MEXIDDocumentCorrector;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.document.mex.idcardf.parser.MEXIDCardFAddressParser;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class MEXIDCardDAddressParser extends Parser {

    /**
     * Resolves the state, city and borough text against known divisions, using the helper's
     * distances; parse dereferences it for every type except MEXIDCardF.
     */
    private AdministrativeDivisionCorrector administrativeDivisionCorrector;

    public void setAdministrativeDivisionCorrector (AdministrativeDivisionCorrector administrativeDivisionCorrector) {
        this.administrativeDivisionCorrector = administrativeDivisionCorrector;
    }

    public AdministrativeDivisionCorrector getAdministrativeDivisionCorrector() {
        return this.administrativeDivisionCorrector;
    }

    /**
     * Used here only to turn the state text into a state value through parseStateOfBirthFromAd.
     */
    private MEXIDDocumentCorrector documentCorrectionsMEXID;

    public void setDocumentCorrectionsMEXID(MEXIDDocumentCorrector documentCorrections) {
        this.documentCorrectionsMEXID = documentCorrections;
    }

    public MEXIDDocumentCorrector getDocumentCorrectionsMEXID() {
        return this.documentCorrectionsMEXID;
    }

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        // Matches lines that contain at least ten commas. Periods are turned into commas before
        // matching, so a line of ten or more dots or commas is dropped.
        Pattern commaPattern = Pattern.compile("^([^,]*,){10}.*$");
        List<String> rawLinesCorrected = new ArrayList<String>();
        List<String> rawLines = this.getRawLines(documentRawData);
        for(String line : rawLines) {
            // Lines of five characters or fewer, or lines with no space, are skipped; 'CP 06' is
            // dropped even though it has two words.
            if(line.length() > 5 && line.split(" ").length > 1) {
                if (!commaPattern.matcher(line.trim().replace(".", ",")).find()) {
                    rawLinesCorrected.add(line.trim());
                }
            }
        }
        return rawLinesCorrected;
    }

    @Override
    public void parse(List<String> data, IDDocument identityCard) {
        // This cast assumes the document passed in is an IDDocumentHelper.
        IDDocumentHelper idCardHelper = (IDDocumentHelper)identityCard;

        if(idCardHelper.getDocumentType().equals(MobbScanDocumentType.MEXIDCardF)) {
            MEXIDCardFAddressParser.parseImplementation(data, identityCard);
        }else{
            // The last line is read as city and state, and the line before it as borough and zip
            // code. With exactly one line, the borough and zip code line is taken as empty.
            if(data.size() > 0) {
                String zipCode = "";
                String state = "";
                String city = "";
                String borough = "";
                String strState = fixStateCorrection(data.get(data.size() - 1));
                String[] splittedStateCityZipCode = strState.split(",");
                // fixStateCorrection has already cut the commas down, so 'CUAUHTEMOC,D.F.' splits
                // into the city 'CUAUHTEMOC' and the state text 'D.F.'.
                if(splittedStateCityZipCode.length == 2){//One comma
                    city = splittedStateCityZipCode[0];
                    String strStateOfBirth = splittedStateCityZipCode[1];
                    state = this.documentCorrectionsMEXID.parseStateOfBirthFromAd(strStateOfBirth);
                }else{//No commas
                    // When the split does not give exactly two parts, the first word is the city,
                    // and each later word has its commas, dashes, dots, slashes and spaces removed
                    // and gets a trailing period: 'TOLUCA MEX' gives the city 'TOLUCA' and the
                    // state text 'MEX.'. A single word leaves both empty.
                    String[] words = strState.split(" ");
                    if(words.length >= 2) {
                        city = words[0];
                        String strStateOfBirth = "";
                        for(int i = 1; i < words.length; i++){
                            strStateOfBirth += words[i].replaceAll("[,-./ ]", "") + ".";
                        }
                        state = this.documentCorrectionsMEXID.parseStateOfBirthFromAd(strStateOfBirth);
                    }
                }

                String boroughAndZipCode = data.size() > 1 ? data.get(data.size() - 2) : "";

                // correctBoroughFormat drops the first word, so 'COL CENTRO 06000' becomes 'CENTRO
                // 06000', and the borough is 'CENTRO'.
                String boroughAndZipCodeCorrected = correctBoroughFormat(boroughAndZipCode);
                // If the corrected borough text has no space, it holds only the zip code and the
                // borough is left empty.
                int boroughEnd = boroughAndZipCodeCorrected.lastIndexOf(" ");
                borough = boroughEnd >= 0 ? boroughAndZipCodeCorrected.substring(0, boroughEnd) : "";

                // The zip code comes from the uncorrected line, from its last space onward;
                // without a space the whole line is used.
                zipCode = boroughAndZipCode.substring(boroughAndZipCode.lastIndexOf(" ") + 1);
                // The zip code is kept only if it ends up exactly five characters long; '06000'
                // stays as it is, and '0600' becomes empty.
                zipCode = correctZipCodeFormat(zipCode);

                // A rejected zip code comes back as the empty literal and is not stored on the
                // helper.
                if (zipCode != "") {
                    idCardHelper.setZipCode(zipCode);
                }

                // Each level is corrected only when its configured distance is non-zero. The
                // allowed edit distance is 30% of the text length, rounded down: a 10-letter city
                // allows 3 edits, and text under 4 characters allows none.
                if (idCardHelper.getDistances().getAdFirstLevelDistance() != 0) {
                    int maxDistance1 = (int) Math.floor(state.length() * 0.3);
                    this.administrativeDivisionCorrector.firstLevelCorrection(
                            idCardHelper, state, maxDistance1, "MEX");
                }

                if (idCardHelper.getDistances().getAdSecondLevelDistance() != 0) {
                    int maxDistance2 = (int) Math.floor(city.length() * 0.3);
                    this.administrativeDivisionCorrector.secondLevelCorrection(
                            idCardHelper, city, maxDistance2, "MEX");
                }

                if (idCardHelper.getDistances().getAdThirdLevelDistance() != 0) {
                    int maxDistance3 = (int) Math.floor(borough.length() * 0.3);
                    this.administrativeDivisionCorrector.thirdLevelCorrection(
                            idCardHelper, borough, maxDistance3, "MEX");
                }

                // With three lines, the street address is the first line; with four lines, it is
                // the second. Any other count sets no address.
                if (data.size() == 3) {
                    String address = data.get(0);
                    addressCorrection(idCardHelper, address);
                } else if (data.size() == 4) {
                    String address = data.get(1);
                    addressCorrection(idCardHelper, address);
                }

                // The corrections then fall back in order. The third-level raw correction runs if
                // any level is enabled, and the second- and first-level raw corrections run only
                // while their raw values are still null, so each step fills only what the one
                // before left open.
                if (idCardHelper.getDistances().getAdFirstLevelDistance() != 0 ||
                        idCardHelper.getDistances().getAdSecondLevelDistance() != 0 ||
                        idCardHelper.getDistances().getAdThirdLevelDistance() != 0) {
                    this.administrativeDivisionCorrector.rawCorrectionWithThirdLevel(idCardHelper, "MEX");
                }

                if (idCardHelper.getAdFirstLevelRaw() == null || idCardHelper.getAdSecondLevelRaw() == null) {
                    this.administrativeDivisionCorrector.rawCorrectionWithSecondLevel(idCardHelper, "MEX");
                }

                if (idCardHelper.getAdFirstLevelRaw() == null) {
                    this.administrativeDivisionCorrector.rawCorrectionWithFirstLevel(idCardHelper, "MEX");
                }

                // This must run after the corrections, because it reads the levels and raw values
                // they produce.
                fillAdministrativeDivisionFields(idCardHelper);
            }
        }
    }

    /**
     * An address already on the card is kept; this only fills an empty one.
     */
    private void addressCorrection(IDDocumentHelper idCardHelper, String address) {
        MEXIDCard objectIDCard = (MEXIDCard) idCardHelper.getDocument();
        if (objectIDCard.getAddress() == null) {
            objectIDCard.setAddress(address);
        }
    }

    /**
     * Removes single letters that stand alone between spaces or at either end of the line, then
     * drops the first remaining word and joins the rest with single spaces: 'COL A CENTRO 06000'
     * becomes 'CENTRO 06000'. Empty input gives an empty string.
     */
    private String correctBoroughFormat(String inputString) {
        final String noRepeatedWordsPattern = "\\s+[a-zA-Z]\\s+";
        inputString = inputString.replaceAll(noRepeatedWordsPattern, " ");

        String result = "";
        String lettersFix = "(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)";
        inputString = inputString.replaceAll(lettersFix, "");

        String[] words = inputString.split(" ");
        for (int i = 1; i < words.length; i++) {
            if (i == words.length - 1) {
                result += words[i];
            } else {
                result += words[i] + " ";
            }
        }
        return result;
    }

    /**
     * Applies the same single-letter cleanup, then trims. Text that is not numeric first goes
     * through replaceLetterByNumber, and any result that is not exactly five characters long
     * becomes an empty string.
     */
    private String correctZipCodeFormat(String inputString) {
        final String noRepeatedWordsPattern = "\\s+[a-zA-Z]\\s+";
        inputString = inputString.replaceAll(noRepeatedWordsPattern, " ");

        String result = "";
        String lettersFix = "(?>^[a-zA-Z]\\s+|\\s+[a-zA-Z]$)";
        inputString = inputString.replaceAll(lettersFix, "");
        inputString = inputString.trim();

        if(!StringUtils.isNumeric(inputString)){
            inputString = StringCorrections.replaceLetterByNumber(inputString);
        }

        if (inputString.length() == 5) {
            result = inputString;
        }
        return result;
    }

    /**
     * Cuts the line down to one comma by deleting the first comma again and again: 'A,B,C,D'
     * becomes 'AB,C,D', then 'ABC,D'.
     */
    private String fixStateCorrection(String lineToCorrect) {
        StringBuilder correctedLineBuilder = new StringBuilder();
        int numberOfCommas = StringUtils.countMatches(lineToCorrect, ",");
        while (numberOfCommas > 1) {
            // Splitting on (?!^) gives one string per character, so the index of the comma is also
            // its array position.
            String[] lineToCorrectSplit = lineToCorrect.split("(?!^)");
            int charPositionToReplace = lineToCorrect.indexOf(",");
            lineToCorrectSplit[charPositionToReplace] = "";
            for (String aLineToCorrectSplit : lineToCorrectSplit) {
                correctedLineBuilder.append(aLineToCorrectSplit);
            }
            lineToCorrect = correctedLineBuilder.toString();
            correctedLineBuilder.setLength(0);
            numberOfCommas = StringUtils.countMatches(lineToCorrect, ",");
        }

        // Spaced periods and semicolons, and commas or semicolons followed by a space, become ' ,'
        // before the state fixes.
        String rowCorrected = lineToCorrect.replace(" .", " ,")
                .replace(" ;", " ,")
                .replace(", ", " ,")
                .replace("; ", " ,");
        // After the numbers are mapped to letters, each listed variant is rewritten to 'D.F.', and
        // 'S1N' and 'S9L' become 'SIN'.
        rowCorrected = StringCorrections.replaceNumberByLetter(rowCorrected)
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
                .replace("S9L", "SIN");

        // When 'D.F.' appears after the start of the line, the character before it and everything
        // from it onward are replaced by ',D.F.': 'CUAUHTEMOC D.F. 123' becomes 'CUAUHTEMOC,D.F.'.
        // At index 0 the line is left as it is.
        int indexDF = rowCorrected.indexOf("D.F.");
        if(indexDF > 0){
            rowCorrected = rowCorrected.substring(0, indexDF - 1) + ",D.F.";
        }
        return rowCorrected;
    }

    /**
     * Copies each resolved level to the card, taking its code as the part of the raw value before
     * the first '#'. A third-level raw value sets the zip code outright; the helper's parsed zip
     * code is used only when there is no such value and the card has no zip code yet.
     */
    private void fillAdministrativeDivisionFields (IDDocumentHelper idCardHelper) {
        MEXIDCard objectIDCard = (MEXIDCard) idCardHelper.getDocument();
        if (idCardHelper.getAdFirstLevel() != null) {
            objectIDCard.setState(idCardHelper.getAdFirstLevel());
            if (idCardHelper.getAdFirstLevelRaw() != null) {
                objectIDCard
                        .setStateCode(idCardHelper.getAdFirstLevelRaw().split("#")[0]);
            }
        }
        if (idCardHelper.getAdSecondLevel() != null) {
            objectIDCard.setCity(idCardHelper.getAdSecondLevel());
            if (idCardHelper.getAdSecondLevelRaw() != null) {
                objectIDCard.setCityCode(idCardHelper.getAdSecondLevelRaw().split("#")[0]);
            }
        }
        if (idCardHelper.getAdThirdLevel() != null) {
            objectIDCard.setBorough(idCardHelper.getAdThirdLevel());
            if (idCardHelper.getAdThirdLevelRaw() != null) {
                objectIDCard.setZipCode(idCardHelper.getAdThirdLevelRaw().split("#")[0]);
            } else if (idCardHelper.getZipCode() != null) {
                if (objectIDCard.getZipCode() == null) {
                    objectIDCard.setZipCode(idCardHelper.getZipCode());
                }
            }
        }
    }
}
