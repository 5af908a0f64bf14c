package com.renrolia.mobbscan.api.detection.engines.face;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.detection.CameraAdjustMode;
import com.renrolia.mobbscan.api.detection.MobbScanDetectionEngineHelper;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.engines.face.detector.FaceDetectorResult;
import com.renrolia.mobbscan.api.detection.pojo.ScoredFrame;
import com.renrolia.mobbscan.api.detection.pojo.face.FaceFeedbackResult;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.event.FaceDetectedEvent;
import com.renrolia.mobbscan.tools.Size;

/**
 * Captures a face from the preview: each frame goes to the native face detector with the face
 * bounds of the overlay; the first accepted face is saved to scannedData/face.jpg and reported as
 * a FaceDetectedEvent.
 */
public class DetectionFaceEngine extends FaceDetectionEngine {

    private final Handler handler;
    private boolean started;
    private boolean stopped;
    private boolean busy;

    /**
     * Frame work runs on its own handler thread so the camera callback never waits on the
     * detector.
     */
    public DetectionFaceEngine() {
        super(MobbScanAPI.getInstance().getContext());
        HandlerThread handlerThread = new HandlerThread("DetectionFaceEngineHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void initialize() {
        // Only stopped is reset; started keeps its value, so an engine already started takes
        // frames again at once.
        stopped = false;
    }

    /**
     * Face frames carry their own rotation, so the landscape flag is not needed.
     */
    @Override
    public void setLandscapeMode(boolean activityInLandscapeMode) {
    }

    @Override
    public void onFrame(final byte[] bytes, final int previewWidth, final int previewHeight, int rotation, Size previewSize) {
        // One frame at a time: frames arriving while one is processed are dropped.
        if (!started || stopped || !enabled || busy) {
            return;
        }
        // Set on the camera thread before posting so frames arriving meanwhile are dropped.
        busy = true;
        // Unlike the document engine, the rotation is kept only for frames that will be processed.
        this.rotation = rotation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    processFrame(new ScoredFrame(bytes, previewWidth, previewHeight));
                } finally {
                    // Cleared in finally so an exception in detection does not block every later
                    // frame.
                    busy = false;
                }
            }
        });
    }

    private void processFrame(ScoredFrame frame) {
        // The face bounds and view size come from the overlay. Of the flags, only the facial mask
        // check follows the helper; the others are passed as false.
        FaceDetectorResult result = detector.detectFaceInFrame(frame, rotation, getFaceRect(), viewWidth, viewHeight,
                false, MobbScanDetectionEngineHelper.checkFacialMask, false, false, false,
                CameraAdjustMode.CENTERED_TOP_LEFT);
        // Built before the check so both the failed and the successful report carry it.
        MobbScanFaceDetectionFeedbackData feedbackData = buildFeedbackData(result);
        // stopped is checked again because a stop or a delivered face may come while this frame is
        // processed.
        if (!isSuccessful(result) || stopped) {
            statusListener.onFeedbackEvent(FaceEvent.FACE_NOT_DETECTED, feedbackData);
            return;
        }

        // Set before reporting so only one face is delivered.
        stopped = true;
        statusListener.onFeedbackEvent(FaceEvent.FACE_DETECTED, feedbackData);

        FaceDetectedEvent event = new FaceDetectedEvent();
        event.setImage(result.getFaceImage());
        Uri uri = saveFaceImage(result.getFaceImage());
        // A failed save still reports success, with the image but no uri.
        if (uri != null) {
            event.setUri(uri.toString());
        }
        // A result of 0 would read as a cancelled capture.
        event.setResult(Activity.RESULT_OK);
        event.setPerformValidation(validateAfterDetection);

        FaceFeedbackResult outcome = new FaceFeedbackResult();
        outcome.setEvent(event);
        outcome.setFeedbackData(feedbackData);
        statusListener.onStatus(Status.FINISH_SUCCESS, outcome);
    }

    @Override
    public void onLifecycleEvent(ApiEngine.LifeCycleEvent event) {
        if (event == ApiEngine.LifeCycleEvent.ON_DESTROY) {
            stopped = true;
            // The engine cannot run again after this because its thread ends.
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public void setEngineListener(ApiEngine.EngineListener engineListener) {
    }

    @Override
    public void startEngine() {
        started = true;
    }

    @Override
    public void pauseEngine() {
        started = false;
    }

    @Override
    public void stopEngine() {
        stopped = true;
    }

    /**
     * The time given to the engine ran out without a face.
     */
    @Override
    public void finishEngine() {
        stopped = true;
        FaceFeedbackResult outcome = new FaceFeedbackResult();
        // Built from null since no face was found; the outcome carries no event.
        outcome.setFeedbackData(buildFeedbackData(null));
        statusListener.onStatus(Status.FINISH_FAILED, outcome);
    }

    @Override
    public boolean isRunning() {
        // A paused engine still counts as running.
        return !stopped;
    }
}
