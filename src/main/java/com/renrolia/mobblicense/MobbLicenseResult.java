package com.renrolia.mobblicense;

// Replicates the specific results for a MobbLicense
public enum MobbLicenseResult {
  /**
   * These are the license outcomes reported to listeners through LicenseResult.
   */
  VALID,
  GRACE_PERIOD,
  NOT_VALID,
  EXPIRED,
  DAYS_WITHOUT_REPORTING_OVERCOMED,
  NUM_DEVICES_OVERCOMED,
  DEVICE_DEACTIVATED
}
