package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section "Class, Domain, Type"
 */
public class SLVDrivingLicenseClassTypeSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseClassTypeSection.class);

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        // The cast assumes the helper wraps an SLVDrivingLicense; the vehicle is dereferenced
        // without a null check.
        SLVDrivingLicense slvVehicle = (SLVDrivingLicense) helper.getDocument();
        // All three of class, type and domain must be non-null and non-empty for the section to
        // count as complete.
        return !(slvVehicle.getVehicle().getvClass() == null || slvVehicle.getVehicle().getvClass().isEmpty()) && !(slvVehicle.getVehicle().getvType() == null || slvVehicle.getVehicle().getvType().isEmpty()) && !(slvVehicle.getVehicle().getDomain() == null || slvVehicle.getVehicle().getDomain().isEmpty());
    }
}
