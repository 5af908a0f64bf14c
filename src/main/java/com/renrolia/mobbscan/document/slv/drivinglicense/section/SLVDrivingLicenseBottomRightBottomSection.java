/*
 * Treats this section as read once the vehicle's VIN and quality fields both hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section "Serie VIN"
 */
public class SLVDrivingLicenseBottomRightBottomSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseBottomRightBottomSection.class);

    /**
     * Returns false if either the VIN or the quality is null or empty. getVehicle() must return a
     * non-null object, or the chained getter throws NullPointerException; the cast fails for
     * documents that are not SLVDrivingLicense.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvDrivingLicense.getVehicle().getVin() == null || slvDrivingLicense.getVehicle().getVin().isEmpty()) && !(slvDrivingLicense.getVehicle().getQuality() == null || slvDrivingLicense.getVehicle().getQuality().isEmpty());
    }
}
