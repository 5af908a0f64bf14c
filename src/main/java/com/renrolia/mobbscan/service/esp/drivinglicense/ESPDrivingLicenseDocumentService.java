/*
 * Adds nothing to the inherited class, so all behaviour comes from
 * EURDrivingLicenseDocumentService.
 */
package com.renrolia.mobbscan.service.esp.drivinglicense;

import com.renrolia.mobbscan.service.eur.drivinglicense.EURDrivingLicenseDocumentService;

public class ESPDrivingLicenseDocumentService extends EURDrivingLicenseDocumentService {
}
