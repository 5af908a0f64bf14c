/*
 * Corrects and rebuilds two 18-character Mexican identity keys read by OCR: the CURP and a second
 * key the code calls CE. Each key is split into one-character strings, and each position is
 * rebuilt in order 0 to 17. A position takes its value from the name, gender and date fields in an
 * IDDocumentHelper when they are present; otherwise it takes the OCR character, with letter/digit
 * look-alikes swapped to the type that position expects. The CURP check digit is then recomputed.
 * Several methods also write back to the helper and its document, setting or clearing the date of
 * birth and setting the CURP validation state. State lookups use correction tables that subclasses
 * supply through the abstract getters.
 */
package com.renrolia.mobbscan.corrector;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCard;
import com.renrolia.mobbscan.tools.StringCorrections;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.vo.DocumentCorrections;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract only because the lookup tables come from subclasses. The static helpers need no
 * instance, but every builder and state lookup is an instance method that reaches the tables
 * through getCurpCorrections, getStateAbbreviationCorrection or getStateCodeCorrection.
 */
public abstract class MEXIDDocumentCorrector {

    /**
     * Find first vowel in a list of string
     */
    private static char findFirstVowel(String inputArrayChar[]) {
        // Compares each element as a whole string with the five uppercase unaccented vowels, so
        // "a", "Á" or a two-character element never match. Char 0 is the "no vowel" result, for
        // example ["P","R","T"] gives 0 while ["P","E","R"] gives 'E'.
        char result = 0;

        boolean found = false;
        // The found flag ends the loop at the first match, so the earliest vowel wins.
        for (int j = 0; j < inputArrayChar.length && !found; j++) {
            if ((inputArrayChar[j].equals("A")) || (inputArrayChar[j].equals("E")) || (inputArrayChar[j].equals("I"))
                    || (inputArrayChar[j].equals("O")) || (inputArrayChar[j].equals("U"))) {
                result = inputArrayChar[j].charAt(0);
                found = true;
            }
        }
        return result;
    }

    /**
     * Find first vowel in a list of string, skipping the first element
     */
    private static char findFirstInternalVowel(String inputArrayChar[]) {
        // Starts at index 1, so a leading vowel is ignored. "ORTIZ" skips O, passes R and T and
        // returns 'I'. A one-letter or vowel-less input returns char 0, and callers append that
        // char as it is, so the key still gains exactly one character.
        char result = 0;

        boolean found = false;
        for (int j = 1; j < inputArrayChar.length && !found; j++) {
            if ((inputArrayChar[j].equals("A")) || (inputArrayChar[j].equals("E")) || (inputArrayChar[j].equals("I"))
                    || (inputArrayChar[j].equals("O")) || (inputArrayChar[j].equals("U"))) {
                result = inputArrayChar[j].charAt(0);
                found = true;
            }
        }
        return result;
    }

    /**
     * Find first consonant in a list of string, skipping the first element
     */
    private static char findFirstConsonant(String inputArrayChar[]) {
        // Starts at index 1 and treats anything that is not an uppercase A/E/I/O/U and not "Ñ" as
        // a consonant, including spaces, digits and lowercase letters. "GARCIA" gives 'R'. "AÑO"
        // skips Ñ, finds only the vowel O and returns char 0.
        char result = 0;

        boolean found = false;
        for (int j = 1; j < inputArrayChar.length && !found; j++) {
            if (!((inputArrayChar[j].equals("A")) || (inputArrayChar[j].equals("E")) || (inputArrayChar[j].equals("I"))
                    || (inputArrayChar[j].equals("O")) || (inputArrayChar[j].equals("U")) || (inputArrayChar[j]
                    .equals("Ñ")))) {
                result = inputArrayChar[j].charAt(0);
                found = true;
            }
        }
        return result;
    }

    private static String replaceNumberByLetterCURP(String string) {
        // The single route by which CURP and CE letter positions turn OCR digits into letters.
        // Changing StringCorrections.replaceNumberByLetter changes every such position in this
        // class.
        return StringCorrections.replaceNumberByLetter(string);
    }

    /**
     * Fill the date of birth (dd/mm/yyyy) from the CURP characters (YYMMDD)
     * when the MRZ date of birth is not valid
     */
    private static void fillDateOfBirthFields(String inputString[], IDDocumentHelper documentHelper) {

        // The document is fetched up front so that a date parsed here can be copied into it as
        // well as into the helper.
        IDDocument mexIDCard = documentHelper.getDocument();

        // Runs only when the MRZ date-of-birth check is not VALID. A validated MRZ date is never
        // overwritten or cleared from the CURP.
        if (!documentHelper.getValidationMRZCheckDateOfBirth().equals(MobbScanValidationState.VALID)) {
            // CURP positions 4-5 are the year, 6-7 the month and 8-9 the day. The result is
            // dd/mm/yyyy, so "871105" gives "05/11/1987".
            for (int i = 4; i <= 9; i++) {
                // Mutates the caller's array: positions 4 to 9 become digits in place, so
                // correctCURP sees the converted characters after this call returns.
                inputString[i] = String.valueOf(replaceLetterByNumberCURP(inputString[i]));
            }
            // The month must be 1 to 12. A character that is still not a digit after mapping, such
            // as a lowercase letter or a symbol, makes parseInt throw NumberFormatException.
            if (Integer.parseInt(inputString[6] + inputString[7]) >= 1 && Integer.parseInt(inputString[6] + inputString[7]) <= 12) {

                // The day only has to be 1 to 31, with no per-month limit, so "870231" passes as
                // 31/02/1987.
                if (Integer.parseInt(inputString[8] + inputString[9]) >= 1 && Integer.parseInt(inputString[8] + inputString[9]) <= 31) {

                    String dateOfBirthMIL = "";
                    dateOfBirthMIL = inputString[8] + inputString[9] + "/" + inputString[6] + inputString[7] + "/";

                    int years = Integer.parseInt(inputString[4] + inputString[5]);

                    // Position 16 picks the century: a digit means 19YY, and anything else means
                    // 20YY. "051105" with '0' at position 16 gives 05/11/1905, and with 'A' it
                    // gives 05/11/2005.
                    if (StringUtils.isNumeric(inputString[16])) {

                        // %02d restores the leading zero lost by parseInt: "05" parses to 5 and is
                        // written back as "05".
                        dateOfBirthMIL = dateOfBirthMIL + "19" + String.format("%02d", years);
                    } else {
                        dateOfBirthMIL = dateOfBirthMIL + "20" + String.format("%02d", years);
                    }

                    // Fills only an empty date. An existing helper date is kept even when the CURP
                    // disagrees. The document receives the value read back from the helper, so
                    // both hold the same string.
                    if (documentHelper.getDateOfBirth() == null) {
                        documentHelper.setDateOfBirth(dateOfBirthMIL);
                        mexIDCard.setDateOfBirth(documentHelper.getDateOfBirth());
                    }
                } else {
                    // An out-of-range day clears the helper's date even if it was set before. The
                    // document's own date is not touched on this path.
                    documentHelper.setDateOfBirth(null);
                }
            } else {
                documentHelper.setDateOfBirth(null);
            }
        }
    }

    /**
     * Fill the date of birth (dd/mm/yyyy) from the CE characters (YYMMDD at positions 6-11)
     */
    private static void fillDateOfBirthFieldsCE(String inputString[], IDDocumentHelper documentHelper) {

        // The cast requires the helper's document to be a MEXIDCard; any other type throws
        // ClassCastException. Unlike the CURP variant, this runs whatever the MRZ validation state
        // is.
        MEXIDCard mexIDCard = (MEXIDCard) documentHelper.getDocument();

        // In a CE, positions 6-7 are the year, 8-9 the month and 10-11 the day. All six are turned
        // into digits in the caller's array before they are parsed.
        inputString[10] = String.valueOf(replaceLetterByNumberCURP(inputString[10]));
        inputString[11] = String.valueOf(replaceLetterByNumberCURP(inputString[11]));

        inputString[8] = String.valueOf(replaceLetterByNumberCURP(inputString[8]));
        inputString[9] = String.valueOf(replaceLetterByNumberCURP(inputString[9]));

        inputString[6] = String.valueOf(replaceLetterByNumberCURP(inputString[6]));
        inputString[7] = String.valueOf(replaceLetterByNumberCURP(inputString[7]));

        // Same ranges as the CURP variant: month 1 to 12 and day 1 to 31, each read from two digit
        // characters.
        if (Integer.valueOf(inputString[8] + inputString[9]) >= 1 && Integer.valueOf(inputString[8] + inputString[9]) <= 12) {

            if (Integer.valueOf(inputString[10] + inputString[11]) >= 1 && Integer.valueOf(inputString[10] + inputString[11]) <= 31) {

                String dateOfBirthMIL = "";
                dateOfBirthMIL = inputString[10] + inputString[11] + "/" + inputString[8] + inputString[9] + "/";

                int years = Integer.parseInt(inputString[6] + inputString[7]);
                // Century pivot on the current year: a YY greater than the current year's last two
                // digits means 19YY, otherwise 20YY. If the current year ends in 24, "30" gives
                // 1930, and "24" and "15" give 2024 and 2015.
                if (years > Calendar.getInstance().get(Calendar.YEAR) % 100) {

                    dateOfBirthMIL = dateOfBirthMIL + "19" + String.format("%02d", years);
                } else {
                    dateOfBirthMIL = dateOfBirthMIL + "20" + String.format("%02d", years);
                }

                // As in the CURP variant, this only fills an empty date and never replaces one
                // already set.
                if (documentHelper.getDateOfBirth() == null) {
                    documentHelper.setDateOfBirth(dateOfBirthMIL);
                    mexIDCard.setDateOfBirth(documentHelper.getDateOfBirth());
                }
            } else {
                // A bad day or month clears the helper's date, including one set earlier by
                // another step.
                documentHelper.setDateOfBirth(null);
            }
        } else {
            documentHelper.setDateOfBirth(null);
        }
    }

    /**
     * Maps every uppercase letter A to Z, and Ñ, to a look-alike digit, then returns only the
     * first character of the result. "S" gives '5' and "B" gives '8', while lowercase letters and
     * digits pass through unchanged. An empty input throws StringIndexOutOfBoundsException at
     * charAt(0).
     */
    public static char replaceLetterByNumberCURP(String inputString) {
        String tmpString;

        // The order of these replacements does not matter, because each one only produces digits
        // and no later step rewrites a digit. A single uppercase letter therefore always comes out
        // as a digit.
        tmpString = inputString.replace("O", "0");
        tmpString = tmpString.replace("A", "4");

        tmpString = tmpString.replace("B", "8");
        tmpString = tmpString.replace("C", "0");
        tmpString = tmpString.replace("D", "0");
        tmpString = tmpString.replace("E", "9");

        tmpString = tmpString.replace("F", "5");
        tmpString = tmpString.replace("G", "6");
        tmpString = tmpString.replace("H", "8");
        tmpString = tmpString.replace("I", "1");

        tmpString = tmpString.replace("J", "9");
        tmpString = tmpString.replace("K", "4");
        tmpString = tmpString.replace("L", "4");
        tmpString = tmpString.replace("M", "4");

        tmpString = tmpString.replace("N", "4");
        tmpString = tmpString.replace("Ñ", "4");
        tmpString = tmpString.replace("P", "4");
        tmpString = tmpString.replace("Q", "9");

        tmpString = tmpString.replace("R", "4");
        tmpString = tmpString.replace("S", "5");
        tmpString = tmpString.replace("T", "1");
        tmpString = tmpString.replace("U", "2");

        tmpString = tmpString.replace("V", "2");
        tmpString = tmpString.replace("W", "2");
        tmpString = tmpString.replace("X", "4");
        tmpString = tmpString.replace("Y", "2");

        tmpString = tmpString.replace("Z", "2");

        return tmpString.charAt(0);
    }

    /**
     * Same letter-to-digit table as replaceLetterByNumberCURP, but it returns the whole converted
     * string rather than its first character. For example "1B0S" becomes "1805".
     */
    public static String replaceStringByNumberCURP(String inputString) {
        String tmpString;

        tmpString = inputString.replace("O", "0");
        tmpString = tmpString.replace("A", "4");

        tmpString = tmpString.replace("B", "8");
        tmpString = tmpString.replace("C", "0");
        tmpString = tmpString.replace("D", "0");
        tmpString = tmpString.replace("E", "9");

        tmpString = tmpString.replace("F", "5");
        tmpString = tmpString.replace("G", "6");
        tmpString = tmpString.replace("H", "8");
        tmpString = tmpString.replace("I", "1");

        tmpString = tmpString.replace("J", "9");
        tmpString = tmpString.replace("K", "4");
        tmpString = tmpString.replace("L", "4");
        tmpString = tmpString.replace("M", "4");

        tmpString = tmpString.replace("N", "4");
        tmpString = tmpString.replace("Ñ", "4");
        tmpString = tmpString.replace("P", "4");
        tmpString = tmpString.replace("Q", "9");

        tmpString = tmpString.replace("R", "4");
        tmpString = tmpString.replace("S", "5");
        tmpString = tmpString.replace("T", "1");
        tmpString = tmpString.replace("U", "2");

        tmpString = tmpString.replace("V", "2");
        tmpString = tmpString.replace("W", "2");
        tmpString = tmpString.replace("X", "4");
        tmpString = tmpString.replace("Y", "2");

        tmpString = tmpString.replace("Z", "2");

        return tmpString;
    }

    /**
     * Identical table and behaviour to replaceStringByNumberCURP under another name. "AO" becomes
     * "40" and characters outside the table are kept.
     */
    public static String replaceLetterByNumber(String inputString) {
        String tmpString;

        tmpString = inputString.replace("O", "0");
        tmpString = tmpString.replace("A", "4");

        tmpString = tmpString.replace("B", "8");
        tmpString = tmpString.replace("C", "0");
        tmpString = tmpString.replace("D", "0");
        tmpString = tmpString.replace("E", "9");

        tmpString = tmpString.replace("F", "5");
        tmpString = tmpString.replace("G", "6");
        tmpString = tmpString.replace("H", "8");
        tmpString = tmpString.replace("I", "1");

        tmpString = tmpString.replace("J", "9");
        tmpString = tmpString.replace("K", "4");
        tmpString = tmpString.replace("L", "4");
        tmpString = tmpString.replace("M", "4");

        tmpString = tmpString.replace("N", "4");
        tmpString = tmpString.replace("Ñ", "4");
        tmpString = tmpString.replace("P", "4");
        tmpString = tmpString.replace("Q", "9");

        tmpString = tmpString.replace("R", "4");
        tmpString = tmpString.replace("S", "5");
        tmpString = tmpString.replace("T", "1");
        tmpString = tmpString.replace("U", "2");

        tmpString = tmpString.replace("V", "2");
        tmpString = tmpString.replace("W", "2");
        tmpString = tmpString.replace("X", "4");
        tmpString = tmpString.replace("Y", "2");

        tmpString = tmpString.replace("Z", "2");

        return tmpString;
    }


    /**
     * Find first consonant in a list of string, skipping the first element
     */
    public static char findFirstInternalConsonant(String inputArrayChar[]) {
        // Scans from index 1 for the first element that is not an uppercase vowel, so Ñ, spaces
        // and hyphens count as consonants. Ñ or ñ is returned as 'X'. "PEREZ" gives 'R', "PEÑA"
        // gives 'X', and "DE LA" gives the space after E.
        char result = 0;

        boolean found = false;
        for (int j = 1; j < inputArrayChar.length && !found; j++) {
            if (!((inputArrayChar[j].equals("A")) || (inputArrayChar[j].equals("E")) || (inputArrayChar[j].equals("I"))
                    || (inputArrayChar[j].equals("O")) || (inputArrayChar[j].equals("U")))) {
                result = inputArrayChar[j].charAt(0);

                if (result == 'Ñ' || result == 'ñ')
                    result = 'X';

                found = true;
            }
        }

        // With no consonant after the first letter, the first character of element 0 is returned
        // instead, so the result is never 0 for a non-empty input. "AI" gives 'A'.
        if (result == 0)
            result = inputArrayChar[0].charAt(0);

        return result;
    }

    /**
     * Correct the CURP according to official rules and the document fields
     */
    public String correctCURP(String curpData, IDDocumentHelper documentHelper) {
        // The zero-width "(?!^)" split yields one string per character. Positions 0 to 17 are read
        // by index, so an OCR string shorter than 18 characters throws
        // ArrayIndexOutOfBoundsException at the first missing index. newCURP grows by one
        // character per position, in order.
        String curpChar[] = curpData.split("(?!^)");
        String newCURP = "";
        String tmpString[] = null;
        char tmpChar = 'X';

        // With no first surname, positions 0-1 come from the OCR characters, with digits turned
        // into letters.
        if (documentHelper.getFirstSurname() == null) {
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[0]);    //0-1
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[1]);
        } else {
            String letter;
            tmpString = documentHelper.getFirstSurname().split("(?!^)");
            // Both branches give the surname's first letter. When it differs from the OCR
            // character, the document field wins.
            if (curpChar[0].equals(tmpString[0])) {
                letter = replaceNumberByLetterCURP(curpChar[0]);
            } else {
                letter = replaceNumberByLetterCURP(tmpString[0]);
            }

            char tmpChar2;
            // Position 1 is the first vowel after the surname's first letter, so "GOMEZ" gives
            // 'O'. A surname without such a vowel yields char 0.
            tmpChar2 = findFirstInternalVowel(tmpString);

            if (curpChar[1].equals(tmpChar2)) {
                newCURP = newCURP + letter + String.valueOf(replaceNumberByLetterCURP(curpChar[1]));
            } else {
                newCURP = newCURP + letter + String.valueOf(tmpChar2);
            }
        }
        /**
         * Build the CURP according to official rules CONSIDERING THE SECOND SURNAME
         */
        if (documentHelper.getSecondSurname() == null) {
            // Position 2 is the first letter of the second surname, or the corrected OCR character
            // when that field is absent.
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[2]); //2
        } else {

            // As for position 0, the second surname's first letter wins whenever it differs from
            // the OCR character.
            tmpString = documentHelper.getSecondSurname().split("(?!^)");

            if (curpChar[2].equals(tmpString[0])) {
                newCURP = newCURP + replaceNumberByLetterCURP(curpChar[2]);
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); //2
            }

        }

        /**
         * Build the CURP according to official rules
         */
        if (documentHelper.getName() == null) {
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[3]); // 3
        } else {
            // The name is split on spaces so that compound first names can be detected.
            tmpString = documentHelper.getName().split(" ");
            if (tmpString.length > 1) {
                // Only an exact uppercase "JOSE" or "MARIA" as the first word triggers the
                // compound rule. Position 3 then comes from the next word, skipping "DE" or "DEL":
                // "MARIA DE LOURDES" gives 'L', "JOSE LUIS" gives 'L' and "MARIANA" gives 'M'.
                if (tmpString[0].equals("JOSE") || tmpString[0].equals("MARIA")) {

                    /**
                     * Name [0] = JOSÉ or MARIA
                     */
                    if (tmpString[1].equals("DE") || tmpString[1].equals("DEL")) {
                        // After "DE" or "DEL" the name must have a third word, or this index
                        // throws.
                        tmpString = tmpString[2].split("(?!^)");
                    } else {
                        tmpString = tmpString[1].split("(?!^)");
                    }

                    if (curpChar[3].equals(tmpString[0])) {
                        newCURP = newCURP + replaceNumberByLetterCURP(curpChar[3]);
                    } else {
                        newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); // 3
                    }
                } else {
                    /**
                     * FIRST NAME NOT JOSE or MARIA
                     */
                    tmpString = tmpString[0].split("(?!^)");

                    if (curpChar[3].equals(tmpString[0])) {
                        newCURP = newCURP + replaceNumberByLetterCURP(curpChar[3]);
                    } else {
                        newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); // 3
                    }
                }
            } else {
                // A one-word name supplies its own first letter.
                tmpString = tmpString[0].split("(?!^)");

                if (curpChar[3].equals(tmpString[0])) {
                    newCURP = newCURP + replaceNumberByLetterCURP(curpChar[3]);
                } else {
                    newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); // 3
                }
            }
        }

        /**
         * Extract date of birth (YYMMDD)
         *
         */
        if (documentHelper.getDateOfBirth() == null) {
            // With no known date, each OCR date character is converted to a digit and written back
            // into curpChar. This matters because fillDateOfBirthFields reads these same array
            // slots. For example 'O' becomes '0'.
            if (!StringUtils.isNumeric(curpChar[4])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[4]);
                newCURP = newCURP + tmpChar; // 4
                curpChar[4] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[4]; // 4

            if (!StringUtils.isNumeric(curpChar[5])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[5]);
                newCURP = newCURP + tmpChar; // 5
                curpChar[5] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[5]; // 5

            if (!StringUtils.isNumeric(curpChar[6])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[6]);
                newCURP = newCURP + tmpChar; // 6
                curpChar[6] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[6]; // 6

            if (!StringUtils.isNumeric(curpChar[7])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[7]);
                newCURP = newCURP + tmpChar; // 7
                curpChar[7] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[7]; // 7

            if (!StringUtils.isNumeric(curpChar[8])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[8]);
                newCURP = newCURP + tmpChar; // 8
                curpChar[8] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[8]; // 8

            if (!StringUtils.isNumeric(curpChar[9])) {
                tmpChar = replaceLetterByNumberCURP(curpChar[9]);
                newCURP = newCURP + tmpChar; // 9
                curpChar[9] = String.valueOf(tmpChar);
            } else
                newCURP = newCURP + curpChar[9]; // 9
        } else {
            // A known date is read by fixed offsets of dd/mm/yyyy: characters 8-9 are YY, 3-4 are
            // MM and 0-1 are DD. "05/11/1987" yields "871105". curpChar positions 4 to 9 keep
            // their OCR values on this path.
            tmpString = documentHelper.getDateOfBirth().split("(?!^)");
            newCURP = newCURP + tmpString[8]; // Y
            newCURP = newCURP + tmpString[9]; // Y
            newCURP = newCURP + tmpString[3]; // M
            newCURP = newCURP + tmpString[4]; // M
            newCURP = newCURP + tmpString[0]; // D
            newCURP = newCURP + tmpString[1]; // D
        }

        // Must come after positions 4 to 9 are settled and before position 16. It may set the date
        // of birth from the CURP, and that date then decides the century character. It acts only
        // when the MRZ date is not VALID, and it can also clear the date.
        fillDateOfBirthFields(curpChar, documentHelper);

        // With no gender field, position 10 is the OCR character with digits turned into letters.
        if (documentHelper.getGender() == null) {
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[10]); // SEX
        } else {

            tmpString = documentHelper.getGender().split("(?!^)");

            /**
             * Gender M/F maps to CURP H/M
             */
            if ((tmpString[0].equals("M")) || (tmpString[0].equals("F"))) {
                // The document gender M becomes CURP H and F becomes CURP M, and this value
                // overrides a differing OCR character. Any other gender value falls back to the
                // corrected OCR character.
                if (tmpString[0].equals("M")) {
                    tmpString[0] = "H";
                } else {
                    tmpString[0] = "M";
                }

                if (curpChar[10].equals(tmpString[0])) {
                    newCURP = newCURP + curpChar[10];
                } else {
                    newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); // 10
                }
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(curpChar[10]); // 10
            }
        }

        String stateAbb;

        // Positions 11 and 12 are first put together from the OCR characters, with digits turned
        // into letters, and the pair is then matched against the state abbreviation table.
        if (StringUtils.isNumeric(curpChar[11]))
            stateAbb = replaceNumberByLetterCURP(curpChar[11]); // 11
        else
            stateAbb = curpChar[11];

        if (StringUtils.isNumeric(curpChar[12]))
            stateAbb = stateAbb + replaceNumberByLetterCURP(curpChar[12]); // 12
        else
            stateAbb = stateAbb + curpChar[12];

        /**
         * Get the birth state from the state characters of the CURP
         */
        String tmpState = parseStateOfBirthFromAbb(stateAbb, documentHelper);

        // parseStateOfBirthFromAbb returns a table abbreviation within one edit of the OCR pair
        // whose state matches the document's first-level area. Otherwise it returns the OCR pair
        // unchanged, and that becomes positions 11-12.
        if (tmpState == null) {
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[11]);
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[12]);
        } else {
            newCURP = newCURP + tmpState;
        }

        /**
         * FIRST INTERNAL CONSONANT OF THE FIRST SURNAME
         */
        String internalFS = null;
        // Picks which surname text feeds position 13. The back-of-card surname is used when it
        // differs from the front one after Ñ is turned into N. For front "PEÑA" and back "PENA"
        // the front is kept, so its Ñ yields 'X'. Either side alone is used when the other is
        // null.
        if (documentHelper.getFirstSurname() != null) {
            if (documentHelper.getBackFirstSurname() != null) {

                // COMPARE FS FIELD WITH Ñ TO AVOID COMPARING WITH BACK FS WITH N WITHOUT Ñ
                if (!documentHelper.getFirstSurname().replace("Ñ", "N").equals(documentHelper.getBackFirstSurname())) {
                    internalFS = documentHelper.getBackFirstSurname();
                } else {
                    internalFS = documentHelper.getFirstSurname();
                }

            } else {
                internalFS = documentHelper.getFirstSurname();
            }
        } else {
            if (documentHelper.getBackFirstSurname() != null) {
                internalFS = documentHelper.getBackFirstSurname();
            }
        }
        // The consonant found from the chosen surname overrides a differing OCR character and
        // passes through the number-to-letter mapping either way.
        if (internalFS != null) {

            char letter = findFirstInternalConsonant(internalFS.split("(?!^)"));

            if (curpChar[13].equals(String.valueOf(letter))) {
                newCURP = newCURP + replaceNumberByLetterCURP(curpChar[13]);
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(letter));
            }
        } else {
            // With neither surname field present, position 13 is the corrected OCR character.
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[13]);
        }

        /**
         * FIRST INTERNAL CONSONANT OF THE SECOND SURNAME
         */
        String internalSS = null;
        // Same front/back choice and Ñ normalisation as position 13, applied to the second surname
        // for position 14.
        if (documentHelper.getSecondSurname() != null) {
            if (documentHelper.getBackSecondSurname() != null) {
                // COMPARE SS FIELD WITH Ñ TO AVOID COMPARING WITH BACK SS WITH N WITHOUT Ñ
                if (!documentHelper.getSecondSurname().replace("Ñ", "N").equals(documentHelper.getBackSecondSurname())) {
                    internalSS = documentHelper.getBackSecondSurname();
                } else {
                    internalSS = documentHelper.getSecondSurname();
                }
            } else {
                internalSS = documentHelper.getSecondSurname();
            }
        } else {
            if (documentHelper.getBackSecondSurname() != null) {
                internalSS = documentHelper.getBackSecondSurname();
            }
        }
        if (internalSS != null) {
            char letter = findFirstInternalConsonant(internalSS.split("(?!^)"));

            if (curpChar[14].equals(String.valueOf(letter))) {
                newCURP = newCURP + replaceNumberByLetterCURP(curpChar[14]);
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(letter));
            }
        } else {
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[14]);
        }

        /**
         * FIRST INTERNAL CONSONANT OF THE NAME
         */
        String internalName = null;
        // Same front/back choice for the name, which feeds position 15.
        if (documentHelper.getName() != null) {
            if (documentHelper.getBackName() != null) {
                // COMPARE NAME FIELD WITH Ñ TO AVOID COMPARING WITH BACK NAME WITH N
                // WITHOUT Ñ
                if (!documentHelper.getName().replace("Ñ", "N").equals(documentHelper.getBackName())) {
                    internalName = documentHelper.getBackName();
                } else {
                    internalName = documentHelper.getName();
                }
            } else {
                internalName = documentHelper.getName();
            }
        } else {
            if (documentHelper.getBackName() != null) {
                internalName = documentHelper.getBackName();
            }
        }

        if (internalName != null) {
            tmpString = internalName.split(" ");
            char letter;
            if (tmpString.length > 1) {
                if (tmpString[0].equals("JOSE") || tmpString[0].equals("MARIA")) {
                    /**
                     * Name [0] = JOSÉ or MARIA
                     */
                    letter = findFirstInternalConsonant(tmpString[1].split("(?!^)"));

                    if (curpChar[15].equals(letter)) {
                        newCURP = newCURP + replaceNumberByLetterCURP(curpChar[15]);
                    } else {
                        newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(letter));
                    }

                } else {
                    /**
                     * NOT JOSÉ or MARIA
                     */
                    letter = findFirstInternalConsonant(tmpString[0].split("(?!^)"));

                    if (curpChar[15].equals(letter)) {
                        newCURP = newCURP + replaceNumberByLetterCURP(curpChar[15]);
                    } else {
                        newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(letter));
                    }
                }
            } else {
                letter = findFirstInternalConsonant(tmpString[0].split("(?!^)"));

                if (curpChar[15].equals(letter)) {
                    newCURP = newCURP + replaceNumberByLetterCURP(curpChar[15]);
                } else {
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(letter));
                }
            }
        } else {
            // With no name on either side, position 15 is the corrected OCR character.
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[15]);
        }

        // With no date of birth, position 16 is always "0", whatever the OCR character is.
        if (documentHelper.getDateOfBirth() == null) {
            newCURP = newCURP + "0";
        } else {

            // The year is the third slash-separated field of the date. Before 2000 the position
            // must be a digit, so an OCR 'O' becomes '0'. From 2000 on it must be a letter, so an
            // OCR digit goes through the number-to-letter mapping. The converted character is
            // written back into curpChar.
            int dateYear = Integer.parseInt(documentHelper.getDateOfBirth().split("/")[2]);

            if (dateYear < 2000) {

                if (StringUtils.isNumeric(curpChar[16]))
                    newCURP = newCURP + curpChar[16]; //Digit representing dates before 2000
                else {
                    tmpChar = replaceLetterByNumberCURP(curpChar[16]);
                    newCURP = newCURP + tmpChar; //Digit representing dates before 2000
                    curpChar[16] = String.valueOf(tmpChar);
                }

            } else if (dateYear >= 2000) {

                if (!StringUtils.isNumeric(curpChar[16]))
                    newCURP = newCURP + curpChar[16]; //Letter representing dates from 2000
                else {
                    tmpChar = replaceNumberByLetterCURP(curpChar[16]).charAt(0);
                    newCURP = newCURP + tmpChar; //Letter representing dates from 2000
                    curpChar[16] = String.valueOf(tmpChar);
                }
            }
        }

        // The check digit is computed from the 17 characters just built, not from the OCR string.
        int digitControl = computeCURPDigitControl(newCURP);

        // The validation state is touched only when the OCR check character is a digit: a match
        // sets VALID and a mismatch sets NOT_CHECKED. A non-digit OCR character leaves the state
        // as it was.
        if (StringUtils.isNumeric(curpChar[17])) {
            if (curpChar[17].equals(Integer.toString(digitControl))) {
                documentHelper.setValidationCurp(MobbScanValidationState.VALID);
            } else {
                documentHelper.setValidationCurp(MobbScanValidationState.NOT_CHECKED);
            }
        }

        // The computed digit is always appended, so the returned CURP carries its own check digit
        // even when the OCR one differed.
        newCURP = newCURP + Integer.toString(digitControl); //Check digit

        // Returns null instead of a malformed key whenever the appended pieces do not add up to
        // exactly 18 characters.
        if (newCURP.length() != 18)
            return null;
        else
            return newCURP;
    }

    /**
     * Builds a CURP from a CE string and the document fields. Positions 0-3 and 13-15 come only
     * from name fields, or "X" when a field is absent. Date, sex and state come from the CE. As a
     * side effect, the helper's date of birth may be filled from the CE. ceData needs at least 15
     * characters.
     */
    public String buildCURPWithCE(String ceData, IDDocumentHelper documentHelper) {
        String ceChar[] = ceData.split("(?!^)");
        String newCURP = "";
        String tmpString[];
        char tmpChar = 'X';

        // With no first surname, positions 0-1 are placeholder "X" characters rather than OCR
        // guesses.
        if (documentHelper.getFirstSurname() == null) {
            newCURP = newCURP + "X"; // 0-1
            newCURP = newCURP + "X";
        } else {
            tmpString = documentHelper.getFirstSurname().split("(?!^)");

            // Positions 0-1 are the surname's first letter plus its first internal vowel, so
            // "RAMOS" gives "RA".
            tmpChar = findFirstInternalVowel(tmpString);

            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpString[0])) + String.valueOf(tmpChar);
        }

        // CURP formula has second surname before first name

        if (documentHelper.getSecondSurname() == null) {
            // An absent second surname leaves "X" at position 2.
            newCURP = newCURP + "X"; //2
        } else {
            tmpString = documentHelper.getSecondSurname().split("(?!^)");
            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpString[0])); //2
        }

        if (documentHelper.getName() == null) {
            newCURP = newCURP + "X"; //3
        } else {
            tmpString = documentHelper.getName().split(" ");

            if (tmpString.length > 1) {

                // The compound JOSE/MARIA rule here always takes the second word: "JOSE LUIS"
                // gives 'L'.
                if ((tmpString[0].equals("JOSE")) || (tmpString[0].equals("MARIA"))) {
                    /*
                     * Name [0] = JOSÉ or MARIA
                     */
                    tmpString = tmpString[1].split("(?!^)");
                    newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); //3
                } else {
                    /*
                     * NOT JOSÉ or MARIA
                     */
                    tmpString = tmpString[0].split("(?!^)");
                    newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); //3
                }
            } else {
                tmpString = tmpString[0].split("(?!^)");
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpString[0])); //3
            }
        }
        /*
         * Extract date of birth (YYMMDD)
         *
         */
        tmpString = ceData.split("(?!^)");

        // CE characters 6 to 11 (YYMMDD) map straight onto CURP positions 4 to 9, with letters
        // turned into digits. This array is separate from ceChar, so fillDateOfBirthFieldsCE still
        // receives the raw characters and converts them itself.
        if (StringUtils.isNumeric(tmpString[6])) {
            newCURP = newCURP + tmpString[6]; // 4
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[6]); // 4
        }

        if (StringUtils.isNumeric(tmpString[7])) {
            newCURP = newCURP + tmpString[7]; // 5
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[7]); // 5
        }

        if (StringUtils.isNumeric(tmpString[8])) {
            newCURP = newCURP + tmpString[8]; // 6
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[8]); // 6
        }

        if (StringUtils.isNumeric(tmpString[9])) {
            newCURP = newCURP + tmpString[9]; // 7
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[9]); // 7
        }

        if (StringUtils.isNumeric(tmpString[10])) {
            newCURP = newCURP + tmpString[10]; // 8
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[10]); // 8
        }

        if (StringUtils.isNumeric(tmpString[11])) {
            newCURP = newCURP + tmpString[11]; // 9
        } else {
            newCURP = newCURP + replaceLetterByNumberCURP(tmpString[11]); // 9
        }

        // Runs before the century position so that a date recovered from the CE decides between
        // "0" and "A". It mutates ceChar positions 6 to 11 only.
        fillDateOfBirthFieldsCE(ceChar, documentHelper);

        // CE position 14 is the sex character. The same M-to-H and F-to-M mapping as in
        // correctCURP lets the document's gender override it.
        if (documentHelper.getGender() == null) {
            newCURP = newCURP + StringCorrections.replaceNumberByLetter(ceChar[14]); // SEX
        } else {
            tmpString = documentHelper.getGender().split("(?!^)");

            /*
             * Gender M/F maps to CURP H/M
             */
            if ((tmpString[0].equals("M")) || (tmpString[0].equals("F"))) {
                if (tmpString[0].equals("M")) {
                    tmpString[0] = "H";
                } else {
                    tmpString[0] = "M";
                }

                if (ceChar[14].equals(tmpString[0])) {
                    newCURP = newCURP + ceChar[14];
                } else {
                    newCURP = newCURP + StringCorrections.replaceNumberByLetter(tmpString[0]); // 10
                }
            } else {
                newCURP = newCURP + StringCorrections.replaceNumberByLetter(ceChar[14]); // 10
            }
        }
        // CE characters 12-13 are read as a numeric state code in the MEX_STATE_CODE table. The
        // first two characters of the matching value become CURP positions 11-12, and a code of 0
        // or one not in the table gives "XX".
        String tmpState = parseStateOfBirthFromCode(ceData, documentHelper);

        if (tmpState != null) {
            tmpString = tmpState.split("(?!^)");
            newCURP = newCURP + replaceNumberByLetterCURP(tmpString[0]); // 11
            newCURP = newCURP + replaceNumberByLetterCURP(tmpString[1]); // 12
        } else {
            newCURP = newCURP + "XX"; // 11-12
        }

        // Position 13 uses the same front/back surname choice as correctCURP, but there is no OCR
        // character to fall back to, so a missing surname on both sides gives "X".
        if (documentHelper.getFirstSurname() != null) {

            if (documentHelper.getBackFirstSurname() != null) {
                if (!documentHelper.getFirstSurname().replace("Ñ", "N").equals(documentHelper.getBackFirstSurname())) {
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getBackFirstSurname()
                            .split("(?!^)")))); //13
                } else {
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getFirstSurname()
                            .split("(?!^)")))); //13
                }
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getFirstSurname()
                        .split("(?!^)")))); //13
            }
        } else {
            if (documentHelper.getBackFirstSurname() != null) {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getBackFirstSurname()
                        .split("(?!^)")))); //13
            } else {
                newCURP = newCURP + "X"; //13
            }
        }

        // Position 14 follows the same rule for the second surname.
        if (documentHelper.getSecondSurname() != null) {

            if (documentHelper.getBackSecondSurname() != null) {
                if (!documentHelper.getSecondSurname().replace("Ñ", "N").equals(documentHelper.getBackSecondSurname())) {
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getBackSecondSurname()
                            .split("(?!^)")))); //14
                } else {
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getSecondSurname()
                            .split("(?!^)")))); //14
                }
            } else {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getSecondSurname()
                        .split("(?!^)")))); //14
            }
        } else {
            if (documentHelper.getBackSecondSurname() != null) {
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getBackSecondSurname()
                        .split("(?!^)")))); //14
            } else {
                newCURP = newCURP + "X"; //14
            }
        }

        // Position 15 appends the name's internal consonant directly, with the same JOSE/MARIA
        // second-word rule, and "X" when the name is absent.
        if (documentHelper.getName() != null) {
            tmpString = documentHelper.getName().split(" ");

            if (tmpString.length > 1) {
                if ((tmpString[0].equals("JOSE")) || (tmpString[0].equals("MARIA"))) {
                    /*
                     * Name [0] = JOSÉ or MARIA
                     */
                    newCURP = newCURP + findFirstInternalConsonant(tmpString[1].split("(?!^)")); //15
                } else {
                    /*
                     * NOT JOSÉ or MARIA
                     */
                    newCURP = newCURP + findFirstInternalConsonant(tmpString[0].split("(?!^)")); //15

                }
            } else {
                newCURP = newCURP + findFirstInternalConsonant(tmpString[0].split("(?!^)")); //15
            }
        } else {
            newCURP = newCURP + "X"; // 15
        }

        // Position 16 is "0" when the date is unknown or before 2000, and "A" from 2000. The date
        // may have just been set by fillDateOfBirthFieldsCE.
        if (documentHelper.getDateOfBirth() == null) {
            newCURP = newCURP + "0"; // 16 - century digit: 0 before 2000, A from 2000
        } else {
            int dateYear = Integer.parseInt(documentHelper.getDateOfBirth().split("/")[2]);

            if (dateYear < 2000) {
                newCURP = newCURP + "0"; // 16 - century digit: 0 before 2000, A from 2000
            } else if (dateYear >= 2000) {
                newCURP = newCURP + "A"; // 16 - century digit: 0 before 2000, A from 2000
            }
        }

        // The check digit is appended, but unlike correctCURP no validation state is set here.
        int digitControl = computeCURPDigitControl(newCURP);

        newCURP = newCURP + Integer.toString(digitControl); //Check digit

        if (newCURP.length() != 18)
            return null;
        else
            return newCURP;
    }

    /**
     * Build the CE key from the CURP and the document fields, keeping the
     * letters, state and last digits of an already complete CE
     */
    public String buildCEWithCURP(String curpData, String ceData, IDDocumentHelper documentHelper) {
        // Builds an 18-character CE as follows: positions 0-5 are letters from the names, 6-11 the
        // CURP date, 12-13 a numeric state code, 14 sex and 15-17 digits. When ceData already has
        // 18 characters, its letters and last three digits are kept, and its state and sex
        // characters serve as fallbacks. ceData must be non-null and the CURP must have at least
        // 13 characters.
        String curpChar[] = curpData.split("(?!^)");
        String newCE = "";
        String tmpString[];

        // A complete CE keeps its own first two characters.
        if (ceData.length() == 18) {
            newCE = newCE + ceData.charAt(0) + ceData.charAt(1); // 0-1
        } else if (documentHelper.getFirstSurname() != null && !documentHelper.getFirstSurname().equalsIgnoreCase("HOMBRE")) {
            // Use the first word longer than 3 characters, if any
            String longWord = null;
            // Takes the first surname word longer than three characters, so particles are skipped:
            // "DE LA CRUZ" uses "CRUZ". With no such word, the whole surname string is used.
            for (String tmpWord : documentHelper.getFirstSurname().split(" ")) {
                if (tmpWord.length() > 3) {
                    longWord = tmpWord;
                    break;
                }
            }

            if (longWord != null) {
                tmpString = longWord.split("(?!^)");
            } else {
                tmpString = documentHelper.getFirstSurname().split("(?!^)");
            }
            // First letter plus first consonant after it, with Ñ not counted: "CRUZ" gives "CR".
            newCE = newCE + tmpString[0] + String.valueOf(findFirstConsonant(tmpString)); // 0-1
        } else {
            // Reached when the first surname is null or equals "HOMBRE" ignoring case.
            newCE = newCE + "XX"; // 0-1
        }

        // Positions 2-3 follow the same long-word rule for the second surname, or are copied from
        // a complete CE.
        if (ceData.length() == 18) {
            newCE = newCE + ceData.charAt(2) + ceData.charAt(3); // 2-3
        } else if (documentHelper.getSecondSurname() != null) {
            // Use the first word longer than 3 characters, if any
            String longWord = null;
            for (String tmpWord : documentHelper.getSecondSurname().split(" ")) {
                if (tmpWord.length() > 3) {
                    longWord = tmpWord;
                    break;
                }
            }

            if (longWord != null) {
                tmpString = longWord.split("(?!^)");
            } else {
                tmpString = documentHelper.getSecondSurname().split("(?!^)");
            }
            newCE = newCE + tmpString[0] + String.valueOf(findFirstConsonant(tmpString)); // 2-3
        } else {
            newCE = newCE + "XX"; // 2-3
        }

        if (ceData.length() == 18) {
            newCE = newCE + ceData.charAt(4) + ceData.charAt(5); // 4-5
        } else if (documentHelper.getName() != null) {
            // removeShortWords drops words of three characters or fewer. The compound rule applies
            // when the first remaining word is within one edit of MARIA or JOSE, so "JOSÉ ANTONIO"
            // gives "AN". Otherwise the whole name, spaces included, is scanned, so "MARIA LUZ"
            // becomes ["MARIA"] and gives "MR".
            String nameWords[] = removeShortWords(documentHelper.getName().split(" "));

            if (nameWords.length > 1 && (StringUtils.getLevenshteinDistance(nameWords[0], "MARIA") <= 1
                    || StringUtils.getLevenshteinDistance(nameWords[0], "JOSE") <= 1)) {
                /*
                 * Name [0] = JOSÉ or MARIA
                 */
                tmpString = nameWords[1].split("(?!^)");
            } else {
                tmpString = documentHelper.getName().split("(?!^)");
            }
            newCE = newCE + tmpString[0] + String.valueOf(findFirstConsonant(tmpString)); // 4-5
        } else {
            newCE = newCE + "XX"; // 4-5
        }

        /*
         * Date of birth (YYMMDD) from the CURP
         */
        for (int i = 4; i <= 9; i++) {
            // CURP positions 4 to 9 (YYMMDD) become CE positions 6 to 11, with letters turned into
            // digits.
            if (StringUtils.isNumeric(curpChar[i])) {
                newCE = newCE + curpChar[i];
            } else {
                newCE = newCE + replaceLetterByNumberCURP(curpChar[i]);
            }
        }

        // The CURP's two state letters are looked up in reverse in the MEX_STATE_CODE table to get
        // the numeric code. Its first two characters fill positions 12-13, falling back to the
        // CE's own pair and then to "XX".
        String tmpState = parseStateOfBirthFromLetterCode(curpChar[11] + curpChar[12], documentHelper);

        if (tmpState != null) {
            tmpString = tmpState.split("(?!^)");
            newCE = newCE + replaceLetterByNumberCURP(tmpString[0]); // 12
            newCE = newCE + replaceLetterByNumberCURP(tmpString[1]); // 13
        } else if (ceData.length() == 18) {
            newCE = newCE + ceData.charAt(12) + ceData.charAt(13); // 12-13
        } else {
            newCE = newCE + "XX"; // 12-13
        }

        // Position 14 comes from the existing CE when it is complete. Otherwise it is CURP
        // character 10 with digits turned into letters.
        if (documentHelper.getGender() == null) {
            if (ceData.length() == 18) {
                newCE = newCE + ceData.charAt(14); // 14
            } else {
                newCE = newCE + StringCorrections.replaceNumberByLetter(curpChar[10]); // 14
            }
        } else {
            tmpString = documentHelper.getGender().split("(?!^)");

            /*
             * Gender M/F maps to H/M
             */
            if ((tmpString[0].equals("M")) || (tmpString[0].equals("F"))) {
                if (tmpString[0].equals("M")) {
                    tmpString[0] = "H";
                } else {
                    tmpString[0] = "M";
                }

                // When CURP character 10 agrees with the mapped document gender, it is used.
                // Otherwise a complete CE's own sex character wins over the document value.
                if (curpChar[10].equals(tmpString[0])) {
                    newCE = newCE + curpChar[10];
                } else if (ceData.length() == 18) {
                    newCE = newCE + ceData.charAt(14); // 14
                } else {
                    newCE = newCE + StringCorrections.replaceNumberByLetter(tmpString[0]); // 14
                }
            } else {
                if (ceData.length() == 18) {
                    newCE = newCE + ceData.charAt(14); // 14
                } else {
                    newCE = newCE + StringCorrections.replaceNumberByLetter(curpChar[10]); // 14
                }
            }
        }

        // The last three characters come from a complete CE, with letters turned into digits.
        // Otherwise they come from the age: 22 or under gives "900", older gives "000". With
        // neither a complete CE nor a date, nothing is appended, the key has 15 characters and
        // null is returned.
        if (ceData != null && ceData.length() == 18) {
            newCE = newCE + StringCorrections.replaceLetterByNumber(ceData.substring(ceData.length() - 3)); // 15-17
        } else if (documentHelper.getDateOfBirth() != null) {
            // getAgeFromDateOfBirth reads the date by fixed dd/mm/yyyy offsets, so the helper's
            // date must have that form.
            if (getAgeFromDateOfBirth(documentHelper.getDateOfBirth()) <= 22) {
                newCE = newCE + "900"; // 15-17
            } else {
                newCE = newCE + "000"; // 15-17
            }
        }

        // Any key not exactly 18 characters long, including the 15-character case above, comes
        // back as null.
        if (newCE.length() != 18)
            return null;
        else
            return newCE;
    }

    /**
     * Build a safe CURP according to rules with the minimum info
     */
    public String buildCURPFromScratch(IDDocumentHelper documentHelper) {
        // Builds a CURP from names and gender alone. Date positions 4 to 9 and state positions
        // 11-12 are filled with "X", the century comes from the date if one is known, and the
        // check digit is computed over the whole string, placeholders included.
        String newCURP = "";
        String tmpInfo[];
        char tmpChar = 0;

        if (documentHelper.getFirstSurname() == null) {
            newCURP = "XX";
        } else {
            tmpInfo = documentHelper.getFirstSurname().split("(?!^)");
            // The surname's first letter plus its first internal vowel, as in buildCURPWithCE:
            // "LOPEZ" gives "LO".
            tmpChar = findFirstInternalVowel(tmpInfo);
            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpInfo[0])) + String.valueOf(tmpChar);
        }

        /**
         * CURP formula has second surname before first name
         */
        if (documentHelper.getSecondSurname() == null) {
            newCURP = newCURP + "X"; //2
        } else {
            tmpInfo = documentHelper.getSecondSurname().split("(?!^)");
            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpInfo[0])); //2
        }

        if (documentHelper.getName() == null) {
            newCURP = newCURP + "X"; //3
        } else {
            // The same compound-name rule as buildCURPWithCE: a leading JOSE or MARIA hands
            // position 3 to the second word.
            tmpInfo = documentHelper.getName().split(" ");

            if (tmpInfo.length > 1) {
                if ((tmpInfo[0].equals("JOSE")) || (tmpInfo[0].equals("MARIA"))) {
                    /**
                     * Name [0] = JOSÉ or MARIA
                     */

                    tmpInfo = tmpInfo[1].split("(?!^)");
                    newCURP = newCURP + replaceNumberByLetterCURP(tmpInfo[0]); //3
                } else {
                    /**
                     * NOT JOSÉ or MARIA
                     */
                    tmpInfo = tmpInfo[0].split("(?!^)");
                    newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpInfo[0])); //3
                }
            } else {
                tmpInfo = tmpInfo[0].split("(?!^)");
                newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(tmpInfo[0])); //3
            }
        }

        /**
         * Date of birth (YYMMDD) unknown
         *
         */
        newCURP = newCURP + "XXXXXX"; //4-5-6-7-8-9

        if (documentHelper.getGender() == null) {
            newCURP = newCURP + "X"; // 10

        } else {
            tmpInfo = documentHelper.getGender().split("(?!^)");

            // The gender character goes through the number-to-letter mapping before the M/F test,
            // and only M or F then become H or M. Anything else gives "X".
            tmpInfo[0] = replaceNumberByLetterCURP(tmpInfo[0]);

            /**
             * Gender M/F maps to CURP H/M
             */
            if ((tmpInfo[0].equals("M")) || (tmpInfo[0].equals("F"))) {
                if (tmpInfo[0].equals("M")) {
                    tmpInfo[0] = "H";
                } else {
                    tmpInfo[0] = "M";
                }

                newCURP = newCURP + tmpInfo[0]; // 10
            } else {
                newCURP = newCURP + "X"; // 10

            }
        }

        // The state is unknown here, so positions 11-12 are "XX".
        newCURP = newCURP + "XX"; // [11]+ [12]

        if (documentHelper.getFirstSurname() != null) {
            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getFirstSurname()
                    .split("(?!^)")))); //13
        } else {
            newCURP = newCURP + "X"; //13
        }

        if (documentHelper.getSecondSurname() != null) {
            newCURP = newCURP + replaceNumberByLetterCURP(String.valueOf(findFirstInternalConsonant(documentHelper.getSecondSurname()
                    .split("(?!^)")))); //14
        } else {
            newCURP = newCURP + "X"; //14
        }

        if (documentHelper.getName() != null) {
            tmpInfo = documentHelper.getName().split(" ");

            if (tmpInfo.length > 1) {
                if ((tmpInfo[0].equals("JOSE")) || (tmpInfo[0].equals("MARIA"))) {
                    /**
                     * Name [0] = JOSÉ or MARIA
                     */
                    newCURP = newCURP + findFirstInternalConsonant(tmpInfo[1].split("(?!^)")); //15
                } else {
                    /**
                     * NOT JOSÉ or MARIA
                     */
                    newCURP = newCURP + findFirstInternalConsonant(tmpInfo[0].split("(?!^)")); //15

                }
            } else {
                newCURP = newCURP + findFirstInternalConsonant(tmpInfo[0].split("(?!^)")); //15
            }
        } else {
            newCURP = newCURP + "X"; // 15
        }

        if (documentHelper.getDateOfBirth() == null) {
            newCURP = newCURP + "0"; // 16 - century digit: 0 before 2000, A from 2000
        } else {
            int dateYear = Integer.parseInt(documentHelper.getDateOfBirth().split("/")[2]);

            if (dateYear < 2000) {
                newCURP = newCURP + "0"; // 16 - century digit: 0 before 2000, A from 2000
            } else if (dateYear >= 2000) {
                newCURP = newCURP + "A"; // 16 - century digit: 0 before 2000, A from 2000
            }
        }

        // Each placeholder X counts in the check digit with table value 34. For example, an X at
        // position 4 adds 34 × 14 = 476 to the weighted sum.
        int digitControl = computeCURPDigitControl(newCURP);

        newCURP = newCURP + Integer.toString(digitControl); //Check digit

        if (newCURP.length() != 18)
            return null;
        else
            return newCURP;
    }

    /**
     * Correct letter/digit confusions in a CURP according to the expected character type of each position
     */
    public String simpleCURPvalidation(String curpData, IDDocumentHelper documentHelper) {

        // Fixes only the character type per position: positions 0-3 and 10-15 become letters, 4-9
        // and 17 become digits, and 16 depends on the date. There is no comparison with document
        // fields, no check-digit recomputation and no length check. The input needs at least 18
        // characters.
        String curpChar[] = curpData.split("(?!^)");
        String newCURP = "";

        if (StringUtils.isNumeric(curpChar[0]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[0]); //0-1
        else
            newCURP = newCURP + curpChar[0];
        if (StringUtils.isNumeric(curpChar[1]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[1]); //0-1
        else
            newCURP = newCURP + curpChar[1];

        /**
         * Second surname letter
         */

        if (StringUtils.isNumeric(curpChar[2]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[2]); //2
        else
            newCURP = newCURP + curpChar[2];

        /**
         * Name letter
         */

        if (StringUtils.isNumeric(curpChar[3]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[3]); //3
        else
            newCURP = newCURP + curpChar[3];
        /**
         * Date of birth (YYMMDD)
         *
         */

        if (!StringUtils.isNumeric(curpChar[4]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[4]); // 4
        else
            newCURP = newCURP + curpChar[4];

        if (!StringUtils.isNumeric(curpChar[5]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[5]); // 5
        else
            newCURP = newCURP + curpChar[5]; // 5

        if (!StringUtils.isNumeric(curpChar[6]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[6]); // 6
        else
            newCURP = newCURP + curpChar[6]; // 6

        if (!StringUtils.isNumeric(curpChar[7]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[7]); // 7
        else
            newCURP = newCURP + curpChar[7]; // 7

        if (!StringUtils.isNumeric(curpChar[8]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[8]); // 8
        else
            newCURP = newCURP + curpChar[8]; // 8

        if (!StringUtils.isNumeric(curpChar[9]))
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[9]); // 9
        else
            newCURP = newCURP + curpChar[9]; // 9

        if (StringUtils.isNumeric(curpChar[10]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[10]); // 10
        else
            newCURP = newCURP + curpChar[10]; // 10

        if (StringUtils.isNumeric(curpChar[11]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[11]); // 11
        else
            newCURP = newCURP + curpChar[11];

        if (StringUtils.isNumeric(curpChar[12]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[12]); // 12
        else
            newCURP = newCURP + curpChar[12];

        if (StringUtils.isNumeric(curpChar[13]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[13]); // 13
        else
            newCURP = newCURP + curpChar[13];

        if (StringUtils.isNumeric(curpChar[14]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[14]); // 14
        else
            newCURP = newCURP + curpChar[14];

        if (StringUtils.isNumeric(curpChar[15]))
            newCURP = newCURP + replaceNumberByLetterCURP(curpChar[15]); // 15
        else
            newCURP = newCURP + curpChar[15];

        // With no date known, only 'O' at position 16 is turned into '0'. Any other character is
        // kept, since it may be either a pre-2000 digit or a post-2000 letter.
        if (documentHelper.getDateOfBirth() == null) {
            if (curpChar[16].equals("O")) {
                newCURP = newCURP + "0"; // 16 - century digit: 0 before 2000, A from 2000
            } else {
                newCURP = newCURP + curpChar[16]; // 16 - century digit: 0 before 2000, A from 2000
            }
        } else {
            // With a known date, the year decides the type of position 16: before 2000 it becomes
            // a digit, from 2000 a letter.
            int dateYear = Integer.parseInt(documentHelper.getDateOfBirth().split("/")[2]);

            if (dateYear < 2000) {

                newCURP = newCURP + replaceLetterByNumberCURP(curpChar[16]); // 16 - century digit
            } else if (dateYear >= 2000) {

                newCURP = newCURP + replaceNumberByLetterCURP(curpChar[16]); // 16 - century letter
            }
        }

        // Position 17 is the check digit, so a letter there is turned into a digit, but its value
        // is not verified.
        if (StringUtils.isNumeric(curpChar[17]))
            newCURP = newCURP + curpChar[17]; // 17
        else
            newCURP = newCURP + replaceLetterByNumberCURP(curpChar[17]); // 17

        // Returned as built, without checking length or the check digit.
        return newCURP;
    }

    /**
     * Correct letter/digit confusions in a CE according to the expected character type of each position
     */
    public String simpleCEvalidation(String ceData, IDDocumentHelper documentHelper) {

        // Fixes only the character type per CE position: 0 to 5 and 14 become letters, while 6 to
        // 13 and 15 to 17 become digits. The input needs at least 18 characters, and the result is
        // returned without a length check.
        String ceChar[] = ceData.split("(?!^)");
        String newCE = "";

        if (StringUtils.isNumeric(ceChar[0]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[0]); //0-1
        else
            newCE = newCE + ceChar[0];
        if (StringUtils.isNumeric(ceChar[1]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[1]); //0-1
        else
            newCE = newCE + ceChar[1];

        if (StringUtils.isNumeric(ceChar[2]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[2]); //2
        else
            newCE = newCE + ceChar[2];

        if (StringUtils.isNumeric(ceChar[3]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[3]); //3
        else
            newCE = newCE + ceChar[3];

        // Numeric characters at 4-5 go through the number-to-letter correction, so these
        // positions end up as letters.
        if (StringUtils.isNumeric(ceChar[4]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[4]); // 4
        else
            newCE = newCE + ceChar[4];

        if (StringUtils.isNumeric(ceChar[5]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[5]); // 5
        else
            newCE = newCE + ceChar[5]; // 5

        /**
         * Date of birth (YYMMDD)
         *
         */

        if (!StringUtils.isNumeric(ceChar[6]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[6]); // 6
        else
            newCE = newCE + ceChar[6]; // 6

        // Positions 6 to 11 hold the YYMMDD date, so letters there are turned into digits.
        if (!StringUtils.isNumeric(ceChar[7]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[7]); // 7
        else
            newCE = newCE + ceChar[7]; // 7

        if (!StringUtils.isNumeric(ceChar[8]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[8]); // 8
        else
            newCE = newCE + ceChar[8]; // 8

        if (!StringUtils.isNumeric(ceChar[9]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[9]); // 9
        else
            newCE = newCE + ceChar[9]; // 9

        if (!StringUtils.isNumeric(ceChar[10]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[10]); // 10
        else
            newCE = newCE + ceChar[10]; // 10

        if (!StringUtils.isNumeric(ceChar[11]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[11]); // 11
        else
            newCE = newCE + ceChar[11]; // 11

        // Positions 12-13 hold the numeric state code read by parseStateOfBirthFromCode, so they
        // are coerced to digits.
        if (!StringUtils.isNumeric(ceChar[12]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[12]); // 12
        else
            newCE = newCE + ceChar[12]; // 12

        if (!StringUtils.isNumeric(ceChar[13]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[13]); // 13
        else
            newCE = newCE + ceChar[13]; // 13

        // Position 14 is the sex letter, so a digit there is turned into a letter.
        if (StringUtils.isNumeric(ceChar[14]))
            newCE = newCE + replaceNumberByLetterCURP(ceChar[14]); // 14
        else
            newCE = newCE + ceChar[14]; // 14

        // Positions 15 to 17 are the trailing digits that buildCEWithCURP fills from an existing
        // CE or from the age.
        if (!StringUtils.isNumeric(ceChar[15]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[15]); // 15
        else
            newCE = newCE + ceChar[15]; // 15

        if (!StringUtils.isNumeric(ceChar[16]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[16]); // 16
        else
            newCE = newCE + ceChar[16]; // 16

        if (!StringUtils.isNumeric(ceChar[17]))
            newCE = newCE + replaceLetterByNumberCURP(ceChar[17]); // 17
        else
            newCE = newCE + ceChar[17]; // 17

        return newCE;
    }

    /**
     * Compute the CURP digit control
     */
    public int computeCURPDigitControl(String curp) {
        // Weighted sum over the first 17 characters. Each character's index in dict is multiplied
        // by 18 minus its position, and the check digit is 10 minus the sum's last digit, with 10
        // becoming 0.
        int result = 0;
        // Ñ sits between N and O, so A=10, N=23, Ñ=24, O=25, X=34 and Z=36. A character missing
        // from this table gets -1 from indexOf.
        String dict = "0123456789ABCDEFGHIJKLMNÑOPQRSTUVWXYZ";
        float suma = 0;
        int digitControl18 = 0;
        // Weights run from 18 at position 0 down to 2 at position 16. Position 17 never counts,
        // and a shorter string contributes only the characters it has.
        for (int i = 0; i < 17; i++) {
            if (curp.length() > i) {
                digitControl18 = 18 - i;
                suma = suma + (float) (dict.indexOf(curp.charAt(i)) * digitControl18);
            }
        }

        // For a sum of 1234, 1234 % 10 is 4, giving 6. A sum ending in 0 gives 10, which is
        // returned as 0. The largest possible sum, 36 × 170 = 6120, is exact in a float.
        int tmpResult = Math.round((float) 10 - (suma % 10));
        if (tmpResult != 10)
            result = tmpResult;
        return result;
    }

    /**
     * Replace forbidden words in the first four letters of the CURP
     */
    public String replaceForbiddenWordCurp(String curp, String typeCorrections) {
        // Only the first four characters are compared, and only for exact equality with each
        // correction's original value. The first match is replaced and the rest of the key is left
        // unchanged. A null CURP gives null, and a non-null CURP shorter than four characters
        // makes substring throw.
        String newCurp = null;
        List<DocumentCorrections> curpCorrections = getCurpCorrections(typeCorrections);
        if (curp != null) {
            String curpFirstPart = curp.substring(0, 4);
            String curpSecondPart = curp.substring(4);

            for (DocumentCorrections curpCorrection : curpCorrections) {
                if (curpFirstPart.equals(curpCorrection.getOriginalValue())) {
                    curpFirstPart = curpCorrection.getReplacementValue();
                    break;
                }
            }
            newCurp = curpFirstPart + curpSecondPart;
        }
        return newCurp;
    }

    /**
     * Subclasses return the correction list for the given type string. replaceForbiddenWordCurp
     * uses each entry's original value as the match and its replacement value as the substitute.
     */
    public abstract List<DocumentCorrections> getCurpCorrections(String typeCorrections);

    /**
     * Search the state by the respective abbreviation from CURP number
     */
    public String parseStateOfBirth(String state, IDDocumentHelper documentHelper) {
        // Expects a whole CURP, not just a state: characters 11-12, with digits turned into
        // letters, are matched exactly against each entry's replacement value, and that entry's
        // original value is returned. No match gives null, and the input needs at least 13
        // characters.
        String result = null;

        List<DocumentCorrections> stateAbbreviations = getStateAbbreviationCorrection("MEX_STATE_ABR");
        String curpChar[] = state.split("(?!^)");
        curpChar[11] = String.valueOf(replaceNumberByLetterCURP(curpChar[11]));
        curpChar[12] = String.valueOf(replaceNumberByLetterCURP(curpChar[12]));
        String tmpState = curpChar[11] + curpChar[12];

        if (tmpState != null) {
            for (DocumentCorrections stateAbbreviation : stateAbbreviations) {
                if (tmpState.equals(stateAbbreviation.getReplacementValue())) {
                    result = stateAbbreviation.getOriginalValue();
                    break;
                }
            }
        }
        return result;
    }


    /**
     * Search the state by its abbreviation
     */
    public String parseStateOfBirthFromAd(String state) {
        // Dots and spaces are removed before the exact match, so "N. L." is looked up as "NL". No
        // match returns an empty string rather than null.
        List<DocumentCorrections> stateAbbreviations = getStateAbbreviationCorrection("MEX_STATE_ABR");
        String result = "";
        //Remove  dot , for states like Mex. and space, for states like N L.

        String tmpString = state.replace(".", "").replace(" ", "");

        if (tmpString != null) {
            for (DocumentCorrections stateAbbreviation : stateAbbreviations) {
                if (tmpString.equals(stateAbbreviation.getReplacementValue())) {
                    result = stateAbbreviation.getOriginalValue();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Search the state abbreviation matching the document state, via list of candidates
     */
    public String parseStateOfBirthFromAbb(String state, IDDocumentHelper documentHelper) {
        // Collects every table abbreviation within one edit of the input, keyed by abbreviation.
        // One is chosen only if its original value equals the helper's first-level area. Otherwise
        // the input is returned unchanged, so a null result only comes from a null input.
        Map<String, String> stateAbbreviationsCandidates = new HashMap<>();
        List<DocumentCorrections> stateAbbreviations = getStateAbbreviationCorrection("MEX_STATE_ABR");
        String result = state;

        if (state != null) {
            for (DocumentCorrections stateAbbreviation : stateAbbreviations) {

                // Check edit distance up to 1 letter of difference
                if (StringUtils.getLevenshteinDistance(stateAbbreviation.getReplacementValue(), state) <= 1) {
                    stateAbbreviationsCandidates.put(stateAbbreviation.getReplacementValue(), stateAbbreviation.getOriginalValue());
                }
            }
        }

        if (!stateAbbreviationsCandidates.isEmpty()) {
            if (documentHelper.getAdFirstLevel() != null) {
                // HashMap iteration order is unspecified, so if two candidate abbreviations share
                // the matching original value, either one may be returned.
                for (Map.Entry<String, String> entry : stateAbbreviationsCandidates.entrySet()) {
                    if (entry.getValue().equals(documentHelper.getAdFirstLevel())) {
                        result = entry.getKey();
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Search the formal state name from an exact abbreviation
     */
    public String parseStateOfBirthFromAbb1Result(String state, IDDocumentHelper documentHelper) {
        // Exact-match lookup: the first entry whose abbreviation equals the input supplies its
        // original value. With no match the input itself comes back, so null in gives null out.
        Map<String, String> stateAbbreviationsCandidates = new HashMap<>();
        List<DocumentCorrections> stateAbbreviations = getStateAbbreviationCorrection("MEX_STATE_ABR");
        String result = null;

        if (state != null) {

            for (DocumentCorrections stateAbbreviation : stateAbbreviations) {

                if (stateAbbreviation.getReplacementValue().equals(state)) {
                    stateAbbreviationsCandidates.put(stateAbbreviation.getReplacementValue(), stateAbbreviation.getOriginalValue());
                    break;
                }
            }
        }

        if (stateAbbreviationsCandidates.size() > 0) {
            result = stateAbbreviationsCandidates.get(state);
        } else {
            result = state;
        }

        return result;
    }


    /**
     * Search the state by the respective numerical code at positions 12-13 of the input
     */
    public String parseStateOfBirthFromCode(String inputCode, IDDocumentHelper documentHelper) {
        // Reads the input's characters 12-13, the CE state slots, as a number after turning
        // letters into digits, so "O9" becomes 9. Table originals are compared as integers, so "9"
        // and "09" both match. Code 0 returns null without a lookup, and a non-numeric table
        // original throws NumberFormatException.
        String result = null;

        List<DocumentCorrections> stateCodes = getStateCodeCorrection("MEX_STATE_CODE");

        String stateChars[] = inputCode.split("(?!^)");
        String numPart = String.valueOf(replaceLetterByNumberCURP(stateChars[12]));
        numPart = numPart + String.valueOf(replaceLetterByNumberCURP(stateChars[13]));

        int curpInt = Integer.valueOf(numPart);
        if (curpInt > 0) {
            for (DocumentCorrections stateCode : stateCodes) {
                if (curpInt == Integer.valueOf(stateCode.getOriginalValue())) {
                    result = stateCode.getReplacementValue();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Search the state by the respective numerical code
     */
    public String parseStateOfBirthFromNumericalCode(String inputCode, IDDocumentHelper documentHelper) {
        // Same lookup on the whole input, which must parse as an integer such as "09". Zero or a
        // negative code returns null, and a non-numeric input throws NumberFormatException.
        String result = null;

        List<DocumentCorrections> stateCodes = getStateCodeCorrection("MEX_STATE_CODE");

        int curpInt = Integer.valueOf(inputCode);
        if (curpInt > 0) {
            for (DocumentCorrections stateCode : stateCodes) {
                if (curpInt == Integer.valueOf(stateCode.getOriginalValue())) {
                    result = stateCode.getReplacementValue();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Search the state numerical code by the state letters CURP abbreviation
     */
    public String parseStateOfBirthFromLetterCode(String inputCode, IDDocumentHelper documentHelper) {
        // Reverse of parseStateOfBirthFromCode: an exact letter abbreviation in the replacement
        // column returns the numeric code string in the original column, and no match or a null
        // input returns null.
        String result = null;

        List<DocumentCorrections> stateCodes = getStateCodeCorrection("MEX_STATE_CODE");

        if (inputCode != null) {
            for (DocumentCorrections stateCode : stateCodes) {
                if (inputCode.equals(stateCode.getReplacementValue())) {
                    result = stateCode.getOriginalValue();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Tables are requested by type string. This class asks for "MEX_STATE_ABR", where the
     * replacement value is the abbreviation matched against the OCR text.
     */
    public abstract List<DocumentCorrections> getStateAbbreviationCorrection(String typeCorrections);

    public abstract List<DocumentCorrections> getZipcodeCorrection(String typeCorrections);

    /**
     * Asked for "MEX_STATE_CODE", it supplies numeric codes as original values and letter
     * abbreviations as replacement values.
     */
    public abstract List<DocumentCorrections> getStateCodeCorrection(String typeCorrections);

    /**
     * Always false in this class. A subclass can override it to report whether its tables are
     * available.
     */
    public boolean isDataLoaded() {
        return false;
    }


    /**
     * Remove all words of 3 characters or shorter
     */
    private String[] removeShortWords(String[] stringToBeRemoved) {
        // Keeps words longer than three characters, rejoins them with spaces and splits again. The
        // trailing separator is dropped by split. "MARIA DE LOS ANGELES" gives
        // ["MARIA","ANGELES"], and if every word is short the result is a one-element array
        // holding an empty string.
        String result = "";
        for (String tmpWord : stringToBeRemoved) {
            if (tmpWord.length() > 3) {
                result = result + tmpWord + " ";
            }
        }
        return result.split(" ");
    }

    /**
     * Get the age from the dateOfBirth string (dd/mm/yyyy)
     */
    public int getAgeFromDateOfBirth(String birthDate) {

        // Fixed offsets assume dd/mm/yyyy with leading zeros: "05/11/1987" gives day 5, month 11
        // and year 1987. A shorter form such as "5/11/1987" misreads the fields or throws.
        int year = Integer.parseInt(birthDate.substring(6));
        int month = Integer.parseInt(birthDate.substring(3, 5));
        int day = Integer.parseInt(birthDate.substring(0, 2));

        Calendar birthCalendar = Calendar.getInstance();
        birthCalendar.set(year, month, day);

        Calendar today = Calendar.getInstance();
        Calendar birthCalendarCopy = Calendar.getInstance();
        birthCalendarCopy.setTime(birthCalendar.getTime());

        int yy = today.get(Calendar.YEAR);
        int yy_ = birthCalendarCopy.get(Calendar.YEAR);

        int dd = today.get(Calendar.DAY_OF_YEAR);
        int dd_ = birthCalendarCopy.get(Calendar.DAY_OF_YEAR);

        int mm = today.get(Calendar.MONTH);
        int mm_ = birthCalendarCopy.get(Calendar.MONTH);

        int todayDayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        int birthDayOfMonth = birthCalendarCopy.get(Calendar.DAY_OF_MONTH);

        // Starts from the difference of calendar years, then subtracts one below when the birthday
        // has not yet come this year.
        int age = yy - yy_;

        // Decrements when the birth day of the year is more than three days after today's, when
        // the birth month is later than the current one, or when the months match but the birth
        // day of the month is later. A year difference of 30 with a later birth month gives 29.
        if ((dd_ - dd) > 3 || (mm_ > mm) || (mm_ == mm && (birthDayOfMonth > todayDayOfMonth))) {
            age--;
        }

        return age;
    }
}
