/*
 * Finds the issuing authority in a passport's OCR text and stores it, uppercased, on the
 * SLVPassport held by the IDDocumentHelper. The first line resembling one of four label keywords
 * is taken as the label and the whole next line as the value; no validation state is set.
 */
package com.renrolia.mobbscan.document.slv.passport.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentParser;
import com.renrolia.mobbscan.document.slv.passport.SLVPassport;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

public class SLVPassportIssuingAuthorityParser extends IDDocumentParser {
    static final Logger LOG = LoggerFactory.getLogger(SLVPassportIssuingAuthorityParser.class);

    @Override
    public void parse(List<String> lines, IDDocument document) {
        try {
            IDDocumentHelper helper = (IDDocumentHelper) document;
            SLVPassport passport = (SLVPassport) helper.getDocument();

            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                // A matching label on the last line has no value line and is skipped, so the
                // search goes on with later lines.
                if (isIssuingAuthorityLabel(line)) {
                    int j = i + 1;
                    if (j < lines.size()) {
                        passport.setIssuingAuthority(lines.get(j).toUpperCase());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // A failed cast to IDDocumentHelper or SLVPassport lands here and is only logged; the
            // field stays unset.
            LOG.error("Error parsing SLVPassportIssuingAuthoritySection: " + e.getMessage());
        }
    }

    /**
     * Check if the line is the IssuingAuthority label
     *
     * @param line line to check
     * @return the check result (true/false)
     */
    private boolean isIssuingAuthorityLabel(String line) {
        line = line.toUpperCase();
        String[] possibles = new String[4];
        possibles[0] = "AUTORIDAD";
        possibles[1] = "EMISORA";
        possibles[2] = "ISSUING";
        possibles[3] = "AUTHORITY";

        boolean alike = false;
        for (String possible : possibles) {
            // The third argument is floor(0.3 × keyword length), which is 2 for every keyword here
            // (lengths 7 and 9).
            if (StringUtils.findSubstring(possible, line, (int) Math.floor(possible.length() * 0.3)) != null) {
                alike = true;
                break;
            }
        }
        return alike;
    }
}
