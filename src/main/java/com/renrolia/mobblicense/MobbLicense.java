package com.renrolia.mobblicense;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

// Android implementation of the product license checks
public class MobbLicense extends AbstractLicense {

  // name of shared preference for the last renewal attempt (long)
  public static final String PREFERENCE_LAST_RENEWAL_ATTEMPT = "com.renrolia.mobblicense.LAST_RENEWAL_ATTEMPT";
  // name of shared preference for the current number of usages without reporting (int)
  public static final String PREFERENCE_CURRENT_NUM_USAGES_WITHOUT_REPORTING = "com.renrolia.mobblicense.CURRENT_NUM_USAGES_WITHOUT_REPORTING";
  // logger tag
  static final String TAG = "MobbLicense";

  // license identifier
  String licenseId;
  // this product's identifier
  MobbLicenseProduct product;
  // this product's license key
  String licenseKey;
  // application's context
  private Context context;

  // Creates the license handler for the given product
  public MobbLicense(Context context, MobbLicenseProduct product, String licenseKey) {
    // set context
    this.context = context;
    // instantiate license utils class
    this.licenseUtils = new LicenseUtils(this.context);
    // store product info
    this.product = product;
    // store license key
    this.licenseKey = licenseKey;
    // set log to the utils class
    setLogger(new AndroidLog());
    licenseUtils.setLogger(new AndroidLog());
  }

  // Creates an asynckTask to load the license and process it and call the listener with the resulting status
  private AsyncTask<Void, Void, LicenseResult> createLicenseTask(boolean forceReload) {
    return new LicenseProcessor(forceReload);
  }

  // Checks the details of a valid license in terms of usages and reporting
  private AbstractRSALicense checkRenewal(boolean forceReload, AbstractRSALicense loadedLicense, boolean newLicense) throws LicenseException {

    // Usage and renewal state lives in the app's default shared preferences, so it survives
    // restarts and is shared by every instance using the same context.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    // renew at most once per renewal interval
    long lastRenewalAttempt = settings.getLong(PREFERENCE_LAST_RENEWAL_ATTEMPT, -1);
    // A stored value of -1 means no attempt was ever recorded. Otherwise this runs only once more
    // than one renewal interval (one day, 86,400,000 ms) has passed since the last attempt.
    if (lastRenewalAttempt == -1 || ((new Date()).getTime() - lastRenewalAttempt > getRenewalInterval())) {
      // Read before the attempt so a failed report can store the previous count plus one.
      int currentNumUsagesWithoutReporting = settings.getInt(PREFERENCE_CURRENT_NUM_USAGES_WITHOUT_REPORTING, 0);

      // Reporting to the server only happens on a non-forced check, and only when the license file
      // already existed before this load. A forced reload has just contacted the server anyway.
      if (!forceReload && newLicense) {
        // A "max-usages" feature of "0" means usage is not limited, so there is nothing to report.
        if (isUsageLimited(loadedLicense)) {
          try {
            loadedLicense = reloadLicenseFromServer();
            // A successful server reload counts as a report, so the unreported usage counter
            // starts over.
            settings.edit().putInt(PREFERENCE_CURRENT_NUM_USAGES_WITHOUT_REPORTING, 0).apply();
          } catch (LicenseException e) {
            Log.w(TAG, "Unable to report to the license server, will retry next day");
            // Each failed daily attempt adds one. For example, three failed days in a row leave
            // the counter at 3. The base class reads it through getCurrentNumUsages.
            settings.edit().putInt(PREFERENCE_CURRENT_NUM_USAGES_WITHOUT_REPORTING, currentNumUsagesWithoutReporting + 1).apply();
          }
        }
      }
      // The timestamp is written whether or not a report was attempted or succeeded, so the next
      // try waits at least another interval.
      settings.edit().putLong(PREFERENCE_LAST_RENEWAL_ATTEMPT, (new Date()).getTime()).apply();
    }
    // This is the freshly reloaded license if the report succeeded, otherwise the one passed in.
    return loadedLicense;
  }

  // Check for the number of usages that are allowed for the current license
  private boolean isUsageLimited(AbstractRSALicense loadedLicense) {
    String nbUsages = loadedLicense.getFeature("max-usages");
    return !nbUsages.equals("0");
  }

  // Checks if the license file exists
  private boolean licenseFileExists(String licenseId, String deviceId) {
    // The file name combines the license id and device id, so each device keeps its own cached
    // license.
    String filePath = getLicenseFilePath(licenseId, deviceId);
    File file = new File(filePath);
    return file.exists();
  }

  // Creates an asynckTask to report the usage of the product
  private AsyncTask<Boolean, Void, Void> createUsageTask() {
    return new UsageReporter();
  }

  // Check if the current license is valid
  final LicenseResult checkLicense(boolean forceReload) {
    // Every path returns a result object. On failure it carries only the result code and no
    // license.
    LicenseResult licenseResult = new LicenseResult();
    MobbLicenseResult internalResult;

    try {
      AbstractRSALicense rsaLicense = loadLicenseOrThrow(forceReload);
      internalResult = checkLicenseValidity(rsaLicense, product.getId(),
          context.getPackageName(), getDeviceIdentifier());
      // The license is attached even when the validity check reports something other than VALID.
      licenseResult.setLicense(rsaLicense);
      licenseResult.setResult(internalResult);
    } catch (LicenseException e) {
      // Only the device-limit and deactivation reasons get their own codes. Any other reason, or
      // none, becomes NOT_VALID.
      if (e != null && e.getReason() != null) {
        if (e.getReason() == LicenseException.LicenseExceptionReason.DEVICES_LIMIT) {
          internalResult = MobbLicenseResult.NUM_DEVICES_OVERCOMED;
        } else if (e.getReason() == LicenseException.LicenseExceptionReason.DEVICE_DEACTIVATED) {
          internalResult = MobbLicenseResult.DEVICE_DEACTIVATED;
        } else {
          internalResult = MobbLicenseResult.NOT_VALID;
        }
      } else {
        internalResult = MobbLicenseResult.NOT_VALID;
      }
      licenseResult.setResult(internalResult);

    }

    return licenseResult;
  }

  // Get the path to the license file
  private String getLicenseFilePath(String licenseId, String deviceId) {
    return context.getFilesDir() + File.separator + licenseId + "_" + deviceId + ".lic";
  }

  // Get the interval for renewal check
  private long getRenewalInterval() {
    // The renewal interval is one day.
    return 1 * getDayMillis();
  }

  // Check the license or throw an exception with the reason
  private AbstractRSALicense loadLicenseOrThrow(boolean forceReload) throws LicenseException {
    // This must run first: every later step needs the license id, the listener and a live context.
    checkConfiguration();
    try {
      // File existence is checked before loadLicense, which may create the file. This records
      // whether a license was cached before this call.
      boolean newLicense = licenseFileExists(licenseId, getDeviceIdentifier());
      return checkRenewal(forceReload, licenseUtils.loadLicense(licenseId, getDeviceIdentifier(), forceReload), newLicense);
    } catch (LicenseException e) {
      Log.w(TAG, "Error checking license. Reason: " + e.getMessage());
      throw e;
    }
  }

  // Get a reloaded license from the server
  private AbstractRSALicense reloadLicenseFromServer() throws LicenseException {
    return licenseUtils.loadLicense(licenseId, getDeviceIdentifier(), true);
  }

  // Checks if the current configuration for the license is valid
  private void checkConfiguration() throws LicenseException {
    // check params
    if (licenseId == null || licenseId.length() == 0) {
      Log.w(TAG, "No license id set. Call configureLicense method before loading any document");
      throw new LicenseException(LicenseException.LicenseExceptionReason.NO_LICENSE_ID, "No license id set. Call configureLicense method before loading any document");
    } else if (mLicenseStatusListener == null) {
      Log.w(TAG, "No license listener set. Call configureLicense method before loading any document");
      throw new LicenseException(LicenseException.LicenseExceptionReason.NO_LISTENER, "No license listener set. Call configureLicense method before loading any document");
    } else if (context == null) {
      // The context becomes null after release(), which is why a null context is reported as a
      // destroyed activity.
      Log.w(TAG, "Error checking license. Reason: The activity with the MobbSignView view has been destroyed");
      throw new LicenseException("Error checking license, application will not work. Reason: The activity with the MobbSignView view has been destroyed");
    }
  }

  // Get miliseconds in one day
  private long getDayMillis() {
    // 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in an int before being widened to long.
    return 24 * 60 * 60 * 1000;
  }

  @Override
  public void addUsage(boolean countUsage) {
    AsyncTask<Boolean, Void, Void> reporter = createUsageTask();
    // Usage is reported on a background task so network work stays off the caller's thread.
    AsyncTaskInstrumentation.execute(reporter, countUsage);
  }

  public LicenseResult configureLicense(InputStream inputStreamLicence, InputStream pubKey) {
    // This variant returns the result synchronously and sets no listener.
    return super.configureLicense(inputStreamLicence, pubKey, product, context.getPackageName(), getDeviceIdentifier());
  }

  public void configureLicense(InputStream inputStreamLicence, InputStream pubKey, LicenseStatusListener licenseStatusListener) {
    super.configureLicense(inputStreamLicence, pubKey, product, licenseStatusListener, context.getPackageName(), getDeviceIdentifier());
  }

  @Override
  public void configureLicense(String licenseId, LicenseStatusListener licenseStatusListener) {
    // The id and listener must be stored before the task starts, because checkConfiguration reads
    // them on the background thread.
    this.licenseId = licenseId;
    this.mLicenseStatusListener = licenseStatusListener;
    // The false flag lets a cached license be used and allows the daily usage report.
    AsyncTask<Void, Void, LicenseResult> task = createLicenseTask(false);
    AsyncTaskInstrumentation.execute(task);
  }

  @Override
  protected int getCurrentNumUsages() {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    // This is the count of days on which reporting failed since the last successful report,
    // defaulting to 0.
    return settings.getInt(PREFERENCE_CURRENT_NUM_USAGES_WITHOUT_REPORTING, 0);
  }

  public String getDeviceIdentifier() {
    String deviceId;
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    // Once stored, the identifier stays fixed for this app's preferences even if ANDROID_ID
    // changes.
    deviceId = sharedPreferences.getString("com.renrolia.mobbsign.DEVICE_IDENTIFIER", null);
    if (deviceId == null) {
      deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.System.ANDROID_ID);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString("com.renrolia.mobbsign.DEVICE_IDENTIFIER", deviceId);
      // commit() writes synchronously, so the identifier is persisted before it is used in file
      // paths.
      editor.commit();
    }
    return deviceId;
  }

  public String getDeviceInfo() {
    return licenseUtils.getDeviceInfo();
  }

  public void release() {
    // After release, license checks fail in checkConfiguration until a new instance is created.
    this.context = null;
    if (licenseUtils != null && licenseUtils instanceof LicenseUtils) {
      ((LicenseUtils) licenseUtils).setContext(null);
    }
  }


  public void renewLicense(String licenseId, LicenseStatusListener licenseStatusListener) {
    this.licenseId = licenseId;
    this.mLicenseStatusListener = licenseStatusListener;
    // The true flag forces a server reload and skips the daily usage report in checkRenewal.
    AsyncTask<Void, Void, LicenseResult> task = createLicenseTask(true);
    AsyncTaskInstrumentation.execute(task);
  }

  // asyncTask to load and process the license.
  //   Usage s logs are sent if a new day has already ocurred since last report (or last license check)
  private class LicenseProcessor extends AsyncTask<Void, Void, LicenseResult> {

    private boolean forceReload;

    private LicenseProcessor(boolean forceReload) {
      this.forceReload = forceReload;
    }

    @Override
    protected LicenseResult doInBackground(Void... params) {
      // This runs off the main thread. All file, preference and network work happens here.
      return checkLicense(forceReload);
    }

    @Override
    protected void onPostExecute(LicenseResult licenseResult) {
      super.onPostExecute(licenseResult);
      // onPostExecute runs on the main thread. The listener may have been cleared in the meantime.
      if (mLicenseStatusListener != null) {
        sendLicenseStatusToListener(licenseResult);
      }
    }

  }

  // Asynctask to post usages to the server
  private class UsageReporter extends AsyncTask<Boolean, Void, Void> {

    @Override
    protected Void doInBackground(Boolean... params) {
      // A missing argument counts as false.
      licenseUtils.addUsage(licenseId, licenseKey, params.length > 0 && params[0]);
      return null;
    }
  }
}
