/*
 * Treats this section as read once the issuing date is present and its validation state is VALID.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Issuing Date Section
 */
public class SLVDrivingLicenseIssuingDateSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseIssuingDateSection.class);

    /**
     * Both conditions must hold: the date is non-null and non-empty, and
     * getValidationDateOfIssuing equals VALID. A null validation state makes equals throw
     * NullPointerException instead of returning false.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getDateOfIssuing() == null || slvdrivinglicense.getDateOfIssuing().isEmpty()) && slvdrivinglicense.getValidationDateOfIssuing().equals(MobbScanValidationState.VALID);
    }
}
