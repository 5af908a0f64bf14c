/*
 * Adds nothing to EURDrivingLicense; it gives the PRT parsers and sections a distinct type to cast
 * documents to.
 */
package com.renrolia.mobbscan.document.prt.drivinglicense;

import com.renrolia.mobbscan.document.eur.EURDrivingLicense;

public class PRTDrivingLicense extends EURDrivingLicense {
}
