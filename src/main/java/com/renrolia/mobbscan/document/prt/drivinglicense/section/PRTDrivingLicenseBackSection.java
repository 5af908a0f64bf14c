/*
 * Reuses the European back section and only narrows getDocument to return a PRTDrivingLicense.
 */
package com.renrolia.mobbscan.document.prt.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.eur.drivinglicense.section.EURDrivingLicenseBackSection;
import com.renrolia.mobbscan.document.prt.drivinglicense.PRTDrivingLicense;

/**
 * @exclude
 */
public class PRTDrivingLicenseBackSection extends EURDrivingLicenseBackSection {
    /**
     * This is a plain cast: any other IDDocument type throws ClassCastException.
     */
    @Override
    public PRTDrivingLicense getDocument(IDDocument document) {
        return (PRTDrivingLicense) document;
    }
}
