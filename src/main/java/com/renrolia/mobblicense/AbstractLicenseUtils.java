/*
 * Loads a license and its public key from local files and decodes them into an AbstractRSALicense.
 * Fresh copies are downloaded when an update is asked for or when a file is missing or empty.
 * Subclasses decide where files live, how they are downloaded, which license class is built, and
 * how usages are recorded and reported. When an update fails, the previous files are restored from
 * "-copy" backups before the error is rethrown.
 */
package com.renrolia.mobblicense;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractLicenseUtils {

    private static final String TAG = "AbstractLicenseUtils";
    private AbstractLog logger;
    /**
     * Set by loadLicense before any download runs, so both ids are available to subclass download
     * methods.
     */
    protected String mDeviceId;
    protected String mLicenseId;

    public AbstractLicenseUtils() {

    }

    /**
     * @param logger Logger used to print messages.
     */
    public void setLogger(AbstractLog logger) {
        this.logger = logger;
    }
    public AbstractLog getLogger() {
        return logger;
    }

    public AbstractRSALicense loadLicense(String licenseId, String deviceId, boolean updateLicense) throws LicenseException {
        mLicenseId = licenseId;
        // All whitespace is removed, e.g. "AB 12\n" becomes "AB12".
        mLicenseId = mLicenseId.replaceAll("\\s+","");
        mDeviceId = deviceId;

        String originLicenseFilePath = getLicenseFilePath();
        String backupLicenseFilePath = getLicenseFilePath() +  "-copy";
        boolean existsCurrentLicenseFile = new File(originLicenseFilePath).exists();
        boolean isCurrentLicenseFileNotEmpty = false;
        // An existing zero-length file counts as absent: it is neither backed up nor kept, and it
        // is downloaded again.
        if (existsCurrentLicenseFile && new File(originLicenseFilePath).length() > 0) {
            isCurrentLicenseFileNotEmpty = true;
        }
        // The backup must be taken before the delete, because the restore path in the catch block
        // copies from it.
        if (updateLicense && isCurrentLicenseFileNotEmpty) {
            // Back up the old file before replacing it
            copyFile(originLicenseFilePath, backupLicenseFilePath);
            new File(originLicenseFilePath).delete();
        }
        String originPublicKeyFilePath = getPublicKeyFilePath();
        String backupPublicKeyFilePath = getPublicKeyFilePath() +  "-copy";
        boolean existsCurrentPublicKeyFile = new File(originPublicKeyFilePath).exists();
        boolean isCurrentPublicKeyFileNotEmpty = false;
        if (existsCurrentPublicKeyFile && new File(originPublicKeyFilePath).length() > 0) {
            isCurrentPublicKeyFileNotEmpty = true;
        }
        if (updateLicense && isCurrentPublicKeyFileNotEmpty) {
            // Back up the key file before replacing it
            copyFile(originPublicKeyFilePath, backupPublicKeyFilePath);
            new File(originPublicKeyFilePath).delete();
        }

        try {
            // Without an update request, non-empty local files are reused and only missing or
            // empty ones are downloaded.
            if (updateLicense || !isCurrentLicenseFileNotEmpty) {
                downloadLicenseFile(originLicenseFilePath);
            }
            if (updateLicense || !isCurrentPublicKeyFileNotEmpty) {
                downloadPublicKeyFile(originPublicKeyFilePath);
            }
            return decodeLicense(new FileInputStream(getLicenseFilePath()), new FileInputStream(getPublicKeyFilePath()));
        } catch (Exception e) {
            logger.e(TAG, "There was a problem renewing the license. The previous license will be restored");
            logger.e(TAG, "ERROR: " + e.getMessage());
            // Files are restored only for an update, and only those that had content. The failure
            // is always rethrown as LicenseException.
            if (updateLicense) {
                // Error, restore old version files
                if (isCurrentLicenseFileNotEmpty) {
                    copyFile(backupLicenseFilePath, originLicenseFilePath);
                }
                if (isCurrentPublicKeyFileNotEmpty) {
                    copyFile(backupPublicKeyFilePath, originPublicKeyFilePath);
                }
            }
            throw new LicenseException(e);
        } finally {
            // Backups are removed whether loading succeeded or failed. Without an update, no
            // backup was made by this call.
            if (isCurrentLicenseFileNotEmpty) {
                new File(backupLicenseFilePath).delete();
            }
            if (isCurrentPublicKeyFileNotEmpty) {
                new File(backupPublicKeyFilePath).delete();
            }
        }
    }

    public abstract String getUsageReport(String usageFile);

    protected abstract void removeUsageReport(String usageFile);


    public AbstractRSALicense decodeLicense(InputStream inputLicenseStream, InputStream inputPublicKeyStream) throws LicenseException {
        try {
            AbstractRSALicense license = getLicense();
            // The public key is loaded before the encoded license is set. Any exception from
            // either step becomes a LicenseException.
            license.loadPublicKey(inputPublicKeyStream);
            license.setLicenseEncoded(inputLicenseStream);
            return license;
        } catch (Exception e) {
            logger.e(TAG, e.getMessage());
            logger.e(TAG, "ERROR: Problem loading license input stream");
            throw new LicenseException("Invalid license. Problem reading license file", e);
        }
    }

    /** Downloads the license and stores it in the given file path */
    protected abstract void downloadLicenseFile(String path) throws LicenseException;

    /** Downloads the public key and stores it in the given file path */
    protected abstract void downloadPublicKeyFile(String path) throws LicenseException;

    /** Returns license instance */
    protected abstract AbstractRSALicense getLicense();

    /** Returns file path with license */
    protected abstract String getLicenseFilePath();

    /** Returns public key file path */
    protected abstract String getPublicKeyFilePath();

    /** Adds a usage into usage file */
    public abstract long addUsage(String usageFile, String deviceId, boolean sendReport);

    /** Copies file from a source file path to a destination file path */
    protected boolean copyFile(String source, String dest) {
        try {
            // The destination is opened first, creating or truncating it. I/O errors are printed
            // rather than thrown, and false is returned on every path; loadLicense ignores the
            // return value.
            FileOutputStream destination = new FileOutputStream(dest);
            FileInputStream lic = new FileInputStream(new File(source));
            IOUtils.copy(lic, destination);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /** Returns a readable device information as string*/
    public abstract String getDeviceInfo();

}
