/*
 * Delivers the final scan callback on the handler's thread. It saves the fetched images under the
 * scanner's scan id, then passes the result and data kept by ImagesResultHandler to the scanner's
 * listener, with no error.
 */
package com.renrolia.mobbscan.api.services;

import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.rest.ScanImageUtils;

import org.json.JSONObject;

class ImagesFinishedRunnable implements Runnable {
  private final JSONObject images;
  private final ImagesResultHandler resultHandler;
  ImagesFinishedRunnable(ImagesResultHandler resultHandler, JSONObject images) {
    this.resultHandler = resultHandler;
    this.images = images;
  }

  @Override
  public void run() {
    ScanImageUtils.saveImagesToFiles(resultHandler.scanner.scanId, images);
    IDDocumentScanListener listener = resultHandler.scanner.listener;
    listener.onIDDocumentScanned(resultHandler.result, resultHandler.data, null);
  }
}
