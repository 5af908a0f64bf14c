/*
 * Declares a one-method callback that reports a license result together with a java.util.Date.
 */
package com.renrolia.mobbscan.api.listener;

import com.renrolia.mobbscan.api.result.MobbScanLicenseResult;

import java.util.Date;

public interface LicenseStatusListener {
    void onLicenseStatusChecked(MobbScanLicenseResult licenseStatusEnum, Date expiredDate);
}
