/*
 * Holds the shared log tag and the intent extra keys used to pass a document JSON and a file URI.
 */
package com.renrolia.mobbscan.api.ui;

public class Constants {
  public static final String LOG_TAG = "MobbScan";

  public static final String EXTRA_DOCUMENT_JSON
          = "com.renrolia.mobbscan.DOCUMENT_JSON";
  public static final String EXTRA_FILE_URI
          = "com.renrolia.mobbscan.FILE_URI";
}
