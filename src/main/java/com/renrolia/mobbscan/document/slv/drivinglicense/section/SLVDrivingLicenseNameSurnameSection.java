/*
 * Treats this section as read once both the name and the surname hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Name, surname Section
 */
public class SLVDrivingLicenseNameSurnameSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseNameSurnameSection.class);

    /**
     * Returns true only when the name and the surname are each non-null and non-empty. The cast
     * requires the helper to wrap an SLVDrivingLicense.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getName() == null || slvdrivinglicense.getName().isEmpty()) && !(slvdrivinglicense.getSurname() == null || slvdrivinglicense.getSurname().isEmpty());
    }
}
