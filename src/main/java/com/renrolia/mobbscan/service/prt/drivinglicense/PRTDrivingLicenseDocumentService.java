/*
 * Inherits all behaviour from EURDrivingLicenseDocumentService unchanged and declares no members
 * of its own.
 */
package com.renrolia.mobbscan.service.prt.drivinglicense;

import com.renrolia.mobbscan.service.eur.drivinglicense.EURDrivingLicenseDocumentService;

public class PRTDrivingLicenseDocumentService extends EURDrivingLicenseDocumentService {
}
