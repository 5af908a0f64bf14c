/*
 * Extends the date- and place-of-birth parser with nationality: it runs the parent parse first,
 * then searches for the "NACIONALIDAD" label. The parent catches its own errors, so nationality is
 * still read when the birth fields fail.
 */
package com.renrolia.mobbscan.document.pan.parser;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.StringUtils;

import java.util.List;

public class PANIDCardV1NationalityParser extends PANIDCardDateOfBirthPlaceOfBirthParser{

    /**
     * Hides the parent's LOG, so errors caught in this class's parse are logged under this class.
     */
    static final Logger LOG = LoggerFactory.getLogger(PANIDCardV1NationalityParser.class);

    @Override
    public void parse(List<String> list, IDDocument idDocument) {
        try {
            super.parse(list, idDocument);
            IDDocumentHelper idDocumentHelper = (IDDocumentHelper) idDocument;
            setNationalityFromLines(list, idDocumentHelper);
        } catch (Exception e) {
            LOG.error("Error parsing PANIDCardV1NationalityParser: " + e.getMessage());
        }
    }

    // Takes the value after the last ':' or, if there is none, the next line
    private void setNationalityFromLines(List<String> lines, IDDocumentHelper idDocumentHelper) {
        String nationalityValue = null;
        int nationalityValueIndex = -1;
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (StringUtils.findSubstring("NACIONALIDAD", line, 1) != null) {
                nationalityValue = line;
                // Index of the following line, used when the label line has no ':'; it equals
                // lines.size() when the label is on the last line.
                nationalityValueIndex = i + 1;
                break;
            }
        }
        if(nationalityValue != null) {
            String [] filterStringArray = nationalityValue.split("[:]");
            if(filterStringArray.length > 1) {
                idDocumentHelper.setNationality(filterStringArray[filterStringArray.length - 1]);
            }else if(nationalityValueIndex < lines.size()) {
                idDocumentHelper.setNationality(lines.get(nationalityValueIndex));
            }
            // Runs even when neither branch set a value, copying whatever nationality the helper
            // already holds.
            idDocumentHelper.getDocument().setNationality(idDocumentHelper.getNationality());
        }
    }
}
