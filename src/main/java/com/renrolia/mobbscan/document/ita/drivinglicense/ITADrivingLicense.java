/*
 * Italian driving license type that adds nothing to the EUR driving license model.
 */
package com.renrolia.mobbscan.document.ita.drivinglicense;

import com.renrolia.mobbscan.document.eur.EURDrivingLicense;

public class ITADrivingLicense extends EURDrivingLicense {

}
