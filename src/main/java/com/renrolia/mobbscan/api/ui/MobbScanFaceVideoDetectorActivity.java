package com.renrolia.mobbscan.api.ui;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.face.MobbScanFaceValidationMode;
import com.renrolia.mobbscan.api.face.VideoFeedback;
import com.renrolia.mobbscan.api.face.listener.VideoAcquisitorListener;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorResult;

/**
 * The SDK's own liveness video screen: once the face is found a short video is recorded (the
 * overlay turns to its recording colour); the screen closes when the recording ends.
 */
public class MobbScanFaceVideoDetectorActivity extends MobbScanFaceDetectorActivity implements VideoAcquisitorListener, VideoFeedback {

    @Override
    void startDetection(MobbScanFaceValidationMode validationMode) {
        // This screen is passed for all three callback roles.
        MobbScanAPI.getInstance().detectFaceVideoLiveness(validationMode, this, this, this);
    }

    /**
     * The found face only starts the recording.
     */
    @Override
    boolean isCaptureOver(MobbScanFaceAcquisitorResult result) {
        // Any other face result ends the screen, for example a failure.
        return result != MobbScanFaceAcquisitorResult.FACE_ACQUIRED;
    }

    @Override
    public void onVideoAcquired(MobbScanVideoAcquisitorResult result, MobbScanVideoAcquisitorData data, MobbScanAPIError error) {
        VideoAcquisitorListener listener = MobbScanAPI.getInstance().getMobbScanVideoAcquisitorListener();
        // Skipped when the API's listener is this screen, which would otherwise call itself
        // without end.
        if (listener != null && listener != this) {
            listener.onVideoAcquired(result, data, error);
        }
        // The screen finishes whatever the result.
        finish();
    }

    @Override
    public void onVideoStarted() {
        // The overlay is changed on the UI thread whichever thread reports the start.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                overlay.setRecordingProgress();
            }
        });
    }

    @Override
    public void onVideoFinished() {
        // The screen also closes when the recording ends, so it does not wait for onVideoAcquired.
        finish();
    }
}
