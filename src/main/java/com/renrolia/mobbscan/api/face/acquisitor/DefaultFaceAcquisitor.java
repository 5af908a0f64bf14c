/*
 * Runs face capture through a separate activity and waits for its outcome on the default EventBus.
 * capture stores the listener, registers this object and starts the verification activity, and the
 * two onEvent handlers turn posted events into one onFaceAcquired call. A cancel result or a
 * captured-face event ends the exchange by unregistering.
 */
package com.renrolia.mobbscan.api.face.acquisitor;

import android.app.Activity;
import android.content.Intent;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.event.BitmapFaceCapturedEvent;
import com.renrolia.mobbscan.api.event.FaceDetectedEvent;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.renrolia.mobbscan.api.ui.MobbScanVerificationFaceActivity;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/** Default implementation of the FaceAcquisitor interface. */
public class DefaultFaceAcquisitor implements FaceAcquisitor {

  private static final Logger logger = LoggerFactory.getLogger(DefaultFaceAcquisitor.class);

  private FaceAcquisitorListener listener;
  private EventBus eventBus;

  public DefaultFaceAcquisitor() {
    eventBus = EventBus.getDefault();
  }

  @Override
  public void capture(FaceAcquisitorListener faceAcquisitorListener) {

    listener = faceAcquisitorListener;

    // The isRegistered check lets capture be called again while still registered without
    // registering twice.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }

    Intent faceIntent =
        new Intent(MobbScanAPI.getInstance().getContext(), MobbScanVerificationFaceActivity.class);
    // The activity is started from the API's stored context, not from a caller's activity.
    MobbScanAPI.getInstance().getContext().startActivity(faceIntent);
  }

  // ------------------------- EVENT BUS ------------------------------------------------

  // Called when a FaceDetectedEvent is posted
  public void onEvent(FaceDetectedEvent event) {
    // Only a cancel result is acted on; any other result leaves this object registered to wait for
    // the captured-face event, and without a listener nothing is reported and it stays registered.
    if (event.getResult() == Activity.RESULT_CANCELED) {
      if (listener != null) {
        MobbScanAPIError mobbScanAPIError =
            new MobbScanAPIError(MobbScanAPIErrorCode.USER_CANCELLED_ERROR);
        listener.onFaceAcquired(
            MobbScanFaceAcquisitorResult.ERROR, null, mobbScanAPIError);
        eventBus.unregister(this);
      }
    }
  }

  public void onEvent(BitmapFaceCapturedEvent event) {

    // Unregister as we don't need more events
    eventBus.unregister(this);

    // Both branches call the listener set by capture, which must have happened before this event
    // arrives; an error event reports a capture-face error with its error code text as
    // errorDetails.
    if (event.isError()) {
      logger.warn("Error on the face capture event. ErrorCode=" + event.getErrorCode().toString());
      MobbScanAPIError mobbidApiError =
          new MobbScanAPIError(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR);
      Map<String, String> extraInfo = new HashMap<>();
      extraInfo.put("errorDetails", event.getErrorCode().toString());
      mobbidApiError.setExtraInfo(extraInfo);
      listener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, mobbidApiError);
    } else {
      // On success the event's face bitmap data is passed into the acquisition data as it is.
      MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(event.getFaceBitmap());
      listener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
    }
  }

  // -------------- END EVENT BUS ---------------------------------------------------------
}
