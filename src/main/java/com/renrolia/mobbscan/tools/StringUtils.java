package com.renrolia.mobbscan.tools;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers used by the parsers and correctors: emptiness and number checks, edit
 * distances, padding and joining, fuzzy search of a word inside a line, letter counts and date
 * checks on dd/MM/yyyy dates.
 */
public class StringUtils {

    /**
     * Accented vowels count too, so findFirstConsonant skips Á as well as A.
     */
    private static final String VOWELS = "AEIOUÁÉÍÓÚÀÈÌÒÙÄËÏÖÜ";
    private static final String DATE_FORMAT = "dd/MM/yyyy";

    public static boolean isEmpty(CharSequence value) {
        // Whitespace counts as content, so " " is not empty.
        return value == null || value.length() == 0;
    }

    /**
     * True when the value holds at least one character and only digits.
     */
    public static boolean isNumeric(String value) {
        if (isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Character.isDigit also accepts digits from other scripts, not only 0-9.
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the value is a number, with an optional sign and decimal part, e.g. "-12.5".
     */
    public static boolean isNumber(String value) {
        // \d matches only 0-9 here, and "12." or ".5" are rejected because the decimal point needs
        // digits on both sides.
        return !isEmpty(value) && value.matches("[+-]?\\d+(\\.\\d+)?");
    }

    public static int getLevenshteinDistance(String s, String t) {
        return LevenshteinDistance.computeLevenshteinDistance(s, t);
    }

    /**
     * Counts the non-overlapping occurrences of sub in value.
     */
    public static int countMatches(String value, String sub) {
        if (isEmpty(value) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = 0;
        while ((index = value.indexOf(sub, index)) != -1) {
            count++;
            // Jumping past the match keeps occurrences from overlapping, so "AAAA" holds "AA"
            // twice, not three times.
            index += sub.length();
        }
        return count;
    }

    /**
     * Index of the first character where the two values differ, or -1 when they are equal.
     */
    public static int indexOfDifference(String value1, String value2) {
        // Reference equality covers two nulls and the same instance; equal but separate strings go
        // through the loop.
        if (value1 == value2) {
            return -1;
        }
        if (value1 == null || value2 == null) {
            // When only one side is null, they differ from the first character.
            return 0;
        }
        int i = 0;
        while (i < value1.length() && i < value2.length() && value1.charAt(i) == value2.charAt(i)) {
            i++;
        }
        // When one value is a prefix of the other, the result is the shorter length, e.g. "ABC" vs
        // "ABCD" gives 3.
        return (i < value1.length() || i < value2.length()) ? i : -1;
    }

    /**
     * The rest of value2 from where it starts to differ from value1 ("" when they are equal).
     */
    public static String difference(String value1, String value2) {
        if (value1 == null) {
            return value2;
        }
        if (value2 == null) {
            return value1;
        }
        int at = indexOfDifference(value1, value2);
        // For example, "ABC" and "ABXY" give "XY".
        return at == -1 ? "" : value2.substring(at);
    }

    public static String join(String[] values, String separator) {
        return values == null ? null : join(values, separator, 0, values.length);
    }

    /**
     * Joins the values from startIndex (inclusive) to endIndex (exclusive).
     */
    public static String join(String[] values, String separator, int startIndex, int endIndex) {
        if (values == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // startIndex >= endIndex gives "", and indices outside the array throw.
        for (int i = startIndex; i < endIndex; i++) {
            // Null entries add nothing but keep their separator: {"A", null, "B"} with "," gives
            // "A,,B".
            if (i > startIndex) {
                builder.append(separator);
            }
            if (values[i] != null) {
                builder.append(values[i]);
            }
        }
        return builder.toString();
    }

    /**
     * Pads the value on the right with padding up to size characters.
     */
    public static String rightPad(String value, int size, String padding) {
        if (value == null) {
            return null;
        }
        // Falling back to a space keeps the loop below from appending "" forever.
        if (isEmpty(padding)) {
            padding = " ";
        }
        StringBuilder builder = new StringBuilder(value);
        // A longer padding may overshoot and is cut back to size: "AB" to 5 with "xy" gives
        // "ABxyx".
        while (builder.length() < size) {
            builder.append(padding);
        }
        // A value already at or past size is returned unchanged, never cut.
        return value.length() >= size ? value : builder.substring(0, size);
    }

    /**
     * Looks for word inside text allowing up to maxDistance edits, for text read by OCR.
     *
     * @return the part of text closest to word, or null when none is within maxDistance
     */
    public static String findSubstring(String word, String text, int maxDistance) {
        if (word == null || text == null) {
            return null;
        }
        String best = null;
        // Starting one above maxDistance means only candidates within maxDistance can be kept.
        int bestDistance = maxDistance + 1;
        // Edit distance is at least the difference in length, so windows longer or shorter than
        // word by more than maxDistance cannot qualify. Windows are at least 1 character long.
        int minLength = Math.max(1, word.length() - maxDistance);
        int maxLength = word.length() + maxDistance;
        // The search stops at an exact match. Because the comparison is strict (<), ties keep the
        // earliest start and then the shortest window.
        for (int start = 0; start < text.length() && bestDistance > 0; start++) {
            for (int length = minLength; length <= maxLength && start + length <= text.length(); length++) {
                String candidate = text.substring(start, start + length);
                // Each window costs a full edit-distance computation, about text.length *
                // (2*maxDistance+1) of them.
                int distance = getLevenshteinDistance(word, candidate);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = candidate;
                }
            }
        }
        return best;
    }

    public static int getNumberOfLetters(String value) {
        // A null value throws. Letters of any script count, Ñ and accented letters included.
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isLetter(value.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts the digits in the value.
     */
    public static int getNumbers(String value) {
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            if (Character.isDigit(value.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    public static int countVowels(String value) {
        int count = 0;
        // Upper-casing first lets lower-case vowels, accented ones included, match VOWELS.
        for (char c : value.toUpperCase().toCharArray()) {
            if (VOWELS.indexOf(c) != -1) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasLowerCase(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (Character.isLowerCase(value.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the value holds a word of a single character, which a name line does not.
     */
    public static boolean containsShortWords(String value) {
        // Trimming first avoids an empty leading word, and "" splits into one empty word, giving
        // false. "JUAN A PEREZ" gives true.
        for (String word : value.trim().split("\\s+")) {
            if (word.length() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only the letters and the spaces of the value.
     */
    public static String removeSignsAndNumbers(String value) {
        // Digits, punctuation and tabs are removed, so "O'NEIL 2" becomes "ONEIL " with its space
        // kept.
        return value.replaceAll("[^\\p{L} ]", "");
    }

    /**
     * Removes the accent marks (Á becomes A), keeping the Ñ.
     */
    public static String removeWrittenAccents(String value) {
        String decomposed = Normalizer.normalize(value, Normalizer.Form.NFD);
        // The lookbehind keeps a mark that follows N or n, so Ñ recomposes under NFC while Ü
        // becomes U.
        return Normalizer.normalize(decomposed.replaceAll("(?<![Nn])\\p{M}", ""), Normalizer.Form.NFC);
    }

    /**
     * The first letter of the value that is not a vowel, or a space when it has none.
     */
    public static char findFirstConsonant(String value) {
        for (char c : value.toCharArray()) {
            // Only letters are considered: digits and signs are skipped, and Y counts as a
            // consonant.
            if (Character.isLetter(c) && VOWELS.indexOf(Character.toUpperCase(c)) == -1) {
                return c;
            }
        }
        return ' ';
    }

    /**
     * Formats eight digits ddMMyyyy as dd/MM/yyyy, e.g. "01021990" gives "01/02/1990".
     *
     * @return the date, or null when the value is not a valid date
     */
    public static String formatDate(String value) {
        // The value must be exactly eight digits, so "1021990" or "01-02-1990" give null.
        if (value == null || !value.matches("\\d{8}")) {
            return null;
        }
        String date = value.substring(0, 2) + "/" + value.substring(2, 4) + "/" + value.substring(4);
        // The parse is strict, so "31021990" gives null.
        return parseDate(date) != null ? date : null;
    }

    /**
     * True when the dd/MM/yyyy date is valid and not in the future.
     */
    public static boolean checkDateOfBirth(String date) {
        Date dateOfBirth = parseDate(date);
        // The parsed date is midnight, so a birth date of today is not in the future.
        return dateOfBirth != null && !dateOfBirth.after(new Date());
    }

    /**
     * True when the dd/MM/yyyy date is valid.
     */
    public static boolean checkDateOfExpiry(String date) {
        return parseDate(date) != null;
    }

    /**
     * The dd/MM/yyyy date, or null when the value is not a valid date.
     */
    static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        // A new format on each call, because SimpleDateFormat is not thread-safe and is not
        // shared.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        // Non-lenient, so 32/01/2000 or 29/02/2001 fail instead of rolling into the next month.
        format.setLenient(false);
        try {
            // parse(String) reads from the start and ignores trailing text, so "01/02/1990 X"
            // still parses.
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
