package com.renrolia.mobbscan.api.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.ScanOperationMRZ;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDocumentDetectionTrack;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.api.event.DocumentDetectedEvent;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionListener;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResultData;
import com.renrolia.mobbscan.ux.DetectorView;

import de.greenrobot.event.EventBus;

/**
 * The SDK's own document camera screen, started when a detection runs without a detection track:
 * it lends its camera container and the overlay's clear zone as the track, detects the side the
 * intent names and hands the result to the listener the API keeps for this screen.
 */
public class MobbScanCameraActivity extends Activity {

    static final String EXTRA_DOCUMENT_SIDE = "com.renrolia.mobbscan.extra.DOCUMENT_SIDE";
    static final String EXTRA_SCAN_ID = "com.renrolia.mobbscan.extra.SCAN_ID";
    static final String EXTRA_MRZ_MODE = "EXTRA_MRZ_MODE";
    static final String EXTRA_LIST_VALIDATIONS = "LIST_VALIDATIONS";

    /** The detection track: the camera goes into its container, the overlay's clear zone into its bounds. */
    MobbScanDocumentDetectionTrack cameraOverlay;

    /** Passes the detection on to the screen's listener and closes the screen. */
    final IDDocumentDetectionListener detectionForwarder = new IDDocumentDetectionListener() {
        @Override
        public void onIDDocumentDetected(MobbScanDetectionResult result, MobbScanDetectionResultData data, MobbScanAPIError error) {
            // The listener is read from the API at delivery time. With none set the result is
            // dropped, but the screen still closes.
            IDDocumentDetectionListener listener = MobbScanAPI.getInstance().getCameraActivityIdDocumentDetectionListener();
            if (listener != null) {
                listener.onIDDocumentDetected(result, data, error);
            }
            // finish is posted to the UI thread so it works from whichever thread delivers the
            // result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The track must exist before it is registered with the API and before detection starts.
        cameraOverlay = new MobbScanDocumentDetectionTrack(findViewById(R.id.cameraViewContainer));
        listenToOverlay(findViewById(R.id.detectorView));
        ((CompoundButton) findViewById(R.id.cbFlash)).setOnCheckedChangeListener(new FlashToggleListener(this));
        // Registered before detectDocument so the detection uses this screen's track.
        MobbScanAPI.getInstance().setDocumentDetectionTrack(cameraOverlay);
        startDetection(getIntent());
    }

    /**
     * A subclass may return another layout, but it must still hold cameraViewContainer,
     * detectorView and cbFlash.
     */
    int getLayoutId() {
        return R.layout.activity_mobbscan_camera;
    }

    void listenToOverlay(DetectorView overlay) {
        overlay.setMarginsListener(new CameraClearZoneListener(this));
    }

    /**
     * A missing extra passes null for that argument.
     */
    void startDetection(Intent intent) {
        MobbScanAPI.getInstance().detectDocument(
                (MobbScanDocumentSide) intent.getSerializableExtra(EXTRA_DOCUMENT_SIDE),
                (ScanOperationMRZ.SCAN_MRZ_MODE) intent.getSerializableExtra(EXTRA_MRZ_MODE),
                detectionForwarder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraOverlay.onResume();
    }

    @Override
    protected void onPause() {
        // The track pauses before the activity, the reverse of the order in onResume.
        cameraOverlay.onPause();
        super.onPause();
    }

    /**
     * Leaving the screen cancels the scan: a detection result of 0 tells the API so.
     */
    @Override
    public void onBackPressed() {
        // The cancel goes out on the event bus as an outcome whose event carries RESULT_CANCELED,
        // posted before the screen finishes.
        DocumentDetectedEvent cancelled = new DocumentDetectedEvent();
        cancelled.setResult(RESULT_CANCELED);
        DocumentOutcome outcome = new DocumentOutcome();
        outcome.setEvent(cancelled);
        EventBus.getDefault().post(outcome);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        cameraOverlay.onDestroy();
        // Cleared only if it is still this screen's track, so one that another screen registered
        // since is kept.
        if (MobbScanAPI.getInstance().getDocumentDetectionTrack() == cameraOverlay) {
            MobbScanAPI.getInstance().setDocumentDetectionTrack(null);
        }
        super.onDestroy();
    }
}
