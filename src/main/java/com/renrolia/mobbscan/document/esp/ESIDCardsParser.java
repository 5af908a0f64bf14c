/*
 * Base for identity card parsers. It keeps an optional IDCardsCorrections object and checks
 * control digits by weighting each character with the repeating weights 7, 3, 1.
 */
package com.renrolia.mobbscan.document.esp;

import com.renrolia.mobbscan.document.IDCardsCorrections;
import com.renrolia.mobbscan.document.IDDocumentCorrections;
import com.renrolia.mobbscan.parser.Parser;

public abstract class ESIDCardsParser extends Parser {
    private IDCardsCorrections idCardsCorrections;

    public ESIDCardsParser() {
    }

    /**
     * A corrections object that is not an IDCardsCorrections is ignored, and the field stays null.
     */
    public ESIDCardsParser(IDDocumentCorrections idDocumentCorrections) {
        if (idDocumentCorrections instanceof IDCardsCorrections) {
            this.setIdCardsCorrections((IDCardsCorrections) idDocumentCorrections);
        }
    }

    public IDCardsCorrections getIdCardsCorrections() {
        return idCardsCorrections;
    }

    public void setIdCardsCorrections(IDCardsCorrections idCardsCorrections) {
        this.idCardsCorrections = idCardsCorrections;
    }

    /**
     * A digit counts its numeric value and a letter its offset from 'A', so 'A' counts 0. Other
     * characters are skipped but still advance the index, so each weight follows the position.
     * Example: "12" gives 1*7 + 2*3 = 13, so the result is 3.
     */
    private int calculateControlDigit(String value) {
        int[] M = new int[]{7, 3, 1};
        int suma = 0;

        for (int i = 0; i < value.length(); ++i) {
            int actualChar = value.charAt(i);
            int coefficient;
            if (Character.isDigit((char) actualChar)) {
                coefficient = M[i % 3];
                actualChar -= 48;
            } else {
                if (!Character.isLetter((char) actualChar)) {
                    continue;
                }

                coefficient = M[i % 3];
                actualChar -= 65;
            }

            suma += actualChar * coefficient;
        }

        return suma % 10;
    }

    /**
     * Matches only when the second argument is exactly the single computed digit, such as "3".
     */
    protected boolean controlDigitIsCorrect(String value, String controlDigitContainerLine) {
        return String.valueOf(calculateControlDigit(value)).equalsIgnoreCase(controlDigitContainerLine);
    }
}
