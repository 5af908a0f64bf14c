/*
 * Reads date of birth and place of birth from the OCR lines of a Panamanian card and writes each
 * value both to the IDDocumentHelper and to the document it wraps. parse expects the IDDocument to
 * be an IDDocumentHelper whose document is a PANIDCard. The date step runs before the place step,
 * and any exception is logged and ends the parse, so a failure in the date step leaves the place
 * unset.
 */
package com.renrolia.mobbscan.document.pan.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.pan.PANIDCard;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;
import com.renrolia.mobbscan.tools.documents.PANIDCardUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PANIDCardDateOfBirthPlaceOfBirthParser extends IDDocumentParser {

    static final Logger LOG = LoggerFactory.getLogger(PANIDCardDateOfBirthPlaceOfBirthParser.class);

    @Override
    public void parse(List<String> list, IDDocument idDocument) {
        try {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
            setDateOfBirthFromLines(list, idDocumentHelper);
            setPlaceOfBirthFromLines(list, idDocumentHelper);
        } catch (Exception e) {
            LOG.error("Error parsing PANIDCardDateOfBirthPlaceOfBirthSection: " + e.getMessage());
        }
    }

    private void setDateOfBirthFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String dateValue = null;
        for (String line: lines) {
            // Only the first line for which findSubstring returns non-null for "FECHA" is used;
            // later matching lines are ignored.
            if (StringUtils.findSubstring("FECHA", line, 1) != null) {
                dateValue = line;
                break;
            }
        }
        if(dateValue != null) {
            // Matches two digits, three letters and four digits. For example, "FECHA DE
            // NACIMIENTO: 12-MAR-1985" splits into two segments, and the match "12-MAR-1985" in
            // the second goes to processDate.
            final Pattern pat = Pattern.compile("[0-9]{2}[- ]*[A-Z]{3}[- ]*[0-9]{4}");
            String [] filterStringArray = dateValue.split("[:]");
            for (String filterString: filterStringArray) {
                final Matcher mat = pat.matcher(filterString);
                if (mat.find()) {
                    String date = filterString.substring(mat.start(), mat.end());
                    String processedDate = PANIDCardUtils.processDate(date);
                    if(processedDate != null) {
                        idDocumentHelper.setDateOfBirth(processedDate);
                        idDocumentHelper.getDocument().setDateOfBirth(processedDate);
                    }
                    // The search stops at the first segment that matches, even when processDate
                    // returned null and nothing was stored.
                    break;
                }
            }
        }
    }

    private void setPlaceOfBirthFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String placeValue = null;
        for (String line: lines) {
            if (StringUtils.findSubstring("LUGAR", line, 1) != null) {
                placeValue = line;
                break;
            }
        }
        if(placeValue != null) {
            String [] filterStringArray = placeValue.split("[:]");
            // Takes the last ':' segment, so "LUGAR DE NACIMIENTO: COLON" gives "COLON"; a line
            // without ':' is stored whole, label included.
            idDocumentHelper.setPlaceOfBirth(filterStringArray[filterStringArray.length - 1].trim());
            ((PANIDCard)idDocumentHelper.getDocument()).setPlaceOfBirth(idDocumentHelper.getPlaceOfBirth());
        }
    }
}
