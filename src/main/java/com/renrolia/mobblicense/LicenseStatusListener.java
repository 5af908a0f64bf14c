/*
 * Callback that receives the outcome of a license check together with the time of the check.
 */
package com.renrolia.mobblicense;

import java.util.Date;

public interface LicenseStatusListener {



    public void onLicenseStatusChecked(Date checkDate, MobbLicenseResult result);


}
