/*
 * Back-side parser for Italian driving licenses that reuses the EUR back parser. It stores merged
 * category validity in the ITADrivingLicense and fixes dates to a two-two-four digit format, which
 * is eight digits once separators are removed.
 */
package com.renrolia.mobbscan.document.ita.drivinglicense.parser;

import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.eur.drivinglicense.parser.EURDrivingLicenseBackParser;
import com.renrolia.mobbscan.document.ita.drivinglicense.ITADrivingLicense;

import java.util.HashMap;
import java.util.List;

public class ITADrivingLicenseBackParser extends EURDrivingLicenseBackParser {

    @Override
    public void setDrivingLicenseValidityWithCorrectDocument(
            IDDocumentHelper idDocumentHelper,
            HashMap<String, List<String>> drivingLicenseValidity) {

        // The cast requires the helper to hold an ITADrivingLicense. The stored map becomes the
        // merge of the existing entries and the new ones.
        ITADrivingLicense drivingLicense = ((ITADrivingLicense) idDocumentHelper.getDocument());

        drivingLicense
                .setDrivingLicenseValidity(mergeDrivingLicenseValidity(
                        drivingLicense
                                .getDrivingLicenseValidity(),
                        drivingLicenseValidity));

    }

    @Override
    public int getDateSize()
    {
        return 8;
    }
    @Override
    public String getPatternValidationDate()
    {
        return "[0-9]{2}[/. ][0-9]{2}[/. ][0-9]{4}";
    }

}
