package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.tools.StringCorrections;

/**
 * Base of the document corrections given to the parsers: swaps the characters that OCR confuses
 * between letters and digits.
 */
public abstract class IDDocumentCorrections {

    /**
     * Replaces the digits that look like letters, e.g. "J0SE" gives "JOSE".
     */
    public String replaceNumberByLetter(String value) {
        return StringCorrections.replaceNumberByLetter(value);
    }

    /**
     * Replaces the letters that look like digits, e.g. "1O2" gives "102".
     */
    public String replaceLetterByNumber(String value) {
        return replaceLetterByNumber(value, false);
    }

    /**
     * Replaces the letters that look like digits; with digitsOnly, whatever is still not a digit
     * afterwards is removed.
     */
    public String replaceLetterByNumber(String value, boolean digitsOnly) {
        String replaced = StringCorrections.replaceLetterByNumber(value);
        // The filter runs after the swap, so a letter that looks like a digit becomes that digit
        // and is kept. Only characters with no digit look-alike are dropped, and the result can be
        // empty.
        return digitsOnly ? replaced.replaceAll("[^0-9]", "") : replaced;
    }
}
