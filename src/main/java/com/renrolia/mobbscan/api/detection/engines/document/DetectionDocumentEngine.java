package com.renrolia.mobbscan.api.detection.engines.document;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentResult;
import com.renrolia.mobbscan.api.event.DocumentDetectedEvent;
import com.renrolia.mobbscan.api.segmentation.TfliteDocumentSegmentator;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Size;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import org.opencv.core.Mat;

/**
 * Captures a whole document side from the preview: each focused frame is cut to the document and
 * perspective-corrected; the first accepted document is saved to scannedData/<side>.jpg and
 * reported as a DocumentDetectedEvent.
 */
public class DetectionDocumentEngine extends DetectionEngine {

    private static final Logger LOG = LoggerFactory.getLogger(DetectionDocumentEngine.class);

    /** Consecutive blurry frames after which the camera is asked to focus. */
    private static final int BLURRY_FRAMES_LIMIT = 7;

    private final Handler handler;
    private boolean started;
    private boolean stopped;

    /**
     * Frame work runs on its own handler thread so the camera callback never waits on the
     * detector.
     */
    public DetectionDocumentEngine() {
        super(MobbScanAPI.getInstance().getContext());
        HandlerThread handlerThread = new HandlerThread("DetectionDocumentEngineHandler");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Uses the segmentation network (mode 2) when the API asks for it and its model loads, else
     * contours and then lines (mode 1).
     */
    @Override
    public void initialize(MobbScanDocumentSide documentSide, MobbScanDocumentType documentType) {
        this.documentSide = documentSide;
        this.documentType = documentType;
        detectionMode = 1;
        if (MobbScanAPI.getInstance().usingDnnDetection()) {
            try {
                documentDetector = TfliteDocumentSegmentator.create(context.getFilesDir().getAbsolutePath(), 224, documentType);
                detectionMode = 2;
            } catch (RuntimeException e) {
                // Only a RuntimeException from loading is caught; it is logged, not rethrown, and
                // the engine keeps mode 1.
                LOG.error("Segmentation model not loaded, detecting with contours: " + e.getMessage());
            }
        }
        // Reset so a new side starts with a fresh blurry count and can deliver a result again.
        frameCount = 0;
        stopped = false;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onFrame(final byte[] data, final int width, final int height, final int orientation, Size size) {
        // Stored even for frames that are dropped below.
        this.orientation = orientation;

        // attemptCount is a busy flag: one frame at a time, frames arriving meanwhile are dropped.
        if (!started || stopped || attemptCount > 0 || !hasData(data)) {
            return;
        }
        // Raised on the camera thread before posting, so the next frame already sees the engine
        // busy.
        attemptCount++;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    processFrame(data, width, height);
                } finally {
                    // Lowered in finally so an exception while processing does not block every
                    // later frame.
                    attemptCount--;
                }
            }
        });
    }

    private void processFrame(byte[] data, int width, int height) {
        // Blurry frames are skipped before any conversion. After 7 in a row the listener gets
        // BLURRY_FRAMES and the count restarts, so it fires again at the 14th.
        if (!isFocusAcceptable(getFocusLevelFromBytes(data, height, width))) {
            if (++frameCount >= BLURRY_FRAMES_LIMIT) {
                frameCount = 0;
                statusListener.onFeedbackEvent(DocumentEvent.BLURRY_FRAMES, null);
            }
            return;
        }
        // Any sharp frame breaks the run of blurry ones.
        frameCount = 0;

        Mat frame = convertToMat(data, width, height);
        flipForDevice(frame);
        Mat corrected = detectAndCorrect(frame);

        DocumentResult result = new DocumentResult();
        // -1 marks a missing or empty correction, 0 a corrected document.
        result.setResultCode(corrected == null || corrected.empty() ? -1 : 0);
        // Only a valid result is saved; otherwise uri stays null and the frame ends as not
        // detected.
        Uri uri = isDetectionValid(result) ? saveScannedImage(corrected, 1011) : null;
        if (corrected != null) {
            // The corrected Mat is released once saved; the bitmap below is read back from the
            // file.
            corrected.release();
        }
        Bitmap image = uri == null ? null : BitmapFactoryInstrumentation.decodeFile(uri.getPath());
        // stopped is checked again because a stop may arrive while this frame is processed. A late
        // document is then reported as not detected.
        if (image == null || stopped) {
            statusListener.onFeedbackEvent(DocumentEvent.DOCUMENT_NOT_DETECTED, null);
            return;
        }

        // Set before reporting so later frames stop at onFrame and only one document is delivered.
        stopped = true;
        result.setDocumentImage(image);
        statusListener.onFeedbackEvent(DocumentEvent.DOCUMENT_DETECTED, null);

        DocumentDetectedEvent event = new DocumentDetectedEvent();
        event.setImage(image);
        event.setUncroppedImage(resultBitmap);
        event.setSide(documentSide);
        // uri cannot be null here, since the image was decoded from it.
        event.setUri(uri.toString());
        // A result of 0 would read as a cancelled detection.
        event.setResult(Activity.RESULT_OK);
        event.setPerformScan(scanAfterDetection);

        DocumentOutcome outcome = new DocumentOutcome();
        outcome.setEvent(event);
        outcome.setDocumentData(createResultData(result));
        statusListener.onStatus(Status.FINISH_SUCCESS, outcome);
    }

    @Override
    public void onLifecycleEvent(ApiEngine.LifeCycleEvent event) {
        if (event == ApiEngine.LifeCycleEvent.ON_DESTROY) {
            stopped = true;
            // The engine cannot run again after this because its thread ends. Frames posted
            // afterwards are not processed.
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
        // Pausing only stops taking frames; stopped is left as it is, so startEngine resumes.
        started = false;
    }

    @Override
    public void stopEngine() {
        // Unlike finishEngine, stopping reports nothing to the listener.
        stopped = true;
    }

    /**
     * The time given to the engine ran out without a document.
     */
    @Override
    public void finishEngine() {
        stopped = true;
        // The failed outcome carries no event and no document data.
        statusListener.onStatus(Status.FINISH_FAILED, new DocumentOutcome());
    }

    @Override
    public boolean isRunning() {
        // A paused engine still counts as running. Only stop, finish, destroy or a delivered
        // document end it.
        return !stopped;
    }
}
