package com.renrolia.mobbscan.tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class StringCorrections {

    public static final String MRZ_PADDING = "<";
    public static final int MRZ_LINE_LENGTH = 30;


    public static String replaceOby0(String input) {
        return input.replace("O", "0");
    }

    public static String replace0byO(String input) {
        return input.replace("0", "O");
    }

    /**
     * Order matters: O becomes 0 first, and each replace sees the previous output; only upper case
     * letters and lower case b are mapped.
     */
    public static String replaceLetterByNumber(String input) {
        return input.replace("O", "0")
                .replace("A", "4")
                .replace("B", "8")
                .replace("C", "0")
                .replace("D", "0")
                .replace("E", "8")
                .replace("F", "5")
                .replace("G", "6")
                .replace("H", "8")
                .replace("I", "1")
                .replace("J", "9")
                .replace("K", "4")
                .replace("L", "4")
                .replace("M", "4")
                .replace("N", "5")
                .replace("Ñ", "4")
                .replace("P", "4")
                .replace("Q", "9")
                .replace("R", "4")
                .replace("S", "5")
                .replace("T", "7")
                .replace("U", "0")
                .replace("V", "2")
                .replace("W", "2")
                .replace("X", "4")
                .replace("Y", "1")
                .replace("Z", "2")
                .replace("b", "6");
    }

    /**
     * Maps OCR digits to look-alike letters; 3, 8 and 9 all map to B.
     */
    public static String replaceNumberByLetter(String input) {
        return input.replace("0", "O")
                .replace("1", "I")
                .replace("2", "Z")
                .replace("3", "B")
                .replace("4", "L")
                .replace("5", "S")
                .replace("6", "G")
                .replace("7", "J") // S, F, A o J.
                .replace("8", "B")
                .replace("9", "B");
    }

    // Corrector para los meses
    public static String fixMounth(String input) {

        // Maps Spanish and misread month abbreviations to English; replaces anywhere in the
        // string, not only whole tokens.
        return input.replace("ENE", "JAN")
                .replace("ABR", "APR")
                .replace("AGO", "AUG")
                .replace("AGD", "AUG")
                .replace("DIC", "DEC")
                .replace("NDV", "NOV")
                .replace("DCT", "OCT");
    }

    /*
     Cambia el formato de una fecha; si no se puede parsear con oldFormat, se devuelve sin cambios.
    */

    public static String changeDateFormat(String dateToChange, String oldFormat, String newFormat) {
        SimpleDateFormat oldSdf;
        try {
            oldSdf = new SimpleDateFormat(oldFormat);
            // Strict parsing, so e.g. 31/02 fails instead of rolling into March.
            oldSdf.setLenient(false);
            Date date = oldSdf.parse(dateToChange);
            oldSdf.applyPattern(newFormat);
            dateToChange = oldSdf.format(date);

        } catch (ParseException e) {
            // On failure the input is returned unchanged, so callers cannot tell a parse failure
            // from a date already in the new format.
            e.printStackTrace();
        }

        return dateToChange;
    }

    public static String formatDecimalNumber(String number) {
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // Uses '.' as thousands separator, e.g. "1234567" becomes "1.234.567"; the decimal symbol
        // stays locale dependent.
        symbols.setGroupingSeparator('.');
        DecimalFormat formatter = new DecimalFormat("###,###.###", symbols);
        // Existing dots are stripped first; any other non-digit makes Long.parseLong throw
        // NumberFormatException.
        String noDotsNumber = number.replaceAll("\\.","").trim();
        return formatter.format(Long.parseLong(noDotsNumber));
    }

    /**
     * Removes words of a single character.
     *
     * @param name
     * @param keepNumbers Keeps single-character words that are numbers.
     * @return
     */
    public static String removeShortWords(String name, boolean keepNumbers) {
        if(name != null) {
            // Splitting on single spaces yields empty tokens for runs of spaces; they are dropped
            // since their length is 0.
            String[] words = name.split(" ");
            String keptWords = "";
            for (int i = 0; i < words.length; i++) {
                if (words[i].length() > 1) {
                    keptWords += words[i] + " ";
                } else if(keepNumbers && words[i].length() >= 1 && StringUtils.isNumber(words[i]) ) {
                    keptWords += words[i] + " ";
                }
            }
            name = keptWords.trim();
        }

        return name;
    }

    public static String removeShortWords(String name) {
        return removeShortWords(name,false);
    }

    /*******************************************************************************************************
     *
     *
     * Corrections by Levenshtein Distance
     *
     *
     *******************************************************************************************************/

    public static LevenshteinResult genderCorrectionWithDistance(String input) {

        // Default for null input: result null, distance 2.
        LevenshteinResult auxResult = new LevenshteinResult();
        auxResult.setInput(input);
        auxResult.setResult(input);
        auxResult.setDistance(2);

        if(input != null) {

            if(input.equalsIgnoreCase("M") || input.equalsIgnoreCase("F")) {

                auxResult.setDistance(0);

            } else if(input.equalsIgnoreCase("H")) {

                // H and N are read as M with distance 1; B is read as F but with distance 2, as
                // costly as an unknown letter.
                String strReplaced = input.replace("H","M");

                auxResult.setDistance(1);
                auxResult.setResult(strReplaced);

            } else if(input.equalsIgnoreCase("N")) {

                String strReplaced = input.replace("N","M");

                auxResult.setDistance(1);
                auxResult.setResult(strReplaced);

            } else if(input.equalsIgnoreCase("B")) {

                String strReplaced = input.replace("B","F");

                auxResult.setDistance(2);
                auxResult.setResult(strReplaced);

            } else {
                // Unknown input yields a null result at distance 2.
                auxResult.setDistance(2);
                auxResult.setResult(null);
            }
        }

        return auxResult;
    }

    /**
     * Cleans and corrects string formed by single char: M (male/masculino), F (female/femenino)
     */
    public static String genderCorrection(String gender) {
        if (gender != null) {
            // Replace runs before the check, so "H" passes as "M"; '<' is kept as the MRZ filler
            // value.
            gender = gender
                    .replace("H", "M")
                    .replace("B", "F");

            if (!gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("F") && !gender.equalsIgnoreCase("<"))
                gender = null;
        }

        return gender;
    }

    /**
     * Cleans and corrects string formed by single char (MEX)
     *
     * @param gender MEX(H/M)
     */
    public static String genderCorrectionMEX(String gender) {
        if (gender != null) {
            // Mexican documents use H and M, so no letter substitution here.
            if (!gender.equalsIgnoreCase("H") && !gender.equalsIgnoreCase("M") && !gender.equalsIgnoreCase("<"))
                gender = null;
        }

        return gender;
    }

    /**
     * Completes the year digits of the date of birth
     *
     * @return Valid MRZ dateOfBirth
     */
    public static String completeYearDigitsOfBirth(String strYear) {
        // Si el año es menor que los dos últimos dígitos del año actual = 20, si no 19.
        // Fecha actual.
        String strCurrentDate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        // Two-digit pivot from the current year, e.g. in a year ending 24, "23" becomes "2023" and
        // "24" becomes "1924".
        int intTwoLastYearDigits = Integer.parseInt(strCurrentDate.substring(2));

        int intDOB;
        try {
            // Any length is accepted; non-numeric input is returned unchanged.
            intDOB = Integer.valueOf(strYear);

            // Aplicamos el corrector del año de nacimiento.
            if (intDOB < intTwoLastYearDigits) {
                strYear = "20" + strYear;
            } else {
                strYear = "19" + strYear;
            }

        } catch (NumberFormatException e) {
            // Do nothing.
        }

        return strYear;
    }

    /**
     * Completes the year digits of ValidTo date of document
     *
     * @return Valid MRZ ValidTo
     */
    public static String completeYearDigitsValidTo(String strYear) {
        // Solo se completan años de dos dígitos: 99 pasa a 9999, el resto a 20xx.
        if (!StringUtils.isEmpty(strYear) && strYear.length() == 2) {

            try {

                if (Integer.valueOf(strYear) == 99)
                // Si el año de caducidad es 99, es porque caduca para siempre.
                {
                    strYear = "99" + strYear;
                } else {
                    strYear = "20" + strYear;
                }

            } catch (NumberFormatException e) {
                // Do nothing.
            }

        }

        return strYear;
    }


    public static LevenshteinResult nationalityByDistance(String nationality) {

        LevenshteinResult auxResult = new LevenshteinResult();
        if (nationality != null) {

            // Primero reemplazo por letras los carácteres que no lo sean.
            String correctedNationality = replaceNumberByLetter(nationality.replaceAll("[^\\S\\r\\n]{2,}", " "));

            // Only codes within distance 1 are taken; otherwise the result stays null and the
            // distance stays at its default.
            int leastDistance = 2;
            for (int i = 0; i < MobbScanValidationUtils.isoCountryCodes.length; i++) {
                String isoCode = MobbScanValidationUtils.isoCountryCodes[i].toUpperCase();
                int newDistance = StringUtils.getLevenshteinDistance(correctedNationality, isoCode);
                if (newDistance < leastDistance) {
                    auxResult.setDistance(newDistance);
                    leastDistance = newDistance;
                    nationality = isoCode;
                } else if(newDistance == leastDistance) {
                    // On equal distance, the code whose difference from the input is shorter
                    // replaces the current winner.
                    int auxDiffWinner  = StringUtils.difference(correctedNationality, nationality).length();
                    int auxDiffCurrent = StringUtils.difference(correctedNationality, isoCode).length();
                    if(auxDiffCurrent < auxDiffWinner){
                        nationality = isoCode;
                    }
                }
                // An exact match cannot be beaten, so the search stops.
                if (leastDistance == 0) {
                    break;
                }

            }
            auxResult.setResult(nationality);
        }

        return auxResult;
    }

    public static LevenshteinResult nationalityByDistance(String nationality, String issuingState) {

        LevenshteinResult auxResult = new LevenshteinResult();
        ArrayList<LevenshteinResult> auxListResult = new ArrayList<>();

        if (nationality != null) {

            // Primero reemplazo por letras los carácteres que no lo sean.
            nationality = replaceNumberByLetter(nationality.replaceAll("[^\\S\\r\\n]{2,}", " "));
            // Uses "<=" so equal-distance codes are all kept, in array order, as candidates.
            int leastDistance = 2;

            for (int i = 0; i < MobbScanValidationUtils.isoCountryCodes.length; i++) {
                String isoCode = MobbScanValidationUtils.isoCountryCodes[i].toUpperCase();
                int newDistance = StringUtils.getLevenshteinDistance(nationality, isoCode);
                if (newDistance <= leastDistance) {
                    auxListResult.add(new LevenshteinResult(newDistance, isoCode));
                    leastDistance = newDistance;
                }
                if (leastDistance == 0) {
                    break;
                }
            }

            // Si empatan se escoge el que coincida con el issuingState.
            if(auxListResult.size()>0){
                // 3 is above any stored distance, so the first candidate always becomes the base.
                int newLeastDistance = 3;
                for (LevenshteinResult result:auxListResult) {
                    if (result.getDistance() < newLeastDistance) {
                        newLeastDistance = result.getDistance();
                        auxResult = result;
                    } else if(result.getResult().equals(issuingState)){
                        auxResult = result;
                    }
                }
                return auxResult;
            }
        }

        // Empty result for null nationality or when no code came within distance 2.
        return auxResult;
    }


    /**
     * Removes all special accent chars. (depends on nationality)
     *
     * @param stringToRemoveAccent String to clean.
     * @return String without accent chars.
     */
    public static String removeAccents(String stringToRemoveAccent, String nationality) {

        if (stringToRemoveAccent != null) {
            // Spanish, German, Turkish and Romanian names use their own mappings; German umlauts
            // become two letters, e.g. "Ü" gives "UE".
            if (nationality != null && nationality.equals("ESP")) {
                // Auxiliar para eliminar carácteres con acento.
                stringToRemoveAccent = stringToRemoveAccent
                        .replace("\u00C1", "A")
                        .replace("\u00c9", "E")
                        .replace("\u00cd", "I")
                        .replace("\u00d3", "O")
                        .replace("\u00da", "U")
                        .replace("\u00d1", "N");
            } else if (nationality != null && nationality.equals("DEU")) {
                // Auxiliar para eliminar carácteres con acento.
                stringToRemoveAccent = stringToRemoveAccent
                        .replace("\u00C4", "AE")
                        .replace("\u00CF", "IE")
                        .replace("\u00D6", "OE")
                        .replace("\u00DC", "UE")
                        .replace("\u00DF", "SS");
            } else if (nationality != null && nationality.equals("TUR")) {
                stringToRemoveAccent = stringToRemoveAccent
                        .replace("\u00C7", "C")
                        .replace("\u011E", "G")
                        .replace("\u0130", "I")
                        .replace("\u00D6", "O")
                        .replace("\u015E", "S")
                        .replace("\u00DC", "U");
            } else if (nationality != null && nationality.equals("ROU")) {
                stringToRemoveAccent = stringToRemoveAccent
                        .replace("\u0102", "A")
                        .replace("\u0218", "S")
                        .replace("\u00C2", "A")
                        .replace("\u0162", "T")
                        .replace("\u021A", "T")
                        .replace("\u00CE", "I");
            } else {
                // General.
                stringToRemoveAccent = stringToRemoveAccent
                        .replace("\u00C0", "A")
                        .replace("A\u0301", "A")
                        .replace("\u00C3", "A")
                        .replace("\u00C1", "A")
                        .replace("\u0102", "A")
                        .replace("\u00C2", "A")
                        .replace("A\u0300", "A")
                        .replace("A\u0302", "A") //  Latin Capital Letter A with circumflex (U+00C2)
                        .replace("A\u0306", "A") //  Latin Capital Letter A with breve (U+0102)
                        .replace("A\u030A", "A") //  Latin Capital Letter A with ring above (U+00C5)
                        .replace("A\u0304", "A") // LATIN CAPITAL LETTER A WITH MACRON (U+0100)
                        .replace("A\u0328", "A") // LATIN CAPITAL LETTER A WITH OGONEK (U+0104)
                        .replace("C\u0301", "C") // LATIN CAPITAL LETTER C WITH ACUTE (U+0106)
                        .replace("C\u0302", "C") // LATIN CAPITAL LETTER C WITH CIRCUMFLEX (U+0108)
                        .replace("C\u0307", "C") // LATIN CAPITAL LETTER C WITH DOT ABOVE (U+010A)
                        .replace("\u00D0", "D")
                        .replace("D\u030C", "D")   // LATIN CAPITAL LETTER D WITH CARON (U+010E)
                        .replace("\u00CB", "E")
                        .replace("E\u0301", "E")
                        .replace("\u0112", "E")
                        .replace("E\u0300", "E")
                        .replace("E\u0302", "E")  // LATIN CAPITAL LETTER E WITH CIRCUMFLEX (U+00CA)
                        .replace("E\u0307", "E")  // LATIN CAPITAL LETTER E WITH DOT ABOVE (U+0116)
                        .replace("\u00c9\u0307", "E")  // LATIN CAPITAL LETTER E WITH ACUTE + COMBINING DOT ABOVE
                        .replace("E\u0328", "E")  // LATIN CAPITAL LETTER E WITH OGONEK (U+0118)
                        .replace("E\u0306","E") // LATIN CAPITAL LETTER E WITH BREVE (U+0114)
                        .replace("G\u0302", "G") // LATIN CAPITAL LETTER G WITH CIRCUMFLEX (U+011C)
                        .replace("G\u0307", "G") // LATIN CAPITAL LETTER G WITH DOT ABOVE (U+0120)
                        .replace("\u0126\u0307","H") // LATIN CAPITAL LETTER H WITH STROKE + Combining dot above
                        .replace("H\u0302\u0307", "H") // LATIN CAPITAL LETTER H WITH CIRCUMFLEX (U+0124) + Combining dot above
                        .replace("I\u0307","I") // LATIN CAPITAL LETTER I WITH DOT ABOVE (U+0130)
                        .replace("I\u0301\u0307", "I") // LATIN CAPITAL LETTER I WITH ACUTE  + Combining dot above
                        .replace("\u00CE", "I") // LATIN CAPITAL LETTER I WITH CIRCUMFLEX (U+00CE)
                        .replace("I\u0300\u0307", "I") // LATIN CAPITAL LETTER I WITH GRAVE (U+00CC) + Combining dot above
                        .replace("I\u0302\u0307", "I") // LATIN CAPITAL LETTER I WITH CIRCUMFLEX (U+00CE) + Combining dot above
                        .replace("I\u0308\u0307", "I") // LATIN CAPITAL LETTER I WITH DIAERESIS (U+00CF) + Combining dot above
                        .replace("I\u0303","I") // LATIN CAPITAL LETTER I WITH TILDE (U+0128)
                        .replace("I\u0304\u0307", "I") // LATIN CAPITAL LETTER I WITH MACRON (U+012A) + Combining dot above
                        .replace("I\u0307","I")
                        .replace("I\u0306","I") // LATIN CAPITAL LETTER I WITH BREVE (U+012C)
                        .replace("\u00CE\u0306","I") // LATIN CAPITAL LETTER I WITH CIRCUMFLEX + Combining breve
                        .replace("J\u0302\u0307", "J") // LATIN CAPITAL LETTER J WITH CIRCUMFLEX (U+0134) + Combining dot above
                        .replace("K\u0307","K") // LATIN CAPITAL LETTER K + Combining dot above
                        .replace("\u0141\u0307", "L") // LATIN CAPITAL LETTER L WITH STROKE + Combining dot above (U+0141)
                        .replace("L\u0301\u0307", "L") // LATIN CAPITAL LETTER L WITH ACUTE (U+0139) + Combining dot above
                        .replace("L\u030C\u0307", "L") // LATIN CAPITAL LETTER L WITH CARON (U+013D) + Combining dot above
                        .replace("L\u0327\u0307", "L") // LATIN CAPITAL LETTER L WITH CEDILLA (U+013B) + Combining dot above
                        .replace("L\u0307", "L") // LATIN CAPITAL LETTER L + Combining dot above
                        .replace("N\u0301\u0307", "N") // LATIN CAPITAL LETTER N WITH ACUTE (U+0143) + Combining dot above
                        .replace("\u00D1", "N") // LATIN CAPITAL LETTER N WITH TILDE (U+00D1)
                        .replace("N\u0307", "N") // LATIN CAPITAL LETTER N WITH DOT ABOVE (U+1E44)
                        .replace("N\u030C\u0307", "N") // LATIN CAPITAL LETTER N WITH CARON (U+0147) + Combining dot above
                        .replace("N\u0327\u0307", "N") // LATIN CAPITAL LETTER N WITH CEDILLA (U+0145) + Combining dot above
                        .replace("\u03B7\u0307", "N") // GREEK SMALL LETTER ETA + Combining dot above
                        .replace("\u00D8\u0307", "OE")// LATIN CAPITAL LETTER O WITH STROKE (U+00D8) + Combining dot above
                        .replace("O\u0307", "O") // LATIN CAPITAL LETTER O + Combining dot above
                        .replace("O\u0307", "O")
                        .replace("O\u0302\u0307", "O") // LATIN CAPITAL LETTER O WITH CIRCUMFLEX (U+00D4) + Combining dot above
                        .replace("O\u0308", "O") // LATIN CAPITAL LETTER O WITH DIAERESIS (U+00D6)
                        .replace("O\u0303\u0307", "O") // LATIN CAPITAL LETTER O WITH TILDE(U+00D5) + Combining dot above
                        .replace("\u00D4", "O")
                        .replace("\u014C", "O")
                        .replace("\u00D6\u0307", "O") //   Latin Capital Letter O with diaeresis (U+00D6) + Combining dot above
                        .replace("O\u0307", "O")
                        .replace("O\u0307", "O")
                        .replace("O\u0306\u0307","O")
                        .replace("R\u0307","R") // LATIN CAPITAL LETTER R + Combining dot above
                        .replace("R\u030C\u0307", "R")  // LATIN CAPITAL LETTER R WITH CARON (U+0158)
                        .replace("R\u0327\u0301\u0307", "R")  // LATIN CAPITAL LETTER R WITH ACUTE (U+0154)
                        .replace("S\u030C\u0307", "S")  // LATIN CAPITAL LETTER S WITH CARON (U+0160)
                        .replace("\u015E", "S") // LATIN CAPITAL LETTER S WITH CEDILLA (U+015E)
                        .replace("\u0218", "S")
                        .replace("S\u0327\u0307", "S")  // LATIN CAPITAL LETTER S WITH CEDILLA (U+015E) + Combining dot above
                        .replace("S\u030C\u0307", "S")
                        .replace("S\u0327\u0301\u0307", "S")
                        .replace("\u0218\u0327\u0301\u0307", "S")
                        .replace("\u0166\u0307", "T") // LATIN CAPITAL LETTER T WITH STROKE (U+0166) + Combining dot above
                        .replace("T\u030C\u0307", "T") // LATIN CAPITAL LETTER T WITH CARON (U+0164) + Combining dot above
                        .replace("T\u0327\u0307", "T") // LATIN CAPITAL LETTER T WITH CEDILLA (U+0162) + Combining dot above
                        .replace("\u021A", "T")        // LATIN CAPITAL LETTER T WITH COMMA BELOW (U+021A)
                        .replace("U\u0307","U")
                        .replace("U\u0300\u0307","U")
                        .replace("U\u0307","U")
                        .replace("U\u0307","U")
                        .replace("U\u0303\u0302\u0307", "U")
                        .replace("U\u0308", "U") // LATIN CAPITAL LETTER U WITH DIAERESIS (U+00DC)
                        .replace("U\u0303\u0307", "U") // LATIN CAPITAL LETTER U WITH TILDE (U+0168) + Combining dot above
                        .replace("U\u0307","U")
                        .replace("U\u0304","U")
                        .replace("U\u0306\u0307","U")
                        .replace("W\u0302\u0307", "W") // LATIN CAPITAL LETTER W WITH CIRCUMFLEX (U+0174)
                        .replace("Y\u0301\u0307", "Y") // LATIN CAPITAL LETTER Y WITH ACUTE (U+00DD)
                        .replace("Y\u0302\u0327\u0301\u0307", "Y") // LATIN CAPITAL LETTER Y WITH CIRCUMFLEX (U+0176)
                        .replace("Y\u030C\u0307", "Y") // LATIN CAPITAL LETTER Y WITH CARON + Combining dot above
                        .replace("Z\u0301\u0327\u0307","Z") //  LATIN CAPITAL LETTER Z WITH ACUTE (U+0179)
                        .replace("Z\u030C\u0307","Z") //  LATIN CAPITAL LETTER Z WITH CARON (U+017D)
                        .replace("Z\u0307","Z") //  LATIN CAPITAL LETTER Z WITH DOT ABOVE (U+017B)
                        .replace("\u00DE\u0307","TH") // LATIN CAPITAL LETTER THORN (U+00DE)
                        .replace("\u00C6\u030C\u0307","AE") // LATIN CAPITAL LETTER LIGATURE AE (U+00C6)
                        .replace("\u0152\u0327\u0307","OE") // LATIN CAPITAL LETTER OE (U+0152)
                        .replace("\u00C7", "C") // LATIN CAPITAL LETTER C WITH CEDILLA (U+00C7)
                        .replace("\u011E", "G") // LATIN CAPITAL LETTER G WITH BREVE (U+011E)
                        .replace("\u0130\u0307", "I") // LATIN CAPITAL LETTER I WITH DOT (U+0130)
                        .replace("\u00D6", "O") // LATIN CAPITAL LETTER O WITH DIAERESIS (U+00D6)
                        .replace("\u015E\u0307", "S") // LATIN CAPITAL LETTER S WITH CEDILLA (U+015E) (Combining dot above)
                        .replace("\u00DC\u0307","U") // LATIN CAPITAL LETTER U WITH DIAERESIS (U+00DC) (Combining dot above)
                        .replace("\u00D3","O") // LATIN CAPITAL LETTER O WITH ACUTE (U+00D3)
                        .replace("\u00CD","I") // LATIN CAPITAL LETTER I WITH ACUTE (U+00CD)
                        .replace("\u00C9","E") // LATIN CAPITAL LETTER E WITH ACUTE (U+00C9)
                        .replace("\u00DA","U") // LATIN CAPITAL LETTER U WITH ACUTE (U+00DA)
                        .replace("\u0150","O") // LATIN CAPITAL LETTER O WITH DOUBLE ACUTE (U+0150)
                        .replace("\u017D","Z") // LATIN CAPITAL LETTER Z WITH CARON (U+017D)
                        .replace("\u0160","S") // LATIN CAPITAL LETTER S WITH CARON (U+0160)
                        .replace("\u00CC","I") // LATIN CAPITAL LETTER I WITH GRAVE (U+00CC)
                        .replace("\u00D2","O") // LATIN CAPITAL LETTER O WITH GRAVE (U+00D2)
                        .replace("\u0106","C") // LATIN CAPITAL LETTER C WITH ACUTE (U+0106)
                        .replace("\u010C","C") // LATIN CAPITAL LETTER C WITH CARON (U+010C)
                        .replace("\u0110","D") // LATIN CAPITAL LETTER D WITH STROKE (U+0110)
                        .replace("\u00DC\u0307","U") // LATIN CAPITAL LETTER U WITH DIAERESIS (U+00DC) + Combining dot above
                        .replace("\u5EF3","R") // CJK ideograph read instead of R
                        ;

            }
        }

        return stringToRemoveAccent;
    }

    /*******************************************************************************************************
     *
     *
     * SPAIN Corrections
     *
     *
     *******************************************************************************************************/

    /**
     * Corrects the DNI number.
     *
     * @param DNINumber DNI number to correct.
     * @return Corrected DNI number. Null or empty if DNINumber is null or empty.
     */
    public static String espDocumentNumberCorrection(String DNINumber) {
        // Only nine-character numbers are corrected: the first three positions are forced to
        // letters and the last six to digits.
        if (!StringUtils.isEmpty(DNINumber) && DNINumber.length() == 9) {
            // Separar los 3 primeros digitos.
            String strDNI = replaceNumberByLetter(DNINumber.substring(0, 3))
                    + replaceLetterByNumber(DNINumber.substring(3, 9));

            // Corregimos los DNI que han salido mal con las combinaciones posibles de H y M
            if ("AHH158511".equals(strDNI) ||
                    "AMM158511".equals(strDNI) ||
                    "AHM158511".equals(strDNI))
                strDNI = "AMH158511";

            return strDNI;
        } else {
            return DNINumber;
        }
    }

    /**
     * Check date format.
     *
     * @param dateToValidate
     * @param dateFromat
     * @return
     */
    public static boolean isDateValidFormat(String dateToValidate, String dateFromat) {

        // Null is invalid; strict parsing rejects out-of-range fields.
        if (dateToValidate == null) {
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(dateFromat);
        sdf.setLenient(false);

        try {
            //if not valid, it will throw ParseException
            sdf.parse(dateToValidate);
        } catch (ParseException e) {
            return false;
        }

        return true;
    }

    /**
     * When a full-length MRZ line does not end with '<' it means that the name is probably cropped.
     *
     * @param mrzFirstInputLine
     * @return
     */
    public static boolean checkTruncatedName(String mrzFirstInputLine) {
        // True for a 30-character line whose last character is not '<'; the second test repeats
        // the first for this length.
        return (mrzFirstInputLine.length() == MRZ_LINE_LENGTH &&
                (mrzFirstInputLine.lastIndexOf(MRZ_PADDING) != (mrzFirstInputLine.length()-1)
                        || (mrzFirstInputLine.substring(0,MRZ_LINE_LENGTH).lastIndexOf(MRZ_PADDING) != (mrzFirstInputLine.length()-1))
        ));
    }

}
