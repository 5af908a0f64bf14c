/*
 * Treats the passport CURP section as done only when the card holds a non-empty CURP marked VALID.
 * The iteration number is ignored, and any exception, such as a failed cast, is logged and counts
 * as not complete.
 */
package com.renrolia.mobbscan.document.mex.passport.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mex.passport.MEXPassport;
import com.renrolia.mobbscan.tools.StringUtils;

/**
 * Mexican Passport CURP Section
 */
public class MEXPassportCURPSection extends IDDocumentTextSection {

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int iteration) {
        boolean result = false;
        try {
            MEXPassport idCard = (MEXPassport) document.getDocument();
            if(!StringUtils.isEmpty(idCard.getCurp()) && idCard.getValidationCurp() == MobbScanValidationState.VALID) {
                result = true;
            }
        } catch (Exception e) {
            LOG.error("Error checking if MEXPassportCURPSection was completed: " + e.getMessage());
        }
        return result;
    }
}
