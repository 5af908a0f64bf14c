package com.renrolia.mobbscan.document.cri.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.cri.CRIIDCard;

import java.util.List;

/**
 * Version 2 has no gender field, but it adds the father's and mother's names.
 */
public class CRIIDCardV2BackParser extends CRIIDCardBackParser {

    @Override
    protected void findGender(List<String> lines, IDDocumentHelper helper, int dateExpirationPosition) {
        /*
         * For CRIIDCard version 2.
         */
    }

    @Override
    protected void findMotherAndFatherName(List<String> lines, IDDocumentHelper helper, int dateExpirationPosition, int addressPosition) {
        String fatherName = null;
        String motherName = null;
        try {
            //document information can be between date of expiration and date of birth
            if (dateExpirationPosition > 0 && dateExpirationPosition < lines.size()) {
                //Get father name and mother name: 3 and 2 lines before date of expiration, in case exists.
                if ((dateExpirationPosition - 3) > 0) {
                    fatherName = lines.get(dateExpirationPosition - 3);
                }
                if ((dateExpirationPosition - 2) > 0) {
                    motherName = lines.get(dateExpirationPosition - 2);
                }
            } else if (addressPosition > 0 && addressPosition < lines.size()) {
                //Get father name and mother name: always 2 lines after address (which is after date of birth), in case exists.
                if ((addressPosition + 2) >= 0 && (addressPosition + 2) < lines.size()) {
                    fatherName = lines.get(addressPosition + 2);
                }
                if ((addressPosition + 3) >= 0 && (addressPosition + 3) < lines.size()) {
                    motherName = lines.get(addressPosition + 3);
                }
            }
            // Throws ClassCastException unless the helper wraps a CRIIDCard; that case is caught
            // and logged.
            CRIIDCard doc = (CRIIDCard) helper.getDocument();
            doc.setFatherName(fatherName);
            doc.setMotherName(motherName);
        } catch (Exception e) {
            LOG.error("Error parsing the names of the user's parents in CRIIDCard: " + e.getMessage());
        }
    }
}
