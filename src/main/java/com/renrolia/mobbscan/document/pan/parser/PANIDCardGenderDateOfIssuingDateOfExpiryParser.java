/*
 * Extracts gender, date of expiry and date of issuing from the OCR lines of a Panamanian card,
 * each from the first line where findSubstring finds its label. Results go to the IDDocumentHelper
 * and its wrapped document; the issue date is stored only on the PANIDCard type. The steps run in
 * the order gender, expiry, issuing, and any exception is logged and skips the remaining steps.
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

public class PANIDCardGenderDateOfIssuingDateOfExpiryParser extends IDDocumentParser {

    static final Logger LOG = LoggerFactory.getLogger(PANIDCardGenderDateOfIssuingDateOfExpiryParser.class);

    @Override
    public void parse(List<String> list, IDDocument idDocument) {
        try {
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
            setGenderFromLines(list, idDocumentHelper);
            setDateOfExpiryFromLines(list, idDocumentHelper);
            setDateOfIssuingFromLines(list, idDocumentHelper);
        } catch (Exception e) {
            LOG.error("Error parsing PANIDCardGenderDateOfIssuingDateOfExpirySection: " + e.getMessage());
        }
    }

    private void setGenderFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String genderValue = null;
        for (String line: lines) {
            // Only the first line found for "SEXO" is examined.
            if (StringUtils.findSubstring("SEXO", line, 1) != null) {
                genderValue = line;
                break;
            }
        }
        if(genderValue != null) {
            // Each ':' segment is trimmed and must be exactly "F" or "M". "SEXO: M" yields "M",
            // while "SEXO M" without a colon yields nothing.
            String [] filterStringArray = genderValue.split("[:]");
            for (String filterString: filterStringArray) {
                String gender = filterString.trim();
                if(gender.equals("F") ||
                        gender.equals("M")) {
                    idDocumentHelper.setGender(gender);
                    idDocumentHelper.getDocument().setGender(gender);
                    break;
                }
            }
        }
    }

    private void setDateOfIssuingFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String dateValue = null;
        for (String line: lines) {
            if (StringUtils.findSubstring("EXPEDIDA",
                    line, 3) != null) {
                dateValue = line;
                break;
            }
        }
        if(dateValue != null) {
            // Spaces or hyphens may separate the parts, so "EXPEDIDA: 03 JUN 2015" gives the match
            // "03 JUN 2015".
            final Pattern pat = Pattern.compile("[0-9]{2}[- ]*[A-Z]{3}[- ]*[0-9]{4}");
            String [] filterStringArray = dateValue.split("[:]");
            for (String filterString: filterStringArray) {
                final Matcher mat = pat.matcher(filterString);
                if (mat.find()) {
                    String date = filterString.substring(mat.start(), mat.end());
                    String processedDate = PANIDCardUtils.processDate(date);
                    if(processedDate != null) {
                        idDocumentHelper.setDateOfIssuing(processedDate);
                        ((PANIDCard)idDocumentHelper.getDocument()).setDateOfIssuing(processedDate);
                    }
                    // The first matching segment ends the search whether or not processDate
                    // accepted it.
                    break;
                }
            }
        }
    }

    private void setDateOfExpiryFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String dateValue = null;
        for (String line: lines) {
            // Only the first line found for "EXPIRA" is used; when none is found, the helper is
            // left untouched.
            if (StringUtils.findSubstring("EXPIRA",
                    line, 2) != null) {
                dateValue = line;
                break;
            }
        }
        if(dateValue != null) {
            final Pattern pat = Pattern.compile("[0-9]{2}[- ]*[A-Z]{3}[- ]*[0-9]{4}");
            String [] filterStringArray = dateValue.split("[:]");
            for (String filterString: filterStringArray) {
                final Matcher mat = pat.matcher(filterString);
                // Only the first segment with a match is used; if processDate returns null, the
                // expiry stays unset and later segments are not tried.
                if (mat.find()) {
                    String date = filterString.substring(mat.start(), mat.end());
                    String processedDate = PANIDCardUtils.processDate(date);
                    if(processedDate != null) {
                        idDocumentHelper.setDateOfExpiry(processedDate);
                        idDocumentHelper.getDocument().setDateOfExpiry(processedDate);
                    }
                    break;
                }
            }
        }
    }
}
