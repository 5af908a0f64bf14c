/*
 * Back-side section for Italian driving licenses that keeps the EUR back behavior and narrows
 * getDocument to ITADrivingLicense by a cast, which throws for any other type.
 */
package com.renrolia.mobbscan.document.ita.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.eur.drivinglicense.section.EURDrivingLicenseBackSection;
import com.renrolia.mobbscan.document.ita.drivinglicense.ITADrivingLicense;

public class ITADrivingLicenseBackSection extends EURDrivingLicenseBackSection{

	@Override
	public ITADrivingLicense getDocument(IDDocument document) {
		return (ITADrivingLicense) document;
	}
}
