/*
 * Picks the two surnames and the given name out of a list of recognized text lines by fixed
 * positions. The offsets depend on the list size and on whether the last line passes the inherited
 * isNameLine check. Each picked line goes through replaceNumberByLetter, and the result is
 * returned as {name, surname1, surname2}.
 */
package com.renrolia.mobbscan.document.mex.idcardc.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCardNameParser;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.List;

public class MEXIDCardCNameParser extends MEXIDCardNameParser {

    @Override
    public String[] getNamesUsingStaticIndexes(List<String> names, IDDocumentHelper helper) {

        String surname1 = null;
        String surname2 = null;
        String name = null;

        // With two or fewer lines every slot stays null, so the caller receives {null, null,
        // null}.
        if (names.size() > 2) {
            if (names.size() == 3) {
                surname1 = StringCorrections.replaceNumberByLetter(names.get(0));
                surname2 = StringCorrections.replaceNumberByLetter(names.get(1));
                name = StringCorrections.replaceNumberByLetter(names.get(2));

            } else if (names.size() == 4) {
                // A name line in fourth place means the first line is skipped: [X, A, B, C] gives
                // surname1=A, surname2=B, name=C. Otherwise [A, B, C, D] gives A, B, C and drops
                // D.
                if (isNameLine(names.get(3))) {
                    surname1 = StringCorrections.replaceNumberByLetter(names.get(1));
                    surname2 = StringCorrections.replaceNumberByLetter(names.get(2));
                    name = StringCorrections.replaceNumberByLetter(names.get(3));
                } else {
                    surname1 = StringCorrections.replaceNumberByLetter(names.get(0));
                    surname2 = StringCorrections.replaceNumberByLetter(names.get(1));
                    name = StringCorrections.replaceNumberByLetter(names.get(2));
                }
            } else {// names.size() > 4
                // For five or more lines, a name line at the end selects indexes 1, 2 and 3
                // whatever the size. Otherwise the three lines before the last are taken; for size
                // 6 that is indexes 2, 3 and 4.
                if (isNameLine(names.get(names.size() - 1))) {
                    surname1 = StringCorrections.replaceNumberByLetter(names.get(1));
                    surname2 = StringCorrections.replaceNumberByLetter(names.get(2));
                    name = StringCorrections.replaceNumberByLetter(names.get(3));

                } else {
                    surname1 = StringCorrections.replaceNumberByLetter(names.get(names.size() - 4));
                    surname2 = StringCorrections.replaceNumberByLetter(names.get(names.size() - 3));
                    name = StringCorrections.replaceNumberByLetter(names.get(names.size() - 2));
                }
            }
        }
        // The given name comes first, followed by the two surnames.
        return new String[]{name, surname1, surname2};
    }
}
