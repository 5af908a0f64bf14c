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

    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        // The cast assumes the helper wraps an SLVDrivingLicense; the vehicle is dereferenced
        // without a null check.
        SLVDrivingLicense slvVehicle = (SLVDrivingLicense) helper.getDocument();
        // Colour, year and capacity must all be non-null and non-empty; a missing one keeps the
        // section incomplete.
        return !(slvVehicle.getVehicle().getColour() == null || slvVehicle.getVehicle().getColour().isEmpty()) && !(slvVehicle.getVehicle().getYear() == null || slvVehicle.getVehicle().getYear().isEmpty()) && !(slvVehicle.getVehicle().getCapacity() == null || slvVehicle.getVehicle().getCapacity().isEmpty());
    }
}
