/*
 * Extends the European back-side parser so that merged driving-licence validity data is stored on
 * a PRTDrivingLicense.
 */
package com.renrolia.mobbscan.document.prt.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.drivinglicense.parser.EURDrivingLicenseBackParser;
import com.renrolia.mobbscan.document.prt.drivinglicense.PRTDrivingLicense;

import java.util.HashMap;
import java.util.List;

/**
 * @exclude
 */
public class PRTDrivingLicenseBackParser extends EURDrivingLicenseBackParser {
    /**
     * The helper's document is cast to PRTDrivingLicense, so any other document type throws
     * ClassCastException. The stored map is replaced by the merge of the current map and the new
     * one.
     */
    @Override
    public void setDrivingLicenseValidityWithCorrectDocument(IDDocumentHelper idDocumentHelper, HashMap<String, List<String>> drivingLicenseValidity) {
        PRTDrivingLicense document = (PRTDrivingLicense) idDocumentHelper.getDocument();
        document.setDrivingLicenseValidity(mergeDrivingLicenseValidity(document.getDrivingLicenseValidity(),drivingLicenseValidity));
    }
}
