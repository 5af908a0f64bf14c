/*
 * Pairs a decoded license with the MobbLicenseResult of checking it, in package-visible fields.
 */
package com.renrolia.mobblicense;

public class LicenseResult {

    AbstractRSALicense license;
    MobbLicenseResult result;

    public AbstractRSALicense getLicense() {
        return license;
    }

    public void setLicense(AbstractRSALicense license) {
        this.license = license;
    }

    public MobbLicenseResult getResult() {
        return result;
    }

    public void setResult(MobbLicenseResult result) {
        this.result = result;
    }

}
