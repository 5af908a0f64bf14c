/*
 * Runs a chain of document or face detection engines one after another on a single shared
 * instance, optionally alongside a parallel engine that stays alive between chains. Callers build
 * a chain with startWith or startWithParallel, then continueWith, withParams, whenIf and stopAt,
 * and finally call finish, which takes the first queued engine and its params and starts it. Each
 * engine's status listener stops the engine, merges the new result with any partial result kept
 * from an earlier engine, and posts final results to EventBus. processOnStatusEvent then either
 * moves to the next queued engine or ends the chain through the FinishCallback. The two queues,
 * partialResult, statusWhenIf and the countdown timer are shared state that every step reads and
 * changes.
 */
package com.renrolia.mobbscan.api.managers;

import android.os.CountDownTimer;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.camera.CameraController;
import com.renrolia.mobbscan.api.detection.DetectionFeedback;
import com.renrolia.mobbscan.api.detection.DocumentDetectionFeedback;
import com.renrolia.mobbscan.api.detection.FaceDetectionFeedback;
import com.renrolia.mobbscan.api.detection.MobbScanDocumentDetectionFeedbackState;
import com.renrolia.mobbscan.api.detection.MobbScanFaceDetectionFeedbackState;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.ApiEngineCamera;
import com.renrolia.mobbscan.api.detection.engines.Event;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.engines.StatusListener;
import com.renrolia.mobbscan.api.detection.engines.document.DocumentApiEngine;
import com.renrolia.mobbscan.api.detection.engines.document.DocumentEvent;
import com.renrolia.mobbscan.api.detection.engines.face.FaceApiEngine;
import com.renrolia.mobbscan.api.detection.engines.face.FaceDetectionEngine;
import com.renrolia.mobbscan.api.detection.engines.face.FaceEvent;
import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentData;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.utils.ClassUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class Coordinator {
    private static final Logger LOG = LoggerFactory.getLogger(Coordinator.class);

    /**
     * Created on first use by getInstance; every builder call returns this same object.
     */
    private static Coordinator INSTANCE;

    /**
     * Holds engines in run order. ArrayBlockingQueue.add throws IllegalStateException once five
     * engines are waiting.
     */
    private Queue<ApiEngine> enginesToExecute = new ArrayBlockingQueue<>(5);
    /**
     * Params are polled alongside engines, but continueWithNextEngine keeps the previous params
     * when this queue is empty. A single withParams call therefore serves every engine in the
     * chain.
     */
    private Queue<EngineParams> enginesParams = new ArrayBlockingQueue<>(5);

    private DetectionFeedback detectionFeedback;
    private CameraController camera;
    /**
     * Set only by stopAt. When it is true, startDetection and finish start countDownTimer.
     */
    private boolean shouldStop = false;
    private CountDownTimer countDownTimer;

    /**
     * Result carried from one engine to the next. A document engine stores it on
     * SEARCHING_DOCUMENT and a face engine on a non-final status. It supplies the document type to
     * the next engine and data that is merged into the final result. endDetectionEvent clears it.
     */
    private AbstractDetectionResult partialResult;

    private ApiEngine engineParallel;
    private ApiEngine engineRunning;
    private EngineParams engineRunningParams;
    /**
     * Status a finished engine must report for the chain to advance; null lets any status try to
     * advance.
     */
    private Status statusWhenIf = null;

    private Coordinator() {
        // not implemented
    }

    /**
     * Only these five statuses reset the UI feedback to NOT_DETECTED and hand over to the next
     * engine. Any other status leaves the chain where it is without calling the finish callback.
     */
    private void checkIfDetectionEngineHasEnded(Status newStatus, FinishCallback finishCallback) {
        if (newStatus == Status.FINISH_SUCCESS ||
                newStatus == Status.FINISH_FAILED ||
                newStatus == Status.SEARCHING_DOCUMENT ||
                newStatus == Status.PDF417_TIMEOUT ||
                newStatus == Status.PDF417_DETECTED) {
            if (detectionFeedback instanceof DocumentDetectionFeedback) {
                DocumentDetectionFeedback documentDetectionFeedback = ((DocumentDetectionFeedback) detectionFeedback);
                documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.NOT_DETECTED);
            } else if (detectionFeedback instanceof FaceDetectionFeedback) {
                FaceDetectionFeedback faceDetectionFeedback = ((FaceDetectionFeedback) detectionFeedback);
                faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.NOT_DETECTED, null);
            }
            // continueWithNextEngine leaves the new engine paused, so startDetection must follow
            // to run it and to start the timer when stopAt was used.
            continueWithNextEngine(finishCallback);
            startDetection();
        }
    }

    /**
     * The feedback's runtime type decides which callbacks processFeedBackEvent and
     * checkIfDetectionEngineHasEnded use. Both values stay in place for all later chains.
     */
    static void configure(DetectionFeedback detectionFeedback, CameraController camera) {
        getInstance().detectionFeedback = detectionFeedback;
        getInstance().camera = camera;
    }

    /**
     * Needs a queued engine and params taken at least once. With an empty engine queue, poll
     * returns null and setScanId throws NullPointerException.
     */
    private void continueWithNextEngine(FinishCallback finishCallback) {
        if (!enginesParams.isEmpty()) {
            engineRunningParams = enginesParams.poll();
        }
        engineRunning = enginesToExecute.poll();
        engineRunning.setScanId(engineRunningParams.scanId);

        // A document recognised by an earlier engine overrides the type given in withParams.
        // Because the shared params object is changed, the new type also stays for later engines
        // that reuse it.
        if (partialResult != null && partialResult instanceof DocumentOutcome) {
            final DocumentOutcome outcome = (DocumentOutcome) partialResult;
            if (outcome.getDocumentData().getDocument() != null) {
                engineRunningParams.documentType = outcome.getDocumentData().getDocument().getDocumentType();
            }
        }

        // Any engine that is not a DocumentApiEngine is cast to FaceApiEngine, so another engine
        // type throws ClassCastException.
        if (isDocumentEngineRunning()) {
            DocumentApiEngine documentApiEngine = ((DocumentApiEngine) engineRunning);

            documentApiEngine.initialize(engineRunningParams.documentSide, engineRunningParams.documentType);
            documentApiEngine.setStatusListener(getStatusListener(finishCallback));
            // Document engines are paused here unless they read unattended video, and the
            // pauseEngine call at the end of this method pauses every engine again, so both kinds
            // leave this method paused until startEngine is called.
            if (!ClassUtils.isUnattendedVideo(engineRunning)) {
                engineRunning.pauseEngine();
            }
        } else {
            FaceApiEngine faceApiEngine = ((FaceApiEngine) engineRunning);
            faceApiEngine.initialize();
            faceApiEngine.setStatusListener(getStatusListener(finishCallback));
        }
        engineRunning.pauseEngine();
    }

    /**
     * The parallel engine is stopped unless it reads unattended video, which keeps such a stream
     * running across chains. The partial result is cleared before the callback, so a following
     * chain cannot merge stale data.
     */
    private void endDetectionEvent(Status status, FinishCallback finish) {
        if (engineParallel != null) {
            if (!ClassUtils.isUnattendedVideo(engineParallel)) {
                engineParallel.stopEngine();
            }
        }
        partialResult = null;
        cancelCountDownTimer();
        finish.onFinish(status);
    }

    /**
     * Focuses on the preview centre; for example, a 1280x720 size gives the point (640.0, 360.0).
     * Without a camera, only a parallel engine that implements ApiEngineCamera is asked to focus;
     * otherwise nothing happens.
     */
    private void focusCamera() {
        if (camera != null) {
            LOG.info("Blurry frames, focusing on center");
            Size size = camera.getSize();
            camera.setFocusArea(size.getWidth() / 2.0f, size.getHeight() / 2.0f);
        } else if (engineParallel != null && engineParallel instanceof ApiEngineCamera) {
            ((ApiEngineCamera) engineParallel).forceFocus();
        }
    }

    public static Coordinator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Coordinator();
        }
        return INSTANCE;
    }

    /**
     * When the engine reports that it has started, the running engine is started, and document
     * feedback hears VIDEO_STARTED.
     */
    private ApiEngine.EngineListener getParallelEngineListener() {
        return new ApiEngine.EngineListener() {
            @Override
            public void onEngineStartedListener() {
                startDetection();
                if (detectionFeedback instanceof DocumentDetectionFeedback) {
                    ((DocumentDetectionFeedback) detectionFeedback).onNewDetectionState(MobbScanDocumentDetectionFeedbackState.VIDEO_STARTED);
                }
            }
        };
    }

    /**
     * Every status stops the running engine first, and the result is then routed by engine type. A
     * document engine reporting SEARCHING_DOCUMENT calls the finish callback and keeps the result
     * as partial. Any other status is final and is posted.
     */
    private StatusListener getStatusListener(final FinishCallback finishCallback) {
        return new StatusListener() {
            @Override
            public void onStatus(Status newStatus, AbstractDetectionResult result) {
                engineRunning.stopEngine();
                if (engineRunning instanceof DocumentApiEngine) {
                    if (newStatus != Status.SEARCHING_DOCUMENT) {
                        // The new data keeps its own fields but takes the document found earlier.
                        // If the new result has no data, the earlier data is used whole. Both
                        // results must be DocumentOutcome or the casts throw.
                        if (partialResult != null) {
                            final DocumentOutcome outcome = (DocumentOutcome) partialResult;
                            DocumentData outcomeData = outcome.getDocumentData();
                            DocumentData resultData = ((DocumentOutcome) result).getDocumentData();
                            if (resultData != null) {
                                resultData.setDocument(outcomeData.getDocument());
                                outcomeData = resultData;
                            }
                            result.setDocumentData(outcomeData);
                        }
                        sendToEventBus(result);
                    } else {
                        finishCallback.onFinish(newStatus);
                        partialResult = result;
                    }
                } else if (engineRunning instanceof FaceDetectionEngine) {
                    if (newStatus == Status.FINISH_FAILED || newStatus == Status.FINISH_SUCCESS) {
                        if (partialResult != null) {
                            final MobbScanFaceDetectionFeedbackData feedbackData = partialResult.getFeedbackData();
                            final MobbScanFaceDetectionFeedbackData newFeedbackData = result.getFeedbackData();
                            newFeedbackData.setFaceImage(feedbackData.getFaceImage());
                            result.setFeedbackData(newFeedbackData);
                        }
                        sendToEventBus(result);
                    } else {
                        partialResult = result;
                    }
                }
                // Runs after partialResult is updated, because continueWithNextEngine reads it to
                // pick the next document type.
                processOnStatusEvent(newStatus, finishCallback);
            }

            @Override
            public void onFeedbackEvent(Event event, MobbScanFaceDetectionFeedbackData feedbackData) {
                processFeedBackEvent(event, feedbackData);
            }
        };
    }

    private boolean isDocumentEngineParallel() {
        return engineParallel instanceof DocumentApiEngine;
    }

    private boolean isDocumentEngineRunning() {
        return engineRunning instanceof DocumentApiEngine;
    }

    /**
     * Turns engine events into feedback states for the user interface; blurry-frame events trigger
     * focusing instead. The cast assumes the configured feedback matches the running engine kind.
     * Document events ignore feedbackData, and enum constants not listed here are ignored.
     */
    private void processFeedBackEvent(Event event, MobbScanFaceDetectionFeedbackData feedbackData) {
        if (isDocumentEngineRunning()) {
            if (event instanceof DocumentEvent) {
                final DocumentEvent documentEvent = (DocumentEvent) event;
                DocumentDetectionFeedback documentDetectionFeedback = (DocumentDetectionFeedback) detectionFeedback;
                switch (documentEvent) {
                    case BLURRY_FRAMES:
                        focusCamera();
                        break;
                    case DARK_FRAME:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.DARK_FRAME);
                        break;
                    case SPARKLY_FRAME:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.SPARKLY_FRAME);
                        break;
                    case OVEREXPOSED_FRAME:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.OVEREXPOSED_FRAME);
                        break;
                    case PDF417_STILL_LOOKING:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.PDF417_STILL_LOOKING);
                        break;
                    case SEARCHING_DOCUMENT:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.SEARCHING_DOCUMENT);
                        break;
                    case DOCUMENT_DETECTED:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.DETECTED);
                        break;
                    case DOCUMENT_NOT_DETECTED:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.NOT_DETECTED);
                        break;
                    case DOCUMENT_TOO_FAR:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.DOCUMENT_TOO_FAR);
                        break;
                    case DOCUMENT_OUT_OF_OVERLAY_BOUNDS:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.DOCUMENT_OUT_OF_OVERLAY_BOUNDS);
                        break;
                    case BAD_DOCUMENT_TD2:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.BAD_DOCUMENT_TD2);
                        break;
                    case BAD_DOCUMENT_TD1_FRONT:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.BAD_DOCUMENT_TD1_FRONT);
                        break;
                    case BAD_DOCUMENT_TD1_BACK:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.BAD_DOCUMENT_TD1_BACK);
                        break;
                    case BAD_DOCUMENT_TD3:
                        documentDetectionFeedback.onNewDetectionState(MobbScanDocumentDetectionFeedbackState.BAD_DOCUMENT_TD3);
                        break;
                }
            }
        } else {
            if (event instanceof FaceEvent) {
                final FaceEvent faceEvent = (FaceEvent) event;
                FaceDetectionFeedback faceDetectionFeedback = (FaceDetectionFeedback) detectionFeedback;
                switch (faceEvent) {
                    case TOO_BLURRED:
                    case BLURRY_FRAMES:
                        focusCamera();
                        break;
                    case FACE_DETECTED:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.DETECTED, feedbackData);
                        break;
                    case FACE_NOT_DETECTED:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.NOT_DETECTED, feedbackData);
                        break;
                    case DETECTING_FACE:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.DETECTING_FACE, feedbackData);
                        break;
                    case FACE_NOT_CENTERED:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.NOT_CENTERED, feedbackData);
                        break;
                    case TOO_DARK:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.TOO_DARK, feedbackData);
                        break;
                    case OVEREXPOSED_IMAGE:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.OVEREXPOSED, feedbackData);
                        break;
                    case OUT_OF_OVERLAY_BOUNDS:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.OUT_OF_OVERLAY_BOUNDS, feedbackData);
                        break;
                    case TOO_FAR:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.TOO_FAR, feedbackData);
                        break;
                    case MOUTH_OCCLUSION:
                        faceDetectionFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.MOUTH_OCCLUSION, feedbackData);
                        break;
                }
            }
        }
    }

    /**
     * An empty queue always ends the chain. With engines left, the chain ends unless whenIf is
     * unset or matches. For example, with whenIf(FINISH_SUCCESS) and a second engine queued,
     * FINISH_FAILED ends with FINISH_FAILED, while FINISH_SUCCESS advances.
     */
    private void processOnStatusEvent(Status newStatus, FinishCallback finishCallback) {
        if (!enginesToExecute.isEmpty()) {
            if (statusWhenIf == null || statusWhenIf == newStatus) {
                checkIfDetectionEngineHasEnded(newStatus, finishCallback);
            } else {
                endDetectionEvent(newStatus, finishCallback);
            }
        } else {
            endDetectionEvent(newStatus, finishCallback);
        }
    }

    /**
     * Null results are dropped; posted results reach subscribers of the default EventBus
     * registered for their type.
     */
    private void sendToEventBus(AbstractDetectionResult result) {
        if (result != null) {
            EventBus.getDefault().post(result);
        }
    }

    /**
     * The timer starts only after stopAt. Once it fires, onFinish nulls the field, so later
     * engines run without a limit until stopAt is called again.
     */
    private void startDetection() {
        if (shouldStop) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
        engineRunning.startEngine();
    }

    /**
     * Returns false when there is no parallel engine or no params have been taken yet. Otherwise
     * it initializes the parallel engine with the current params and its scan id.
     */
    private boolean startParallelEngine() {
        if (engineParallel != null && engineRunningParams != null) {
            engineParallel.setEngineListener(getParallelEngineListener());
            engineParallel.setScanId(engineRunningParams.scanId);
            if (isDocumentEngineParallel()) {
                DocumentApiEngine documentApiEngineParallel = ((DocumentApiEngine) engineParallel);
                documentApiEngineParallel.initialize(engineRunningParams.documentSide, engineRunningParams.documentType);
            } else if (engineParallel instanceof FaceApiEngine) {
                ((FaceApiEngine) engineParallel).initialize();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets the chain to this one engine. A parallel engine is kept only while still running,
     * such as an ongoing video stream. statusWhenIf and countDownTimer are not reset here, so
     * earlier values stay until whenIf or stopAt replace them.
     */
    static Coordinator startWith(ApiEngine engine) {
        final Coordinator instance = getInstance();
        if (instance.engineParallel != null) {
            if (!instance.engineParallel.isRunning()) {
                instance.engineParallel = null;
            }
        }
        instance.engineRunning = null;
        instance.engineRunningParams = null;
        instance.shouldStop = false;
        instance.enginesParams.clear();
        instance.enginesToExecute.clear();
        instance.enginesToExecute.add(engine);
        return instance;
    }

    /**
     * The same engine becomes both the parallel engine and the first engine of the chain.
     */
    static Coordinator startWithParallel(ApiEngine engine) {
        final Coordinator instance = getInstance();
        instance.engineParallel = engine;
        instance.engineRunning = null;
        instance.engineRunningParams = null;
        instance.shouldStop = false;
        instance.enginesParams.clear();
        instance.enginesToExecute.clear();
        instance.enginesToExecute.add(engine);
        return instance;
    }

    /**
     * Nulling the field makes later start calls skip the timer until stopAt builds a new one.
     */
    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Engines run in the order added; a sixth waiting engine makes add throw
     * IllegalStateException.
     */
    Coordinator continueWith(ApiEngine engine) {
        enginesToExecute.add(engine);
        return this;
    }

    /**
     * Throws IllegalArgumentException unless withParams was called. The first engine gets the
     * parallel listener, so its started callback calls startDetection and reports VIDEO_STARTED to
     * document feedback.
     */
    void finish(FinishCallback callback) {
        if (enginesParams.isEmpty()) {
            throw new IllegalArgumentException("It's necessary at least one engine params");
        }
        continueWithNextEngine(callback);
        if (shouldStop) {
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
        engineRunning.setEngineListener(getParallelEngineListener());
        engineRunning.startEngine();
    }

    /**
     * Unlike endDetectionEvent, this stops the parallel engine even when it reads unattended
     * video.
     */
    public void releaseParallelEngine() {
        if (engineParallel != null) {
            engineParallel.stopEngine();
            engineParallel = null;
        }
    }

    /**
     * For example, 30 seconds gives a 30000 ms countdown with one-second ticks. The int product
     * overflows for values above 2147483.
     */
    Coordinator stopAt(int seconds) {
        shouldStop = true;
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            @Override
            public void onFinish() {
                // The field is cleared before finishing the engine, so a later
                // cancelCountDownTimer does not touch a timer that has already fired. With no
                // running engine, the fired timer stays referenced.
                if (engineRunning != null) {
                    countDownTimer = null;
                    engineRunning.finishEngine();
                }
            }
        };
        return INSTANCE;
    }

    /**
     * The status is ignored; this call only returns the shared instance.
     */
    Coordinator whenElse(Status status) {
        return INSTANCE;
    }

    /**
     * Compared against each finished engine's status in processOnStatusEvent.
     */
    Coordinator whenIf(Status status) {
        statusWhenIf = status;
        return INSTANCE;
    }

    /**
     * Replaces any parallel engine kept by startWith for the current chain.
     */
    Coordinator withParallel(ApiEngine engine) {
        this.engineParallel = engine;
        return INSTANCE;
    }

    /**
     * One params object is used per engine in run order; at most five can wait.
     */
    Coordinator withParams(EngineParams params) {
        enginesParams.add(params);
        return this;
    }

    /**
     * One constructor serves document scans (side, type, scan id) and the other recordings (scan
     * id, duration, output file). Fields the chosen constructor leaves out stay null or zero.
     * documentType can be overwritten by continueWithNextEngine.
     */
    public static class EngineParams {

        private MobbScanDocumentSide documentSide;
        private MobbScanDocumentType documentType;
        private String scanId;
        private int durationSeconds;
        private File outputFile;

        EngineParams(MobbScanDocumentSide documentSide, MobbScanDocumentType documentType, String scanId) {
            this.documentSide = documentSide;
            this.documentType = documentType;
            this.scanId = scanId;
        }

        public MobbScanDocumentSide getDocumentSide() {
            return documentSide;
        }

        public MobbScanDocumentType getDocumentType() {
            return documentType;
        }

        public File getOutputFile() {
            return outputFile;
        }

        public int getDurationSeconds() {
            return durationSeconds;
        }

        public String getScanId() {
            return scanId;
        }

        EngineParams(String scanId, int durationSeconds, File outputFile) {
            this.scanId = scanId;
            this.durationSeconds = durationSeconds;
            this.outputFile = outputFile;
        }
    }

    /**
     * May be called more than once per chain: on SEARCHING_DOCUMENT from a document engine, and
     * with the closing status from endDetectionEvent.
     */
    public interface FinishCallback {
        void onFinish(Status status);
    }
}
