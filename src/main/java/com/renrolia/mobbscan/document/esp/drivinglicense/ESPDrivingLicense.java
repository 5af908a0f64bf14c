/*
 * Card type with no members of its own; all behaviour comes from EURDrivingLicense.
 */
package com.renrolia.mobbscan.document.esp.drivinglicense;

import com.renrolia.mobbscan.document.eur.EURDrivingLicense;

public class ESPDrivingLicense extends EURDrivingLicense {
}
