/*
 * Reuses the European driving licence front and back section lists unchanged.
 */
package com.renrolia.mobbscan.service.ita.drivinglicense;

import com.renrolia.mobbscan.service.eur.drivinglicense.EURDrivingLicenseDocumentService;

public class ITADrivingLicenseDocumentService extends EURDrivingLicenseDocumentService {
}
