/*
 * Treats this section as read once the vehicle's colour, year and capacity all hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Section "Color, Year, Capacity"
 */
public class SLVDrivingLicenseColourSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseColourSection.class);

    /**
     * Returns true only when all three fields are non-null and non-empty; a single missing field
     * keeps the section incomplete. A null vehicle or a different document type causes an
     * exception instead of false.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvDrivingLicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvDrivingLicense.getVehicle().getColour() == null || slvDrivingLicense.getVehicle().getColour().isEmpty()) && !(slvDrivingLicense.getVehicle().getYear() == null || slvDrivingLicense.getVehicle().getYear().isEmpty()) && !(slvDrivingLicense.getVehicle().getCapacity() == null || slvDrivingLicense.getVehicle().getCapacity().isEmpty());
    }
}
