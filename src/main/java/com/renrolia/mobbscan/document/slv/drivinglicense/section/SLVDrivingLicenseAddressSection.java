/*
 * Treats the address section of an SLV driving licence as read once both the address and the city
 * hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Address Section
 */
public class SLVDrivingLicenseAddressSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseAddressSection.class);

    /**
     * Returns true only when the address and the city are each non-null and non-empty. The cast
     * throws ClassCastException if the helper wraps any other document type.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getAddress() == null || slvdrivinglicense.getAddress().isEmpty()) && !(slvdrivinglicense.getCity() == null || slvdrivinglicense.getCity().isEmpty());
    }
}
