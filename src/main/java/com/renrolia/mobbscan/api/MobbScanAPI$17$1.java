/*
 * Runs on the main thread after a validation request succeeds at the HTTP level, with the body and
 * status code captured by the constructor. The body is parsed as JSON and checked for an API
 * error. With no error, the factory builds the result from the outer handler's fields, resolves
 * its state and attaches the face bitmap. With an error or an unparseable body, the listener gets
 * NOT_CHECKED and an error. The image files are deleted in both the parsed and the unparseable
 * case, even when no listener is set.
 */
package com.renrolia.mobbscan.api;

import android.util.Log;

import com.renrolia.mobbscan.api.rest.ApiErrorParser;
import com.renrolia.mobbscan.api.rest.ValidationResultFactory;
import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class MobbScanAPI$17$1 implements Runnable {
  final MobbScanAPI$17 this$1;
  final String val$response;
  final int val$statusCode;

  /**
   * The response and status code are kept so that the JSON-failure branch can still build an HTTP
   * error from them.
   */
  MobbScanAPI$17$1(MobbScanAPI$17 this$1, String str, int i) {
    this.this$1 = this$1;
    this.val$response = str;
    this.val$statusCode = i;
  }

  public void run() {
    ApiErrorParser errorParser = new ApiErrorParser();
    try {
      JSONObject jsonResponse = new JSONObject(this.val$response);
      MobbScanAPIError validationApiReturnedError = errorParser.parseErrorResponse(jsonResponse);
      if (validationApiReturnedError == null) {
        MobbScanValidationState validationState;
        if (this.this$1.api.validationCheckListener != null) {
          MobbScanValidationResultData validationResultData = ValidationResultFactory.createValidationResult(this.this$1.val$validationType, this.this$1.val$images, this.this$1.val$documentId,
              this.this$1.val$scanReference);
          // A null result from the factory is reported as UNEXPECTED_ERROR with state NOT_CHECKED
          // instead of being dropped.
          if (validationResultData != null) {
            validationState = ValidationResultFactory.resolveValidationState(validationResultData, jsonResponse);
            // The face bitmap is decoded only when a face path was supplied; otherwise the result
            // carries no face image.
            if (this.this$1.val$facePath != null) {
              validationResultData.setFaceBitmap(BitmapFactoryInstrumentation.decodeFile(this.this$1.val$facePath));
            }
            this.this$1.api.validationCheckListener.onValidationChecked(validationState, validationResultData, null);
          } else {
            this.this$1.api.validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, new MobbScanAPIError
                (MobbScanAPIErrorCode.UNEXPECTED_ERROR));
          }
        }
      } else {
        Log.d("validate", "onError receive = " + validationApiReturnedError.toString());
        if (this.this$1.api.validationCheckListener != null) {
          this.this$1.api.validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, validationApiReturnedError);
        }
      }
      this.this$1.deleteFiles(this.this$1.val$images);
    } catch (JSONException e) {
      Log.e(MobbScanAPI.TAG, "Error: " + e.getMessage());
      // A body that is not JSON is turned into an error from the raw text plus the HTTP status
      // code.
      MobbScanAPIError error = errorParser.createHttpError(this.val$response, this.val$statusCode);
      if (this.this$1.api.validationCheckListener != null) {
        this.this$1.api.validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
      }
      this.this$1.deleteFiles(this.this$1.val$images);
    }
  }
}
