/*
 * Holds a finished scan result and its data until the scan images have been fetched. On both
 * success and failure it posts MobbScanAPI$27$1 to the main handler, so the document scan listener
 * gets the result on the main thread whether or not images arrived.
 */
package com.renrolia.mobbscan.api;

import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;

import org.json.JSONObject;

class MobbScanAPI$27 implements ImagesResponseListener {
  final MobbScanAPI api;
  final MobbScanScanResult scanResult;
  final MobbScanScanResultData scanResultData;

  MobbScanAPI$27(MobbScanAPI api, MobbScanScanResult mobbScanScanResult, MobbScanScanResultData mobbScanScanResultData) {
    this.api = api;
      this.scanResult = mobbScanScanResult ;
      this.scanResultData = mobbScanScanResultData;
  }

  public void onGetImagesFinished(final JSONObject response) {
    this.api.mainHandler.post(new MobbScanAPI$27$1(this, response));
  }

  /**
   * An image fetch error still delivers the scan result, without images.
   */
  @Override
  public void onGetImageError() {
    // Passing null reuses the success path, so the saving and listener call in MobbScanAPI$27$1
    // run with a null response.
    onGetImagesFinished(null);
  }
}
