/*
 * Receives the outcome of the image fetch for a COMPLETED scan and posts an ImagesFinishedRunnable
 * to the scanner's handler, which carries the result and data computed in handleScanResponse.
 */
package com.renrolia.mobbscan.api.services;

import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;

import org.json.JSONObject;

class ImagesResultHandler implements ImagesResponseListener{
  final IdDocumentScanner scanner;
  final MobbScanScanResult result;
  final MobbScanScanResultData data;

  ImagesResultHandler(IdDocumentScanner scanner, MobbScanScanResult result, MobbScanScanResultData data) {
    this.scanner = scanner;
    this.result = result;
    this.data = data;
  }

  @Override
  public void onGetImagesFinished(JSONObject images) {
    this.scanner.handler.post(new ImagesFinishedRunnable(this, images));
  }

  /**
   * A failed fetch is not reported as an error: the listener still gets the stored result, and an
   * empty image object is passed on to be saved.
   */
  @Override
  public void onGetImageError() {
    this.scanner.handler.post(new ImagesFinishedRunnable(this, new JSONObject()));
  }
}
