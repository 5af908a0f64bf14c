/*
 * Fills the expiry date from the line after a VIGENCIA label, but only when the helper has none
 * yet. The year found there is turned into a 31 December date and stored, then marked VALID or
 * NOT_VALID by comparing it with the current time.
 */
package com.renrolia.mobbscan.document.mex.idcardgh.parser;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MEXIDCardGHRegistrationValidityParser extends Parser {


    @Override
    public List<String> getLines(DocumentRawData documentRawData) {
        List<String> resultList = new ArrayList<>();
        List<String> lines = getRawLines(documentRawData);
        for (String line : lines) {

            // Lines of three characters or fewer are dropped before parsing, so the indexes below
            // count within the filtered list.
            if (!(line.isEmpty()) && line.length() > 3) {
                resultList.add(line);
            }

        }

        return resultList;
    }

    @Override
    public void parse(List<String> lines, IDDocument idDocument) {
        if (idDocument instanceof IDDocumentHelper) {
            IDDocumentHelper documentHelper = (IDDocumentHelper) idDocument;
            if (documentHelper.getDateOfExpiry() == null || documentHelper.getDateOfExpiry().isEmpty()) {
                setDateOfExpiry(lines, documentHelper);
            }
        }

    }

    private void setDateOfExpiry(List<String> lines, IDDocumentHelper documentHelper) {
        boolean findExpiryDate = false;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            char[] temp = line.toCharArray();
            for (int j = 0; j < temp.length; j++) {
                // An 8-character window is compared with VIGENCIA within distance 2. A label on
                // the last line is skipped and scanning continues.
                if (j + 7 < temp.length && StringUtils.getLevenshteinDistance(line.substring(j, j + 8),
                        "VIGENCIA") <= 2) {
                    if (i + 1 < lines.size()) {
                        String dateStr = lines.get(i + 1);
                        String expiry = prepareDateOfExpiry(dateStr);
                        if (expiry != null) {
                            documentHelper.setDateOfExpiry(expiry);
                            if (checkExpiryDate(expiry)) {
                                documentHelper.setValidationDateOfExpiry(MobbScanValidationState.VALID);
                            } else {
                                documentHelper.setValidationDateOfExpiry(MobbScanValidationState.NOT_VALID);
                            }
                        }
                        // The search ends at the first label that has a following line, even when
                        // that line gives no usable year; in that case nothing is stored.
                        findExpiryDate = true;
                        break;
                    }
                }
            }
            if (findExpiryDate) {
                break;
            }
        }
    }

    private String prepareDateOfExpiry(String dateOfExpirationString) {
        // Only the first token before a space, '|' or '-' is used, and commas, hyphens, full
        // stops, slashes and spaces are then stripped from it. A leading space yields an empty
        // token, which gives "31/12/" and so null.
        String[] separateDateOfExpiry = dateOfExpirationString.split("[ |\\-]");
        dateOfExpirationString = separateDateOfExpiry[0];
        String result = "";
        String dateOfExpiryStringNumeric = dateOfExpirationString.replaceAll("[,-./ ]", "");
        if (dateOfExpiryStringNumeric != null) {
            result = "31/12/" + dateOfExpiryStringNumeric;
        }
        // Exactly 4 digits must remain, so "31/12/2029" passes while "31/12/20" does not.
        if (result.length() == 10 && dateOfExpiryStringNumeric.matches("\\d{4}")) {
            return result;
        }
        return null;
    }

    private boolean checkExpiryDate(String dateOfExpiry) {
        // Rebuilds the date as yyyy/MM/dd from fixed positions and returns true only when it is
        // strictly after now; a parse failure prints the stack trace and gives false.
        String dateStr = dateOfExpiry.substring(6)
                + "/" + dateOfExpiry.substring(3, 5)
                + "/" + dateOfExpiry.substring(0, 2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date dateOfExpiryDate;
        try {

            dateOfExpiryDate = sdf.parse(dateStr);
            Date utilDateNow = new Date();
            return dateOfExpiryDate.after(utilDateNow);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return false;
    }

}
