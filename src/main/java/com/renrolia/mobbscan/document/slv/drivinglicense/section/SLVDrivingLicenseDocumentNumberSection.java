/*
 * Treats this section as read once the NIT is present and validated and the vehicle's licence
 * field holds text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Document Number Section
 */
public class SLVDrivingLicenseDocumentNumberSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseDocumentNumberSection.class);

    /**
     * The NIT must be non-empty, and getValidationNIT must equal VALID. That getter must return
     * non-null, or equals throws NullPointerException. A non-empty getLicense is also required.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getNit() == null || slvdrivinglicense.getNit().isEmpty()) && slvdrivinglicense.getValidationNIT().equals(MobbScanValidationState.VALID) && !(slvdrivinglicense.getVehicle().getLicense() == null || slvdrivinglicense.getVehicle().getLicense().isEmpty());
    }
}
