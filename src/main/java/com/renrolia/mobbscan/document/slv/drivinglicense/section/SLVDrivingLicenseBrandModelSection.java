/*
 * Treats this section as read once the vehicle's brand and model both hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section "Brand & Model"
 */
public class SLVDrivingLicenseBrandModelSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseBrandModelSection.class);

    /**
     * Returns true only when the brand and the model are each non-null and non-empty. getVehicle()
     * must be non-null, and the helper must wrap an SLVDrivingLicense, or the call throws.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvDrivingLicense.getVehicle().getBrand() == null || slvDrivingLicense.getVehicle().getBrand().isEmpty()) && !(slvDrivingLicense.getVehicle().getModel() == null || slvDrivingLicense.getVehicle().getModel().isEmpty());
    }
}
