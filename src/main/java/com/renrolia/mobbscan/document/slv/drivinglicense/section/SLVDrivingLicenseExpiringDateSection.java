/*
 * Treats this section as read once the date of expiry holds text. No validation state is checked
 * here.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Expiration Date Section
 */
public class SLVDrivingLicenseExpiringDateSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseExpiringDateSection.class);

    /**
     * Returns false when getDateOfExpiry is null or empty. The cast throws ClassCastException if
     * the helper wraps a document that is not an SLVDrivingLicense.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getDateOfExpiry() == null || slvdrivinglicense.getDateOfExpiry().isEmpty());
    }
}
