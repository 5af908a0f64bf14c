/*
 * Abstract base for the date parsers. It supplies space-free line extraction and a correct method
 * that picks one candidate from a list and reads a ddMMyyyy date from it. correct takes the last
 * value when there are one or two. Otherwise it takes the second value, or failing that the third,
 * provided it has at least eight characters. It tries the date in the first eight characters and,
 * for strings of nine or more, in the last eight.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.parser;

import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;

public abstract class ESPIDCardV3DateParser extends IDDocumentParser {

    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> lines = new ArrayList<>();
        for (String line : getRawLines(documentRawData)) {
            // All spaces are removed, not just the ends, so "01 02 2030" becomes "01022030".
            String cleanLine = line.replace(" ", "");
            if (cleanLine.length() > 0) {
            	lines.add(cleanLine);
            }
        }
        return lines;
    }

    public String correct(List<String> values) {
        String selectedValue = null;
        String date = null;

        // With one or two values the last is chosen. With more, the first value is never
        // considered.
        if (values.size() <= 2)
            selectedValue = values.get(values.size() - 1);
        else if (values.size() > 2) {
            if (values.get(1).length() >= 8) {
                selectedValue = values.get(1);
            } else if (values.get(2).length() >= 8) {
                selectedValue = values.get(2);
            }
        }
        if (selectedValue != null && selectedValue.length() >= 8) {
            date = getDateFromString(selectedValue, true);
            // Example: for "X01022030" the first eight characters give "X0/10/2203", which is not
            // valid. The last eight then give "01/02/2030".
            if (date == null && selectedValue.length() >= 9) {
                date = getDateFromString(selectedValue, false);
            }
        }
        return date;
    }

    /**
     * With first set, the date is read from the start of the string, otherwise from the end.
     * Either way the string needs at least eight characters, and null is returned when the result
     * is not a real dd/MM/yyyy date.
     */
    String getDateFromString(String date, boolean first) {
        String dia, mes, ano;
        if (first) {
            dia = date.substring(0, 2);
            mes = date.substring(2, 4);
            ano = date.substring(4, 8);
        } else {
            dia = date.substring(date.length() - 8, date.length() - 6);
            mes = date.substring(date.length() - 6, date.length() - 4);
            ano = date.substring(date.length() - 4, date.length());
        }

        String dateString = dia + "/" + mes + "/" + ano;
        if (!StringCorrections.isDateValidFormat(dateString, "dd/MM/yyyy")) {
            dateString = null;
        }
        return dateString;
    }
}
