/*
 * Runs on the main thread once the image fetch for a document scan ends. It saves any returned
 * images under the API's current scan id and then hands the stored scan result and data to the
 * document scan listener with no error.
 */
package com.renrolia.mobbscan.api;

import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.rest.ScanImageUtils;

import org.json.JSONObject;

class MobbScanAPI$27$1 implements Runnable {
  final MobbScanAPI$27 this$1;
  final JSONObject val$response;

  MobbScanAPI$27$1(MobbScanAPI$27 this$1, JSONObject jSONObject) {
    this.this$1 = this$1;
    this.val$response = jSONObject;
  }

  public void run() {
    // save images for idDocumentScan
    ScanImageUtils.saveImagesToFiles(this.this$1.api.scanId, this.val$response);
    IDDocumentScanListener listener = this.this$1.api.documentScanListener;
    listener.onIDDocumentScanned
        (this.this$1.scanResult, this.this$1.scanResultData, null);
  }
}
