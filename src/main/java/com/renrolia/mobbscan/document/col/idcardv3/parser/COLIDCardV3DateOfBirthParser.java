package com.renrolia.mobbscan.document.col.idcardv3.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for document section with date of birth information.
 */
public class COLIDCardV3DateOfBirthParser extends Parser {

    static final Logger logger = LoggerFactory.getLogger(COLIDCardV3DateOfBirthParser.class);

    /**
     * Gets lines of data related with date of birth that are on a
     * document raw input.
     *
     * @param raw Document raw data.
     *
     * @return Data lines related with date of birth.
     */
    @Override
    public List<String> getLines(DocumentRawData raw) {
        List<String> subList = new ArrayList<>();
        List<String> list = getRawLines(raw);
        for (String cad : list) {
            if (cad.length() >= 0) {
                cad = cad.replaceAll(" ", "");
                if (cad.length() > 0)
                    subList.add(cad);
            }
        }
        return subList;
    }

    /**
     * Parses lines of data related with date of birth and sets
     * the corresponding value in the document helper.
     *
     * @param lines Data lines with date of birth information.
     * @param document Document helper used in the parsing process that also stores the result of the parsing.
     */
    @Override
    public void parse(List<String> lines, IDDocument document) {

        if (lines.size() > 0) {
            IDDocumentHelper helper = IDDocumentHelper.class.cast(document);
            String dayOfBirth = null, monthOfBirth = null, yearOfBirth = null, dateOfBirth;

            // Lines of 7 to 10 characters are read as day and month with no separator, e.g.
            // "12ENE1980": day "12", month "ENE".
            if (lines.get(0).length() >= 7 && lines.get(0).length() <= 10) {
                dayOfBirth = lines.get(0).substring(0, 2);
                dayOfBirth = StringCorrections.replaceLetterByNumber(dayOfBirth);

                monthOfBirth = lines.get(0).substring(2, 5);
                monthOfBirth = StringCorrections.replaceNumberByLetter(monthOfBirth);
                monthOfBirth = StringCorrections.fixMounth(monthOfBirth);
            }

            // From 11 characters on a separator is assumed after the day, e.g. "12-ENE-1980":
            // month is taken from positions 3 to 5.
            if (lines.get(0).length() >= 11) {
                dayOfBirth = lines.get(0).substring(0, 2);
                dayOfBirth = StringCorrections.replaceLetterByNumber(dayOfBirth);

                monthOfBirth = lines.get(0).substring(3, 6);
                monthOfBirth = StringCorrections.replaceNumberByLetter(monthOfBirth);
                monthOfBirth = StringCorrections.fixMounth(monthOfBirth);
            }

            if (dayOfBirth != null && monthOfBirth != null) {
                // The year is always the last four characters, whichever layout matched.
                yearOfBirth = lines.get(0).substring(lines.get(0).length() - 4, lines.get(0).length());
                yearOfBirth = StringCorrections.replaceLetterByNumber(yearOfBirth);
                dateOfBirth = dayOfBirth + "-" + monthOfBirth + "-" + yearOfBirth;

                // If the date cannot be reformatted the result is compared with the input, so an
                // unchanged string is rejected below.
                String sDate = StringCorrections.changeDateFormat(dateOfBirth, "dd-MMM-yyyy", "dd/MM/yyyy");
                try {
                    int year = Integer.valueOf(yearOfBirth);
                    // Accepts only years 1901 to 2038 and a full dd/MM/yyyy result; otherwise the
                    // helper keeps its previous date.
                    if (sDate.length() == 10 && !sDate.equals(dateOfBirth) && (year > 1900) && (year <= 2038)) {
                        helper.setDateOfBirth(sDate);
                    }
                } catch (NumberFormatException e) {
                    // conversion could not be made, number not valid
                    logger.warn("Cannot convert date of birth to a number");
                }
            }
        }
    }
}
