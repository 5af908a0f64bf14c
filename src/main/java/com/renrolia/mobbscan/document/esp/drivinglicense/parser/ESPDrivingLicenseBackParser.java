/*
 * Stores the validity data parsed from a licence back. The new map is merged into the validity the
 * document already holds, through the inherited mergeDrivingLicenseValidity, and the result is
 * written back. A second back parse therefore combines with earlier data instead of replacing it.
 */
package com.renrolia.mobbscan.document.esp.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.esp.drivinglicense.ESPDrivingLicense;
import com.renrolia.mobbscan.document.eur.drivinglicense.parser.EURDrivingLicenseBackParser;

import java.util.HashMap;
import java.util.List;

public class ESPDrivingLicenseBackParser extends EURDrivingLicenseBackParser{
    @Override
    public void setDrivingLicenseValidityWithCorrectDocument(IDDocumentHelper helper, HashMap<String,
            List<String>> drivingLicenseValidity){
        // The cast throws ClassCastException if the helper holds any document type other than
        // ESPDrivingLicense or one of its subclasses.
        ESPDrivingLicense drivingLicense = (ESPDrivingLicense) helper.getDocument();
        drivingLicense.setDrivingLicenseValidity(
                mergeDrivingLicenseValidity(drivingLicense.getDrivingLicenseValidity(), drivingLicenseValidity));
    }
}
