/*
 * Validates a decoded RSA license against the running product, app package and device, and reports
 * the outcome. A license is decoded through the injected AbstractLicenseUtils, its features are
 * checked by checkLicenseValidity, and the result goes either back to the caller or, with the
 * "valid-until" date, to a LicenseStatusListener. Subclasses supply the usage counter and usage
 * recording. setLicenseUtils and setLogger must be called before any configureLicense overload,
 * because both fields are dereferenced there.
 */
package com.renrolia.mobblicense;

import java.io.InputStream;
import java.util.Date;

public abstract class AbstractLicense {

    private static final String TAG = "AbstractLicense";

    /**
     * Seven days of grace after "valid-until". It is also used as the number of extra usages
     * allowed over "max-usages" before EXPIRED.
     */
    public static final int NUM_DAYS_GRACE_PERIOD = 7;
    protected AbstractLicenseUtils licenseUtils;
    protected String productVersion;

    protected LicenseStatusListener mLicenseStatusListener;
    private AbstractLog logger;

    public abstract void configureLicense(String userLicenseOrdId, LicenseStatusListener listener);

    /**
     * Synchronous variant that returns the result instead of notifying a listener. If decoding
     * throws LicenseException, the returned LicenseResult has neither license nor result set, and
     * only a debug line is logged.
     */
    public LicenseResult configureLicense(InputStream inputLicenseStream, InputStream inputPublicKeyStream,
                                          MobbLicenseProduct mobbLicenseProduct,
                                          String analyticsPackage,
                                          String deviceId) {
        LicenseResult licenseResult = new LicenseResult();
        try {
            AbstractRSALicense license = licenseUtils.decodeLicense(inputLicenseStream, inputPublicKeyStream);
            MobbLicenseResult result = checkLicenseValidity(license, mobbLicenseProduct.getId(), analyticsPackage, deviceId);
            licenseResult.setLicense(license);
            licenseResult.setResult(result);
        } catch (LicenseException e) {
            logger.d(TAG, "Unable to configure license using files");
        }
        return licenseResult;
    }

    public void configureLicense(InputStream inputLicenseStream, InputStream inputPublicKeyStream,
                                                          MobbLicenseProduct mobbLicenseProduct,
                                                          LicenseStatusListener mLicenseStatusListener,
                                                          String analyticsPackage,
                                                          String deviceId) {
        // The listener is stored on the instance so sendLicenseStatusToListener, including calls
        // from subclasses, can reach it. On a decode failure the listener is not called.
        this.mLicenseStatusListener = mLicenseStatusListener;
        try {
            AbstractRSALicense license = licenseUtils.decodeLicense(inputLicenseStream, inputPublicKeyStream);
            MobbLicenseResult result = checkLicenseValidity(license, mobbLicenseProduct.getId(), analyticsPackage, deviceId);
            LicenseResult licenseResult = new LicenseResult();
            licenseResult.setLicense(license);
            licenseResult.setResult(result);
            sendLicenseStatusToListener(licenseResult);
        } catch (LicenseException e) {
            logger.d(TAG, "Unable to configure license using files");
        }
    }

    protected void sendLicenseStatusToListener(LicenseResult licenseResult) {
        Date licenseExpirationDate = null;
        // With a license present, the listener gets that license's "valid-until" date, which may
        // be null for a license without one. Otherwise it gets a null date.
        if (licenseResult != null && licenseResult.getLicense() != null) {
            logger.i(TAG, "License validity result is: " + licenseResult.getResult());
            licenseExpirationDate = licenseResult.getLicense().getFeatureAsDate("valid-until");
            if (mLicenseStatusListener != null) {
                mLicenseStatusListener.onLicenseStatusChecked(licenseExpirationDate, licenseResult.getResult());
            }
        } else {
            logger.e(TAG, "License cannot be checked, result: " + licenseResult.getResult());
            if (mLicenseStatusListener != null) {
                mLicenseStatusListener.onLicenseStatusChecked(null, licenseResult.getResult());
            }
        }
    }

    protected MobbLicenseResult checkLicenseValidity(AbstractRSALicense license, String productId,
                                                     String analyticsPackage, String deviceId) {

        // Starts as VALID, and each failed check below overwrites it with NOT_VALID without
        // returning, so every problem is logged before the result is decided.
        MobbLicenseResult result = MobbLicenseResult.VALID;

        String licenseProductId = license.getFeature("product-id");
        String licenseType = license.getFeature("license-type");
        String expirationDate = license.getFeature("valid-until");
        String startingDate = license.getFeature("valid-from");
        String licensePackage = license.getFeature("app-identifier");
        String licenseDevice = license.getFeature("device-id");

        //Check that the license starting date is present
        if (startingDate == null) {
            logger.w(TAG, "Invalid license. Starting date is missing");
            result = MobbLicenseResult.NOT_VALID;
        }

        //Check that the license type is present
        if (licenseType == null) {
            logger.w(TAG, "Invalid license. License type is missing");
            result = MobbLicenseResult.NOT_VALID;
        }

        //Check that product identifier is present
        if (licenseProductId == null) {
            logger.w(TAG, "Invalid license. Product identifier is missing");
            result = MobbLicenseResult.NOT_VALID;
        }

        //Check that the license is for the current product
        if (!licenseProductId.equals(productId)) {
            logger.w(TAG, "Invalid license. License is not for this product");
            result = MobbLicenseResult.NOT_VALID;
        }

        //Check that the app identifier of the license matches the app package
        if (analyticsPackage != null) {
            // Wildcard match: "com.example.*" is trimmed at its last dot to "com.example". Any
            // package containing that text passes, e.g. "com.example.app".
            if (licensePackage.endsWith("*")) {
                logger.i(TAG, "License package is a wildcard");
                String licensePackageTrimmed = licensePackage.substring(0, licensePackage.lastIndexOf("."));
                if (!analyticsPackage.contains(licensePackageTrimmed)) {
                    logger.w(TAG, "Invalid license. License file is not for this app package");
                    result = MobbLicenseResult.NOT_VALID;
                }
            } else if (!analyticsPackage.equalsIgnoreCase(licensePackage)) {
                logger.w(TAG, "Invalid license. License file is not for this app package");
                result = MobbLicenseResult.NOT_VALID;
            }
        }

        //Check that the device id matches the license unless the license type is "1"
        if (deviceId != null &&
                !licenseType.equals("1") && !deviceId.equals(licenseDevice)) {
            // Reached only when a device id is given, the license type is not "1", and the ids
            // differ; a type "1" license skips the device match.
            logger.w(TAG, "Invalid license. License file is not for this device");
            result = MobbLicenseResult.NOT_VALID;
        }

        //Check that non unlimited license has an expiration date
        if (licenseType.equals("2") && expirationDate == null) {
            // This check only logs and leaves the result unchanged. A type "2" license still ends
            // as NOT_VALID later in checkLicenseDate if getFeatureAsDate yields no date.
            logger.w(TAG, "Invalid license. Non unlimited license without expiration date");
        }

        // Usage and date checks run only while the result is still VALID. A GRACE_PERIOD or
        // EXPIRED from the usage check therefore skips the date check.
        if (result == MobbLicenseResult.VALID) {
            //Check num usages for licenses of type "3"
            if (licenseType.equals("3")) {
                //Check number of usages
                result = checkLicenseUsages(license);
            }
        }

        if (result == MobbLicenseResult.VALID) {
            //Check license validity (in days)
            result =  checkLicenseDate(license);
        }

        return result;
    }

    private MobbLicenseResult checkLicenseUsages(AbstractRSALicense license) {
        MobbLicenseResult result = MobbLicenseResult.VALID;
        // Example with "max-usages" 100: 100 or fewer usages stay VALID, 101 to 107 give
        // GRACE_PERIOD, and 108 or more give EXPIRED. Integer.parseInt throws
        // NumberFormatException if the feature is absent or not numeric.
        int numUsages = Integer.parseInt(license.getFeature("max-usages"));
        int currentNumUsage = getCurrentNumUsages();
        if (currentNumUsage > numUsages) {
            if (currentNumUsage > (numUsages + NUM_DAYS_GRACE_PERIOD)) {
                //Usages invalid
                logger.w(TAG, "Invalid license. The max limit of days without reporting to the license server has been overcomed");
                result = MobbLicenseResult.EXPIRED;
            } else {
                //The license has overcome max usages and is on grace period
                logger.w(TAG, "The license has overcome the limit of days without reporting to the license server. You are on the grace period now. Please fix the issue as soon as possible");
                result = MobbLicenseResult.GRACE_PERIOD;
            }
        }
        return result;
    }

    private MobbLicenseResult checkLicenseDate(AbstractRSALicense license) {
        MobbLicenseResult result = MobbLicenseResult.VALID;
        String licenseType = license.getFeature("license-type");
        // Only license types other than "1" and "3" are checked against "valid-until"; those two
        // types return VALID here.
        if (!licenseType.equals("1") && !licenseType.equals("3")) {
            result = checkLicenseValidityForLimitedLicense(license);
        }
        return result;
    }

    private MobbLicenseResult checkLicenseValidityForLimitedLicense(AbstractRSALicense license) {
        // 86,400,000 ms per day times 7 gives 604,800,000 ms of grace.
        long gracePeriodMillis = getMillisInADay() * NUM_DAYS_GRACE_PERIOD;
        MobbLicenseResult result = MobbLicenseResult.NOT_VALID;
        Date expirationDate = license.getFeatureAsDate("valid-until");
        if (expirationDate != null) {
            // Example with expiry at day 10: now at day 9 gives VALID, day 12 gives GRACE_PERIOD,
            // and day 18 gives EXPIRED. A null expiry leaves NOT_VALID.
            if (System.currentTimeMillis() < expirationDate.getTime()) {
                result = MobbLicenseResult.VALID;
            } else {
                //On grace period (by default its duration is 7 days)
                if (System.currentTimeMillis() > expirationDate.getTime() &&
                        System.currentTimeMillis() <= (expirationDate.getTime() + gracePeriodMillis)) {
                    result = MobbLicenseResult.GRACE_PERIOD;
                } else if (System.currentTimeMillis() + gracePeriodMillis > expirationDate.getTime()) {
                    result = MobbLicenseResult.EXPIRED;
                }
            }
        }
        return result;
    }

    /**
     * Supplied by subclasses and compared against "max-usages" for type "3" licenses.
     */
    protected abstract int getCurrentNumUsages();

    public abstract void addUsage(boolean forceSendUsages);

    public void setLogger(AbstractLog logger) {
        this.logger = logger;
    }

    /**
     * Must be set before configureLicense, since decoding delegates to it.
     */
    public void setLicenseUtils(AbstractLicenseUtils licenseUtils) {
        this.licenseUtils = licenseUtils;
    }

    private long getMillisInADay() {
        return 24 * 60 * 60 * 1000;
    }

    public enum MobbLicenseProduct {
        /**
         * Each id is compared with the license's "product-id" feature. The name is not used in the
         * checks here.
         */
        MOBB_ID("mobbid", "1"),
        MOBB_SIGN("mobbsign", "2"),
        MOBB_SCAN("mobbscan", "3");

        private final String name;
        private final String id;

        MobbLicenseProduct(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
