/*
 * Treats this section as read once the vehicle's engine number and chassis number, the two fields
 * that SLVDrivingLicenseTopRightBottomParser fills, both hold text.
 */
package com.renrolia.mobbscan.document.slv.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.slv.drivinglicense.SLVDrivingLicense;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * Engine Number & Chassis number Section
 */
public class SLVDrivingLicenseTopRightBottomSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(SLVDrivingLicenseTopRightBottomSection.class);

    /**
     * Returns false if either value is null or empty, so a parse that sets only one of them leaves
     * the section incomplete. getVehicle() must be non-null for the getters to run.
     */
    @Override
    public boolean isSectionComplete(IDDocumentHelper helper, int previousExecutionNumber) {
        SLVDrivingLicense slvdrivinglicense = (SLVDrivingLicense) helper.getDocument();
        return !(slvdrivinglicense.getVehicle().getEngineNumber() == null || slvdrivinglicense.getVehicle().getEngineNumber().isEmpty()) && !(slvdrivinglicense.getVehicle().getChassisNumber() == null || slvdrivinglicense.getVehicle().getChassisNumber().isEmpty());
    }
}
