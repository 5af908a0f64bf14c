/*
 * Parses the name lines of a Mexican identity card, keeping earlier values in the helper's back
 * fields. parse counts calls in the helper. On the first one it moves any name, surname, first
 * surname or second surname already present into its empty back field and clears the front field,
 * then hands over to the parent parser. getNamesUsingStaticIndexes chooses three consecutive OCR
 * lines by their count and by whether the last one is a name line. It passes each through
 * selectBackFrontName with the matching back value. MEXIDCardDENameSection resets the count to 0
 * once the names are complete, so the next call counts as a first one again.
 */
package com.renrolia.mobbscan.document.mex.idcardde.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.mex.MEXIDCardNameParser;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.List;

public class MEXIDCardDENameParser extends MEXIDCardNameParser {

    @Override
    public void parse(List<String> foundLines, IDDocument doc) {
        IDDocumentHelper helper = (IDDocumentHelper) doc;
        // The count lives in the helper and so persists across calls; it is 1 on the first call
        // and again after MEXIDCardDENameSection resets it to 0.
        int iterationNumber = helper.getIterationNumber() + 1;
        helper.setIterationNumber(iterationNumber);


        // Each move happens only on the first iteration and only into an empty back field, so a
        // value saved earlier is never overwritten; the front field is cleared for the parent
        // parser to fill.
        if ((helper.getName() != null) && (helper.getBackName() == null) && (iterationNumber == 1)) {
            helper.setBackName(helper.getName());
            helper.setName(null);
        }
        if ((helper.getSurname() != null) && (helper.getBackSurname() == null) && (iterationNumber == 1)) {
            helper.setBackSurname(helper.getSurname());
            helper.setSurname(null);
        }
        if ((helper.getFirstSurname() != null) && (helper.getBackFirstSurname() == null) && (iterationNumber == 1)) {
            helper.setBackFirstSurname(helper.getFirstSurname());
            helper.setFirstSurname(null);
        }
        if ((helper.getSecondSurname() != null) && (helper.getBackSecondSurname() == null) && (iterationNumber == 1)) {
            helper.setBackSecondSurname(helper.getSecondSurname());
            helper.setSecondSurname(null);
        }

        // The parent parser runs after the move, so it sees the cleared front fields.
        super.parse(foundLines, doc);
    }

    @Override
    public String[] getNamesUsingStaticIndexes(List<String> lines, IDDocumentHelper helper) {
        String firstSurname = null;
        String secondSurname = null;
        String name = null;

        // Exactly three lines use indices 0 to 2. Four lines use 1 to 3 when the last is a name
        // line, else 0 to 2. Five or more use the last three when the last is a name line, else
        // the three before it; six lines give 3 to 5 or 2 to 4. Fewer than three lines return
        // three nulls.
        if (lines.size() >= 3) {
            if (lines.size() == 3) {
                firstSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(0)), helper.getBackFirstSurname());
                secondSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(1)), helper.getBackSecondSurname());
                name = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(2)), helper.getBackName());
            } else if (lines.size() == 4) {
                if (isNameLine(lines.get(3))) {
                    firstSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(1)), helper.getBackFirstSurname());
                    secondSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(2)), helper.getBackSecondSurname());
                    name = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(3)), helper.getBackName());
                } else {
                    firstSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(0)), helper.getBackFirstSurname());
                    secondSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(1)), helper.getBackSecondSurname());
                    name = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(2)), helper.getBackName());
                }
            } else {
                if(isNameLine(lines.get(lines.size()-1))) {
                    firstSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size()-3)), helper.getBackFirstSurname());
                    secondSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size()-2)), helper.getBackSecondSurname());
                    name = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size()-1)), helper.getBackName());
                }
                else {
                    firstSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size() - 4)), helper.getBackFirstSurname());
                    secondSurname = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size() - 3)), helper.getBackSecondSurname());
                    name = selectBackFrontName(StringCorrections.replaceNumberByLetter(lines.get(lines.size() - 2)), helper.getBackName());
                }
            }
        }


        // The order is name, then first surname, then second surname.
        return new String[] { name, firstSurname, secondSurname };
    }

}
