/*
 * Treats this section as read once all three vehicle fields, vClass, vType and domain, hold text.
 */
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

    /**
     * Returns false as soon as any of getvClass, getvType or getDomain is null or empty.
     * getVehicle() must be non-null, and the cast requires the helper to wrap an
     * SLVDrivingLicense.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvDrivingLicense.getVehicle().getvClass() == null || slvDrivingLicense.getVehicle().getvClass().isEmpty()) && !(slvDrivingLicense.getVehicle().getvType() == null || slvDrivingLicense.getVehicle().getvType().isEmpty()) && !(slvDrivingLicense.getVehicle().getDomain() == null || slvDrivingLicense.getVehicle().getDomain().isEmpty());
    }
}
