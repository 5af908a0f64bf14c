/*
 * Narrows getDocument to ESPDrivingLicense by a cast. A null document passes through as null, and
 * any other type throws ClassCastException.
 */
package com.renrolia.mobbscan.document.esp.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.esp.drivinglicense.ESPDrivingLicense;
import com.renrolia.mobbscan.document.eur.drivinglicense.section.EURDrivingLicenseBackSection;

public class ESPDrivingLicenseBackSection extends EURDrivingLicenseBackSection {
    @Override
    public ESPDrivingLicense getDocument(IDDocument document) {
        return (ESPDrivingLicense) document;
    }
}
