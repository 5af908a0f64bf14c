/*
 * Runs on the main thread when the validation request fails with an IOException. Every such
 * failure is reported as TIMEOUT_ERROR with the exception message under ERROR_KEY and state
 * NOT_CHECKED, and then the image files are deleted.
 */
package com.renrolia.mobbscan.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

class MobbScanAPI$17$2 implements Runnable {
  final MobbScanAPI$17 this$1;
  final IOException val$e;

  MobbScanAPI$17$2(MobbScanAPI$17 this$1, IOException iOException) {
    this.this$1 = this$1;
    this.val$e = iOException;
  }

  public void run() {
    Map<String, String> extraInfo = new HashMap<>();
    extraInfo.put(MobbScanAPIError.ERROR_KEY, this.val$e.getMessage());
    MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR, extraInfo);
    if (this.this$1.api.validationCheckListener != null) {
      this.this$1.api.validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
    }
    this.this$1.deleteFiles(this.this$1.val$images);
  }
}
