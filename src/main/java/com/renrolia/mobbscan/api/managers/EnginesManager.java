/*
 * Runs the camera-driven detection flows as one shared coordinator: it holds the registered
 * engines by type, opens the back or front camera, and sends every camera frame to each registered
 * engine. The start and startFace methods read the chosen Flow, set the fixed orientation mode,
 * prepare the camera and configure Coordinator, then build a chain of engines whose finish
 * callbacks log the result, stop the preview or start a liveness recording. Engines are removed
 * from the shared map as stages finish, so later frames reach only the engines still present.
 * Lifecycle calls from the detection track pause, resume or destroy the camera and every engine.
 */
package com.renrolia.mobbscan.api.managers;

import android.os.Build;
import android.os.Handler;
import android.util.Pair;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.camera.CameraController;
import com.renrolia.mobbscan.api.detection.DetectionFeedback;
import com.renrolia.mobbscan.api.detection.FaceDetectionFeedback;
import com.renrolia.mobbscan.api.detection.MobbScanFaceDetectionFeedbackState;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDetectionTrack;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDocumentDetectionTrack;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanFaceDetectionTrack;
import com.renrolia.mobbscan.api.detection.detectionTrack.DetectionTrackListener;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.Status;
import com.renrolia.mobbscan.api.detection.engines.document.DetectionEngine;
import com.renrolia.mobbscan.api.detection.engines.face.DetectionFaceEngine;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.face.VideoFeedback;
import com.renrolia.mobbscan.api.face.acquisitor.FaceAcquisitor;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.Size;
import com.renrolia.mobbscan.utils.ClassUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EnginesManager implements DetectionTrackListener {
    private static final Logger logger = LoggerFactory.getLogger(EnginesManager.class);

    /**
     * Created lazily by the first getInstance call, and then shared by every caller.
     */
    private static EnginesManager instance;
    /**
     * Start methods overwrite this from MobbScanAPI, and the frame path uses it in
     * toDisplayRotation.
     */
    private MobbScanAPI.FixedMode fixedMode = MobbScanAPI.FixedMode.NONE;
    private Flow engineFlow;

    private DetectionFeedback detectionFeedback;
    private VideoFeedback videoFeedback;

    /**
     * Camera frames read this map while start and stop calls remove entries, so it is
     * synchronized. Iterating over values() is not covered by that lock, so the frame path takes
     * it itself.
     */
    private Map<EngineType, ApiEngine> engines = Collections.synchronizedMap(new HashMap<EngineType, ApiEngine>());

    private CameraController cameraController;
    private MobbScanDetectionTrack detectionTrack;
    /**
     * Flipped by the frame callback whenever the orientation moves between 90/270 and any other
     * value, and passed to document engines on every frame.
     */
    private boolean landscapeMode;
    /**
     * Guards startLivenessRecording so a second start is ignored while a recording is running.
     */
    private boolean videoRecording;
    private String videoPath;
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates this
     * singleton, so the delayed video finish task runs on that thread.
     */
    Handler handler = new Handler();

    private EnginesManager() {}

    public static EnginesManager getInstance() {
        if (instance == null) {
            instance = new EnginesManager();
        }

        return instance;
    }

    public void addCameraComponent(CameraController cameraComponent) {
        cameraController = cameraComponent;
    }

    /**
     * Registers this manager as the track's listener, so the track's pause, resume and destroy
     * calls reach the lifecycle methods below.
     */
    public void addDetectionTrack(MobbScanDocumentDetectionTrack track) {
        detectionTrack = track;
        detectionTrack.setListener(this);
    }

    public void addEngine(EngineType engineType, ApiEngine engine) {
        engines.put(engineType, engine);
    }

    /**
     * Removing the recorder engine means later frames are no longer sent to it.
     */
    public void finishVideoRecoderEngine() {
        engines.remove(EngineType.VIDEO_RECORDER_ENGINE);
    }

    public Flow getEngineFlow() {
        return engineFlow;
    }

    public Map<EngineType, ApiEngine> getEngines() {
        return engines;
    }

    public MobbScanAPI.FixedMode getFixedMode() {
        return fixedMode;
    }

    /**
     * Returns the first engine that ClassUtils reports as unattended video, or null; iteration
     * over a HashMap has no fixed order, so with several matches the one returned is not defined.
     */
    public ApiEngine getUnattendedVideoEngine() {
        // The lock is held by hand because iterating over values() of a synchronized map is not
        // covered by its own lock.
        synchronized (engines) {
            for (ApiEngine engine : engines.values()) {
                if (ClassUtils.isUnattendedVideo(engine)) {
                    return engine;
                }
            }
        }

        return null;
    }

    @Override
    public void onDestroy() {
        // Cancels the coordinator's countdown before engines are told to destroy, so no timer
        // fires into destroyed engines.
        Coordinator.getInstance().cancelCountDownTimer();

        for (ApiEngine engine : engines.values()) {
            engine.onLifecycleEvent(ApiEngine.LifeCycleEvent.ON_DESTROY);
        }
    }

    @Override
    public void onPause() {
        if (cameraController != null) {
            // setLivenessVideoRunning(false) cancels the pending finish task and ends the
            // recording, so a paused recording is cut short rather than finishing later.
            if (videoRecording) {
                setLivenessVideoRunning(false);
            }

            cameraController.stopPreview();
        }

        for (ApiEngine engine : engines.values()) {
            engine.onLifecycleEvent(ApiEngine.LifeCycleEvent.ON_PAUSE);
        }
    }

    @Override
    public void onResume() {
        // With no camera set, only the engines are resumed; with a camera, a detection track is
        // required to pick the focus point.
        if (cameraController != null) {
            cameraController.startPreview();
            if (detectionTrack != null) {
                // The focus area is forced to the middle of the track, where the document or face
                // is expected to be.
                Pair<Float, Float> coordinates = detectionTrack.getTrackMiddlePoint();
                cameraController.setForceFocusArea(coordinates.first, coordinates.second, false);
            } else {
                throw new IllegalArgumentException("You must set a detection track, please review it!");
            }
        }

        for (ApiEngine engine : engines.values()) {
            engine.onLifecycleEvent(ApiEngine.LifeCycleEvent.ON_RESUME);
        }
    }

    /**
     * Feeds one frame to one engine. Document engines are fed only while the track is a document
     * track, face engines only while it is a face track, and any other engine type is skipped. The
     * view size is passed height first, then width.
     */
    public void sendDataToDetectionEngine(ApiEngine engine, byte[] data, int dataWidth, int dataHeight, int dataOrientation, Size cameraSize) {
        if (engine instanceof DetectionEngine) {
            if (detectionTrack instanceof MobbScanDocumentDetectionTrack) {
                DetectionEngine documentEngine = (DetectionEngine) engine;
                MobbScanDocumentDetectionTrack documentDetectionTrack = (MobbScanDocumentDetectionTrack) detectionTrack;
                documentEngine.setLandscapeMode(landscapeMode);
                // Bounds are read from the track on every frame, so a track that changes its
                // layout is picked up on the next frame.
                documentEngine.setViewSize(documentDetectionTrack.getViewHeight(), documentDetectionTrack.getViewWidth());
                documentEngine.setDocumentBounds(documentDetectionTrack.getDocumentBounds());
                documentEngine.setMrzBounds(documentDetectionTrack.getMrzBounds());
                documentEngine.onFrame(data, dataWidth, dataHeight, dataOrientation, cameraSize);
            }
        } else if (engine instanceof DetectionFaceEngine) {
            DetectionFaceEngine faceEngine = (DetectionFaceEngine) engine;
            if (detectionTrack instanceof MobbScanFaceDetectionTrack) {
                MobbScanFaceDetectionTrack faceDetectionTrack = (MobbScanFaceDetectionTrack) detectionTrack;
                faceEngine.setViewSize(faceDetectionTrack.getViewHeight(), faceDetectionTrack.getViewWidth());
                faceEngine.setFaceBounds(faceDetectionTrack.getFaceBounds());
                faceEngine.onFrame(data, dataWidth, dataHeight, dataOrientation, cameraSize);
            }
        }
    }

    public void setDetectionFeedbackListener(DetectionFeedback feedback) {
        detectionFeedback = feedback;
    }

    public void setEnginesFlow(Flow flow) {
        engineFlow = flow;
    }

    /**
     * landscapeMode is set true for every mode other than LANDSCAPE and false for LANDSCAPE.
     */
    public void setFixedMode(MobbScanAPI.FixedMode fixedMode) {
        landscapeMode = fixedMode != MobbScanAPI.FixedMode.LANDSCAPE;
        this.fixedMode = fixedMode;
        // On one specific device model the mode's value is set to 180; value is a field of the
        // shared enum constant, so every later reader of that constant sees 180.
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
            this.fixedMode.value = 180;
        }
    }

    public void setVideoFeedbackListener(VideoFeedback feedback) {
        videoFeedback = feedback;
    }

    /**
     * setEnginesFlow must be called first, because a switch on a null engineFlow throws. A
     * detection track is needed for every flow except UNATTENDED_VIDEO. Flows not listed in the
     * switch prepare the camera but start no engine.
     */
    public void start(MobbScanDocumentSide side, MobbScanDocumentType documentType, String scanId) {
        if (detectionTrack == null && engineFlow != Flow.UNATTENDED_VIDEO) {
            throw new IllegalArgumentException("DetectionTrack can't be null for use this method");
        }

        fixedMode = MobbScanAPI.getInstance().getFixedMode();
        // The PDF417 flow always uses LANDSCAPE. This must happen before prepareDocumentCamera,
        // which passes fixedMode to the camera.
        fixedMode = engineFlow == Flow.FULL_DOCUMENT_PDF ? MobbScanAPI.FixedMode.LANDSCAPE : fixedMode;
        prepareDocumentCamera();
        // Coordinator is configured before any chain is built, so the chains below can use the
        // feedback listener and camera.
        Coordinator.configure(detectionFeedback, cameraController);
        Coordinator.EngineParams params = new Coordinator.EngineParams(side, documentType, scanId);

        switch (engineFlow) {
            case FULL_DOCUMENT:
                startDocumentDetection(params);
                break;
            case MRZ_ONLY:
                startMrzDetection(params);
                break;
            case MRZ_FORCE_CROPPED:
                startMrzWithDocument(params);
                break;
            case FULL_DOCUMENT_PDF:
                startPdf417Detection(params);
                break;
            case UNATTENDED_VIDEO:
                startUnattendedVideo(params);
                break;
        }

        // Set after the chain starts, so frames begin with landscape matching the fixed mode; the
        // frame callback then changes it as the orientation changes.
        landscapeMode = fixedMode == MobbScanAPI.FixedMode.LANDSCAPE;
    }

    /**
     * Face counterpart of start. Only FACE_DEFAULT and FACE_LIVENESS_VIDEO_HEAD start an engine;
     * any other flow prepares the front camera and does nothing more.
     */
    public void startFace(String scanId, int durationSeconds, File file) {
        if (detectionTrack == null) throw new IllegalArgumentException("DetectionTrack can't be null");

        fixedMode = MobbScanAPI.getInstance().getFixedMode();
        prepareFaceCamera();
        Coordinator.configure(detectionFeedback, cameraController);
        Coordinator.EngineParams params = new Coordinator.EngineParams(scanId, durationSeconds, file);

        switch (engineFlow) {
            case FACE_DEFAULT:
                startFaceDefault(params);
                break;
            case FACE_LIVENESS_VIDEO_HEAD:
                startFaceLivenessVideo(params);
                break;
        }
    }

    /**
     * Dropping the document engine stops frames reaching it. The returned engine is cast to
     * FaceAcquisitor, and the result is null when no unattended video engine is registered.
     */
    public FaceAcquisitor startFaceDetectionUnattended(){
        engines.remove(EngineType.DOCUMENT_ENGINE);
        return (FaceAcquisitor) getUnattendedVideoEngine();
    }

    /**
     * Removes the recorder from the frame path and lets Coordinator release the engine it ran in
     * parallel.
     */
    public void stopVideoUnattended(){
       engines.remove(EngineType.VIDEO_RECORDER_ENGINE);
       Coordinator.getInstance().releaseParallelEngine();
    }

    private void startDocumentDetection(Coordinator.EngineParams params) {
        Coordinator coordinator = Coordinator.startWith(engines.get(EngineType.DOCUMENT_ENGINE)).withParams(params);
        coordinator.finish(new Coordinator.FinishCallback() {
            @Override
            public void onFinish(Status status) {
                // The preview keeps running while an unattended video engine exists, so its
                // recording is not cut off when document detection ends.
                if (cameraController != null && getUnattendedVideoEngine() == null) {
                    cameraController.stopPreview();
                }
                switch (status) {
                    case FINISH_SUCCESS:
                        logger.info("Finish document process success");
                        break;
                    case FINISH_FAILED:
                        logger.info("Finish document process failed");
                        break;
                }
            }
        });
    }

    private void startFaceDefault(Coordinator.EngineParams params) {
        Coordinator coordinator = Coordinator.startWith(engines.get(EngineType.FACE_DEFAULT)).withParams(params);
        coordinator.finish(new Coordinator.FinishCallback() {
            @Override
            public void onFinish(Status status) {
                if (cameraController != null) {
                    cameraController.stopPreview();
                }
                switch (status) {
                    case FINISH_SUCCESS:
                        logger.info("Finish face video process success");
                        break;
                    case FINISH_FAILED:
                        logger.info("Finish face video process failed");
                        break;
                }
            }
        });
    }

    /**
     * Uses the FACE_DEFAULT engine too. Only on success does it store the output path, report
     * VIDEO_STARTED and begin recording, in that order, so the finish event later has a path to
     * report.
     */
    private void startFaceLivenessVideo(final Coordinator.EngineParams params) {
        Coordinator coordinator = Coordinator.startWith(engines.get(EngineType.FACE_DEFAULT)).withParams(params);
        coordinator.finish(new Coordinator.FinishCallback() {
            @Override
            public void onFinish(Status status) {
                switch (status) {
                    case FINISH_SUCCESS:
                        videoPath = params.getOutputFile().getPath();
                        notifyFaceVideoStarted();
                        startLivenessRecording(params.getDurationSeconds(), params.getOutputFile());
                        logger.info("Finish face video process success");
                        break;
                    case FINISH_FAILED:
                        logger.info("Finish face video process failed");
                        break;
                }
            }
        });
    }

    private void startLivenessRecording(int durationSeconds, File video) {
        try {
            if (!videoRecording) {
                // The flag is set before the camera call, and the catch clears it again if
                // starting fails, so a later attempt is allowed.
                videoRecording = true;
                cameraController.startVideoRecording(durationSeconds, video);
                videoFeedback.onVideoStarted();
                logger.info("Starting liveness video recording");
                // Schedules the finish task; see setLivenessVideoRunning.
                setLivenessVideoRunning(true);
            }
        } catch (IOException e) {
            videoRecording = false;
            e.printStackTrace();
        }
    }

    private void stopLivenessRecording() {
        cameraController.endVideoRecording();
        cameraController.stopPreview();
        videoRecording = false;
    }

    /**
     * Opens the back camera unless the flow is UNATTENDED_VIDEO or a recorder engine is
     * registered. In those cases the controller is dropped, so later calls skip the camera until
     * addCameraComponent sets one again. Throws if a camera is needed but none was added.
     */
    private void prepareDocumentCamera() {
        if (engineFlow != Flow.UNATTENDED_VIDEO && engines.get(EngineType.VIDEO_RECORDER_ENGINE) == null) {
            if (cameraController != null) {
                cameraController.openBackCamera(createFrameCallback());
                cameraController.setFixedMode(fixedMode);
                cameraController.startPreview();
            } else {
                throw new IllegalStateException();
            }
        } else {
            // video only
            cameraController = null;
        }

    }

    /**
     * Same rule as prepareDocumentCamera for the front camera, except the skip depends on an
     * unattended video engine being registered rather than the recorder key.
     */
    private void prepareFaceCamera() {
        if (engineFlow != Flow.UNATTENDED_VIDEO && getUnattendedVideoEngine() == null) {
            if (cameraController != null) {
                cameraController.openFrontCamera(createFrameCallback());
                cameraController.setFixedMode(fixedMode);
                cameraController.startPreview();
            } else {
                throw new IllegalStateException();
            }
        } else {
            cameraController = null;
        }
    }

    private CameraController.FrameListener createFrameCallback() {
        return new CameraController.FrameListener() {
            @Override
            public void onFrameCaptured(byte[] data, int dataWidth, int dataHeight, int angle) {
                // Face flows map the raw angle with toSensorAngle and all others with
                // toDisplayRotation. For example, a document frame at -180 with fixedMode NONE
                // becomes 270, which counts as landscape.
                int orientation = (engineFlow == Flow.FACE_DEFAULT || engineFlow == Flow.FACE_LIVENESS_VIDEO_HEAD) ? toSensorAngle(angle) : toDisplayRotation(angle);
                if (orientation == 90 || orientation == 270) {
                    // The listener is told only when the state flips, not on every frame with the
                    // same orientation.
                    if (!landscapeMode) {
                        landscapeMode = true;
                        detectionFeedback.onNewOrientationDetected(orientation);
                    }
                } else {
                    if (landscapeMode) {
                        landscapeMode = false;
                        detectionFeedback.onNewOrientationDetected(orientation);
                    }
                }

                List<ApiEngine> frameEngines;
                // A snapshot is copied under the lock so engines removed mid-frame by a finish
                // callback do not break the loop.
                synchronized (engines) {
                    frameEngines = new ArrayList<ApiEngine>(engines.values());
                }
                for (ApiEngine engine : frameEngines) {
                    Size cameraSize = cameraController.getMeasuredSize();
                    sendDataToDetectionEngine(engine, data, dataWidth, dataHeight, orientation, cameraSize);
                }
            }
        };
    }

    /**
     * Same as the document-track overload; this one accepts any track type, such as a face track.
     */
    public void addDetectionTrack(MobbScanDetectionTrack track) {
        detectionTrack = track;
        detectionTrack.setListener(this);
    }

    private void startMrzDetection(Coordinator.EngineParams params) {
        Coordinator coordinator = Coordinator.startWith(engines.get(EngineType.MRZ_ENGINE)).withParams(params);

        // For either spelling of the TD3 passport type, the MRZ stage is limited with stopAt(20),
        // and a failed MRZ stage hands over to the document engine with the same params.
        if (params.getDocumentType().equals(MobbScanDocumentType.PASSPORT_TD3) || params.getDocumentType().equals(MobbScanDocumentType.Passport_TD3)) {
            coordinator.stopAt(20);
            coordinator.whenIf(Status.FINISH_FAILED).continueWith(engines.get(EngineType.DOCUMENT_ENGINE)).withParams(params);
        }

        coordinator.finish(new Coordinator.FinishCallback() {
            @Override
            public void onFinish(Status status) {
                switch (status) {
                    case FINISH_SUCCESS:
                        logger.info("Finish MRZ process success");
                        break;
                    case FINISH_FAILED:
                        logger.info("Finish MRZ process failed");
                        break;
                }
            }
        });
    }

    /**
     * Chains the MRZ engine and then the document engine. When the status reports
     * SEARCHING_DOCUMENT, the MRZ engine is removed so later frames go only to the document
     * engine.
     */
    private void startMrzWithDocument(Coordinator.EngineParams params) {
        Coordinator.startWith(engines.get(EngineType.MRZ_ENGINE)).withParams(params).continueWith(engines.get(EngineType.DOCUMENT_ENGINE)).withParams(params)
                .finish(new Coordinator.FinishCallback() {
                    @Override
                    public void onFinish(Status status) {
                        switch (status) {
                            case FINISH_SUCCESS:
                                logger.info("Finish MRZ process success");
                                break;
                            case FINISH_FAILED:
                                logger.info("Finish MRZ process failed");
                                break;
                            case SEARCHING_DOCUMENT:
                                logger.info("Finish MRZ process success, now we will try to get the document");
                                engines.remove(EngineType.MRZ_ENGINE);
                        }
                    }
                });
    }

    private void startPdf417Detection(Coordinator.EngineParams params) {
        // The document stage here gets no withParams call. Only the PDF417 stage receives the
        // side, type and scan id.
        Coordinator.startWith(engines.get(EngineType.PDF417_ENGINE)).withParams(params).continueWith(engines.get(EngineType.DOCUMENT_ENGINE))
                .finish(new Coordinator.FinishCallback() {
                    @Override
                    public void onFinish(Status status) {
                        // Runs on every status, so the preview stops whether the chain succeeded
                        // or failed.
                        cameraController.stopPreview();
                        switch (status) {
                            case FINISH_SUCCESS:
                                logger.info("Finish PDF417 with document process success");
                                break;
                            case FINISH_FAILED:
                                logger.info("Finish PDF417 with document process failed");
                                break;
                        }
                    }
                });
    }

    private void startUnattendedVideo(Coordinator.EngineParams params) {
        // startWithParallel is used for the recorder, which stopVideoUnattended later releases
        // through releaseParallelEngine.
        Coordinator.startWithParallel(engines.get(EngineType.VIDEO_RECORDER_ENGINE)).withParams(params).finish(new Coordinator.FinishCallback() {
            @Override
            public void onFinish(Status status) {
                logger.info("Document detected");
            }
        });
    }

    /**
     * The listener must be a FaceDetectionFeedback here, or the cast throws; no data is attached
     * to the started state.
     */
    private void notifyFaceVideoStarted() {
        ((FaceDetectionFeedback) detectionFeedback).onNewDetectionState(MobbScanFaceDetectionFeedbackState.VIDEO_STARTED, null);
    }

    /**
     * Reports the path stored when the liveness stage succeeded, so the listener receives the file
     * that was just recorded.
     */
    private void notifyFaceVideoFinished() {
        FaceDetectionFeedback faceFeedback = (FaceDetectionFeedback) detectionFeedback;
        MobbScanFaceDetectionFeedbackData data = new MobbScanFaceDetectionFeedbackData();
        data.setVideoPath(videoPath);
        faceFeedback.onNewDetectionState(MobbScanFaceDetectionFeedbackState.VIDEO_FINISHED, data);
    }

    /**
     * Any fixed mode overrides the angle and returns its value. Otherwise -180 maps to 270, -270
     * to 180, and 0 or -360 to 90; every other angle, such as -90, returns 0, which is treated as
     * portrait.
     */
    private int toDisplayRotation(int displayAngle) {
        if (fixedMode != MobbScanAPI.FixedMode.NONE) return fixedMode.value;
        switch (displayAngle) {
            case -180:
                return 270;
            case -270:
                return 180;
            case 0:
            case -360:
                return 90;
        }
        return 0;
    }

    /**
     * Flips the sign of the listed angles: -270 becomes 270 and 180 becomes -180. Any angle not
     * listed, including 0 and -90, returns 90, which the frame callback treats as landscape.
     */
    private int toSensorAngle(int sensorAngle) {
        switch (sensorAngle) {
            case -180:
                return 180;
            case -270:
                return 270;
            case -360:
                return 360;
            case 90:
                return -90;
            case 180:
                return -180;
            case 270:
                return -270;
            case 360:
                return -360;
            default:    // Landscape
                return 90;
        }
    }

    /**
     * Ends the recording first, then tells the video listener, then reports VIDEO_FINISHED with
     * the stored path to the face listener.
     */
    private Runnable videoFinishedTask = new Runnable() {
        @Override
        public void run() {
            logger.info("Finished liveness video recording");
            stopLivenessRecording();
            videoFeedback.onVideoFinished();
            notifyFaceVideoFinished();
        }
    };

    /**
     * true posts the finish task to run 5000 ms later. false cancels any pending post and stops
     * the recording at once, so the task cannot also run afterwards.
     */
    private void setLivenessVideoRunning(boolean running) {
        if (running) {
            handler.postDelayed(videoFinishedTask, 5000);
        } else {
            handler.removeCallbacks(videoFinishedTask);
            stopLivenessRecording();
        }
    }

    /**
     * start handles the document flows and startFace the face flows. The two liveness variants
     * without video are in neither switch.
     */
    public enum Flow {
        FULL_DOCUMENT,
        FULL_DOCUMENT_PDF,
        UNATTENDED_VIDEO,
        MRZ_ONLY,
        MRZ_FORCE_CROPPED,
        FACE_DEFAULT,
        FACE_LIVENESS_SMILE,
        FACE_LIVENESS_HEAD,
        FACE_LIVENESS_VIDEO_HEAD
    }

    /**
     * Keys of the engines map; each key holds at most one engine, so adding an engine under the
     * same key replaces the one before it.
     */
    public enum EngineType {
        DOCUMENT_ENGINE,
        MRZ_ENGINE,
        PDF417_ENGINE,
        VIDEO_RECORDER_ENGINE,
        FACE_DEFAULT,
        FACE_LIVENESS_SMILE,
        FACE_LIVENESS_HEAD,
        FACE_LIVENESS_VIDEO_HEAD,
        FACE_LIVENESS_VIDEO_SMILE
    }
}
