package com.renrolia.mobbscan.api;

import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;

import java.util.HashMap;
import java.util.Map;

class MobbScanAPI$15 implements FaceAcquisitorListener {
  final MobbScanAPI api;

  MobbScanAPI$15(MobbScanAPI api) {
    this.api = api;
  }

  /**
   * Listener results are posted to the main handler so the face listener is always called on the
   * main thread.
   */
  public void onFaceAcquired(final MobbScanFaceAcquisitorResult result, final MobbScanFaceAcquisitorData data, final MobbScanAPIError error) {
    this.api.mainHandler.post(new Runnable() {
      public void run() {
        MobbScanAPIError acquisitionError = error;
        MobbScanFaceAcquisitorResult acquisitionResult = result;
        // an antispoofing error may come together with the acquired face data
        if (acquisitionResult == MobbScanFaceAcquisitorResult.ERROR && acquisitionError != null &&
            acquisitionError.getErrorCode() == MobbScanAPIErrorCode.ANTISPOOFING_ERROR) {
          // when face data was received, the antispoofing error is reported together with it
          if (data == null) {
            // we communicate that there was an internal error
            Map<String, String> extraInfo = new HashMap<>();
            // Without face data, the antispoofing error is reported as a generic capture failure.
            // The error object passed in is changed in place.
            extraInfo.put(MobbScanAPIError.ERROR_KEY, "Could not complete the capture process");
            acquisitionError.setExtraInfo(extraInfo);
            acquisitionError.setErrorCode(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR);
          }
        }
        api.mobbScanFaceListener.onFaceAcquired(acquisitionResult, data, acquisitionError);
      }
    });
  }
}
