/*
 * Connects the API's face detection to this screen in both directions. onCreate builds the track,
 * feeds it face bounds from the overlay's margins, registers the track plus this activity as
 * feedback and acquisitor listener on the MobbScanAPI singleton, then calls startDetection.
 * Feedback callbacks drive the overlay's progress and orientation, and onFaceAcquired forwards the
 * result before asking isCaptureOver whether to close. startDetection and isCaptureOver are the
 * hooks the video screen overrides, and onDestroy clears all three registrations.
 */
package com.renrolia.mobbscan.api.ui;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Bundle;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanFaceDetectionTrack;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.event.FaceDetectedEvent;
import com.renrolia.mobbscan.api.face.MobbScanFaceValidationMode;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.listener.FaceDetectionFeedbackListener;
import com.renrolia.mobbscan.api.result.MobbScanDetectionFeedbackResult;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.renrolia.mobbscan.ux.FaceFeedbackView;
import com.renrolia.mobbscan.ux.OnMarginsUpdates;

import de.greenrobot.event.EventBus;

/**
 * The SDK's own face screen, started when a face detection runs without a face detection track:
 * the front camera goes into its container, the face outline of the overlay becomes the track's
 * face bounds, and the acquired face goes to the face listener the API keeps.
 */
public class MobbScanFaceDetectorActivity extends Activity implements FaceAcquisitorListener, FaceDetectionFeedbackListener {

    /**
     * Must hold the exact name of a MobbScanFaceValidationMode constant: Enum.valueOf throws on a
     * null or unknown name, failing onCreate.
     */
    static final String EXTRA_VALIDATION_MODE = "VALIDATION_MODE";

    private MobbScanFaceDetectionTrack faceTrack;
    /**
     * Package-visible so the video subclass can set its recording progress.
     */
    FaceFeedbackView overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobbscan_face);
        faceTrack = new MobbScanFaceDetectionTrack(findViewById(R.id.cameraViewContainer));
        overlay = findViewById(R.id.faceFeedbackView);
        overlay.setMarginsListener(new OnMarginsUpdates() {
            @Override
            public void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom) {
                // Each margin update replaces the bounds; the four values are used as the
                // rectangle's left, top, right and bottom edges.
                faceTrack.setFaceBounds(new RectF(marginLeft, marginTop, marginRight, marginBottom));
            }
        });
        MobbScanAPI api = MobbScanAPI.getInstance();
        api.setFaceDetectionTrack(faceTrack);
        api.setFaceDetectionFeedbackListener(this);
        api.setActivityFaceAcquisitorListener(this);
        startDetection(MobbScanFaceValidationMode.valueOf(getIntent().getStringExtra(EXTRA_VALIDATION_MODE)));
    }

    /**
     * Hook: the video screen overrides this to start liveness recording with itself as listeners.
     */
    void startDetection(MobbScanFaceValidationMode validationMode) {
        MobbScanAPI.getInstance().detectFace(validationMode, this);
    }

    /**
     * Passes the face on to the API's face listener and closes the screen.
     */
    @Override
    public void onFaceAcquired(MobbScanFaceAcquisitorResult result, MobbScanFaceAcquisitorData data, MobbScanAPIError error) {
        FaceAcquisitorListener listener = MobbScanAPI.getInstance().getMobbScanFaceAcquisitorListener();
        if (listener != null) {
            listener.onFaceAcquired(result, data, error);
        }
        // The outer listener hears every result, including errors, before the screen decides
        // whether to close.
        if (isCaptureOver(result)) {
            finish();
        }
    }

    boolean isCaptureOver(MobbScanFaceAcquisitorResult result) {
        // Always true here, so any result closes the screen; the video subclass stays open on
        // FACE_ACQUIRED.
        return true;
    }

    @Override
    public void onFaceDetection(MobbScanDetectionFeedbackResult feedbackResult, MobbScanFaceDetectionFeedbackData feedbackData) {
        // Feedback may arrive without data; progress then keeps its last value.
        if (feedbackData != null) {
            overlay.setProgress(feedbackData.getProgress());
        }
    }

    @Override
    public void onNewOrientationDetected(int orientation) {
        overlay.setOrientation(orientation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        faceTrack.onResume();
    }

    @Override
    protected void onPause() {
        // The track is paused before the activity's own pause, mirroring onResume where it resumes
        // after.
        faceTrack.onPause();
        super.onPause();
    }

    /**
     * Leaving the screen cancels the capture: a face detection result of 0 tells the API so.
     */
    @Override
    public void onBackPressed() {
        FaceDetectedEvent cancelled = new FaceDetectedEvent();
        cancelled.setResult(RESULT_CANCELED);
        EventBus.getDefault().post(cancelled);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        faceTrack.onDestroy();
        MobbScanAPI api = MobbScanAPI.getInstance();
        // Clears the three registrations made in onCreate so the API no longer holds this
        // destroyed screen.
        api.setActivityFaceAcquisitorListener(null);
        api.setFaceDetectionFeedbackListener(null);
        api.setFaceDetectionTrack(null);
        super.onDestroy();
    }
}
