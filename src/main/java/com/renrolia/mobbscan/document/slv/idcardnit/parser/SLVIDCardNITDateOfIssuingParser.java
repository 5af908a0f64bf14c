/*
 * Finds the date of issuing in OCR text lines and stores it on the SLVIDCardNIT model. getLines
 * joins one- and two-character fragments onto the following longer line, so that a date split
 * during recognition can still be read as one string. parse takes the first line that contains a
 * day, month and year shape and removes the separators. formatDate then rebuilds the digits as
 * dd/MM/yyyy, and the date is stored only when it passes the format check.
 */
package com.renrolia.mobbscan.document.slv.idcardnit.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.slv.idcardnit.SLVIDCardNIT;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringCorrections;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SLVIDCardNITDateOfIssuingParser extends Parser {

    static final Logger LOG = LoggerFactory.getLogger(SLVIDCardNITDateOfIssuingParser.class);

    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> res = new ArrayList<>();

        List<String> lines = getRawLines(documentRawData);

        // A null raw list gives an empty result. Lines of one or two characters are buffered with
        // a trailing space and prefixed to the next longer line, e.g. "12" followed by "05.2010"
        // becomes "12 05.2010".
        if (lines != null) {
            StringBuilder line = new StringBuilder();
            for (String s : lines) {
                if (s.length() > 0) {
                    if(s.split(" ").length < 3 && s.length() < 3) {
                        line.append(s).append(" ");
                    } else {
                        if (line.length() > 0) {
                            res.add(line.append(s).toString());
                            line = new StringBuilder();
                        } else {
                            res.add(s);
                        }
                    }
                }
            }
            // Fragments left at the end with no longer line after them are still kept, trailing
            // space included.
            if(line.length()>0) {
                res.add(line.toString());
            }
        }
        return res;
    }

    @Override
    public void parse(List<String> lines, IDDocument document) {

        try {
            // Throws ClassCastException unless document is an IDDocumentHelper holding an
            // SLVIDCardNIT; the catch below only logs it.
            SLVIDCardNIT slvidCardNIT = (SLVIDCardNIT) ((IDDocumentHelper) document).getDocument();
            // Two digits, a separator, two digits, a separator, then two to four digits, so the
            // stripped date has 6 to 8 digits; a space, dot, slash or hyphen counts as a
            // separator.
            String pattern = "[0-9]{2}[ ./-][0-9]{2}[ ./-][0-9]{2,4}";
            Pattern patternD = Pattern.compile(pattern);
            for (String line : lines) {
                Matcher matcherD = patternD.matcher(line);
                if (matcherD.find()) {
                    String date = line.substring(matcherD.start(), matcherD.end());
                    date = date.replaceAll("[ ./-]", "");
                    String formatedDate = formatDate(date);
                    if (formatedDate != null) {
                        slvidCardNIT.setDateOfIssuing(formatedDate);
                    }
                    // Only the first matching line is used: if its date fails validation the loop
                    // still stops and the date stays unset.
                    break;
                }
            }
        } catch (Exception e) {
            LOG.error("Error parsing date of issuing in SLVIDCardNITDateOfIssuingParser: " + e.getMessage());
        }
    }

    private String formatDate(String rawDate) {
        String cleanDate = null;
        // Eight digits pass straight through, e.g. "12052010" gives "12/05/2010"; with six digits
        // the last two go to StringCorrections.completeYearDigitsValidTo, whose result becomes the
        // year.
        try {
            // Not all the dates contain separators.
            // Get the rawDate without separators and break dates in dd/MM/yyyy format
            String candidateDate = rawDate.substring(0, 2) + "/" + rawDate.substring(2, 4) + "/" +
                    ((rawDate.length() == 6) ?
                            // dd/MM/yy
                            StringCorrections.completeYearDigitsValidTo(rawDate.substring(4, 6)) :
                            ((rawDate.length() == 8) ?
                                    // dd/MM/yyyy
                                    rawDate.substring(4, 8) :
                                    //If not valid length the date fails the format check
                                    null)
                    );
            // A 7-digit input matches neither length, so the year part becomes the text "null",
            // e.g. "1205201" reaches this check as "12/05/null".
            if(StringCorrections.isDateValidFormat(candidateDate, "dd/MM/yyyy")) {
                cleanDate = candidateDate;
            }
        } catch(Exception e) {
            //ignore, the date is not valid
        }
        // Returns null when the candidate fails the check or any step throws, which tells parse
        // not to set the date.
        return cleanDate;
    }
}
