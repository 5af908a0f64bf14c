/*
 * Static helpers for passport MRZ handling, with no state; each method works only on its
 * arguments. They count '<' padding and digits to tell a name line from a data line, flag names
 * that look cut short at the line end, trim a 45-character read to 44, tidy name strings, and test
 * issuing country codes and document type names.
 */
package com.renrolia.mobbscan.document.passport;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

public class PassportUtilCommons {

    public static final String MRZ_PADDING = "<";

    public static String replaceOuByZero(String stringToCheck) {
        // Only the capital letter O is replaced; a lowercase o is left as is.
        return stringToCheck.replace("O", "0");
    }

    public static boolean isValidLine(String line, int pad) {
        // The padding count is the length lost when every '<' is removed; for example "AB<<C<"
        // loses 3, so a pad of 3 passes.
        int numberOfPaddings = line.length() - line.replace(MRZ_PADDING, "").length();
        return numberOfPaddings >= pad;
    }

    public static boolean checkIsFirstLine(String line) {
        String lineWithoutPaddings = line.replaceAll("[<]", "");
        long digitCount = lineWithoutPaddings.length() - lineWithoutPaddings.replaceAll("[0-9]", "").length();
        // Math.round gives the nearest whole number, so 34 non-padding characters give a limit of
        // 3 and allow at most 2 digits; the line also needs at least 3 '<'.
        double digitLimit = Math.round(lineWithoutPaddings.length() * 0.1);
        return digitCount < digitLimit && isValidLine(line, 3);
    }

    public static boolean checkIsFirstLineTD2(String line) {
        String lineWithoutPaddings = line.replaceAll("[<]", "");
        long digitCount = lineWithoutPaddings.length() - lineWithoutPaddings.replaceAll("[0-9]", "").length();
        // This test is looser than checkIsFirstLine: up to 40% digits are allowed, inclusive, with
        // no padding requirement, so 30 non-padding characters allow 12 digits.
        double digitLimit = Math.round(lineWithoutPaddings.length() * 0.4);
        return digitCount <= digitLimit;
    }

    public static boolean checkTruncatedName(String firstLine) {
        boolean checkTruncated = false;
        // Only full 44-character lines are tested, and both flags are true exactly when the last
        // character is not '<'. The line also needs more than 85% non-padding characters and at
        // least 3 '<', which leaves 3 to 6 paddings: 6 gives 38/44 ≈ 0.86, while 7 gives 37/44 ≈
        // 0.84.
        if (firstLine.length() == PassportConstants.MRZ_LINE_LENGTH) {
            boolean noTrailingPadding = firstLine.lastIndexOf("<") != firstLine.length() - 1;
            boolean lastPadding = firstLine.substring(0, PassportConstants.MRZ_LINE_LENGTH).lastIndexOf("<") != firstLine.length() - 1;
            checkTruncated = (noTrailingPadding || lastPadding)
                    && (firstLine.replaceAll("<", "").length() / (double) firstLine.length() > 0.85)
                    && ((firstLine.length() - firstLine.replaceAll("<", "").length()) >= 3);
        }
        return checkTruncated;
    }

    public static String removeShortWords(String name) {
        if (name != null) {
            // Words of one character are dropped and the rest are rejoined with single spaces, so
            // "JOHN A SMITH" becomes "JOHN SMITH"; null comes back as null.
            String[] s = name.split(" ");
            String result = "";
            for (int i = 0; i < s.length; i++) {
                if (s[i].length() > 1) {
                    result += s[i] + " ";
                }
            }
            name = result.trim();
        }
        return name;
    }

    public static boolean checkPassportContainsPersonalNumber(String country) {
        // Returns false for each of the 18 listed three-letter codes and true for any other; a
        // null country throws NullPointerException.
        return !country.equals("DEU") && !country.equals("GBR") && !country.equals("HUN") && !country.equals("POL") && !country.equals("GHA") && !country.equals("GRC") && !country.equals("HRV") && !country.equals("IND")
                && !country.equals("IRN") && !country.equals("ITA") && !country.equals("ARE") && !country.equals("SAU") && !country.equals("AUT") && !country.equals("BEL") && !country.equals("CYP") && !country.equals("FRA") && !country.equals("IRL") && !country.equals("MLT");
    }

    public static int numberOfLetters(String number) {
        // Removing every non-digit leaves only the digits, so the difference counts non-digit
        // characters: "AB12" gives 4 - 2 = 2.
        return number.length() - number.replaceAll("\\D", "").length();
    }

    public static String resizeLine(String line) {
        // A 45-character read drops its first character, leaving 44, when its last '<' sits one
        // place from the end with 10 or more paddings, or two places from the end with fewer; any
        // other line is returned unchanged.
        if (line.length() == 45) {
            int numberOfPaddings = line.length() - line.replaceAll("<", "").length();
            if ((numberOfPaddings >= 10 && line.lastIndexOf('<') == line.length() - 2) || (numberOfPaddings < 10 && line.lastIndexOf('<') == line.length() - 3)) {
                line = line.substring(1);
            }
        }
        return line;
    }

    public static boolean checkDocumentIsPassport(String documentType) {
        // Null yields false; otherwise the string must equal the name of one of the four listed
        // types.
        if (documentType != null) {
            if (documentType.equals(MobbScanDocumentType.Passport_TD3.toString()) ||
                    documentType.equals(MobbScanDocumentType.NLDPassport.toString()) ||
                    documentType.equals(MobbScanDocumentType.SLVPassport.toString()) ||
                    documentType.equals(MobbScanDocumentType.MEXPassport.toString())) {
                return true;
            }
        }
        return false;
    }


    public static int parsePassportDocumentType(String documentType) {
        int docType;
        // The switch has only a default branch, so any non-null name gives 4; switching on a null
        // String throws NullPointerException.
        switch (documentType) {
            default:
                docType = 4;
                break;
        }
        return docType;
    }

    public static boolean DEUPassFormatIsValid(String id) {
        // The id is valid only when none of the ten listed characters appears; the test is
        // case-sensitive, so lowercase letters pass.
        return !id.contains("A")
                && !id.contains("B")
                && !id.contains("D")
                && !id.contains("E")
                && !id.contains("I")
                && !id.contains("Ñ")
                && !id.contains("O")
                && !id.contains("Q")
                && !id.contains("S")
                && !id.contains("U");
    }
}
