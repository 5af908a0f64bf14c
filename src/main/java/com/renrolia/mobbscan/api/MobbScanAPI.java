/*
 * Coordinates document scanning, document and face detection, face validation and unattended video
 * for an app, and keeps the current scan's state in one shared object. initAPI copies detector
 * assets, may decrypt models and checks the license; many calls then require that check to have
 * passed and consult checkApiState for context, camera and license problems. Work goes to the
 * server as MobbRestClient posts under baseUrl or, in OFFLINE mode, to an offline module loaded by
 * reflection and run on a one-thread executor. Camera flows either start a built-in activity or,
 * when a detection track is set, drive EnginesManager; results come back through EventBus onEvent
 * handlers and HTTP callbacks, which update frontDocument, backDocument and scanId before they
 * reach the stored listeners.
 */
package com.renrolia.mobbscan.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrolia.mobblicense.AbstractLicense;
import com.renrolia.mobblicense.MobbLicense;
import com.renrolia.mobblicense.MobbLicenseResult;
import com.renrolia.mobbscan.api.camera.CameraControllerImpl;
import com.renrolia.mobbscan.api.detection.DocumentDetectionFeedback;
import com.renrolia.mobbscan.api.detection.FaceDetectionFeedback;
import com.renrolia.mobbscan.api.detection.MobbScanDetectionEngineHelper;
import com.renrolia.mobbscan.api.detection.MobbScanDocumentDetectionFeedbackState;
import com.renrolia.mobbscan.api.detection.MobbScanFaceDetectionFeedbackState;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDetectionTrack;
import com.renrolia.mobbscan.api.detection.detectionTrack.MobbScanDocumentDetectionTrack;
import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.ApiEngineCamera;
import com.renrolia.mobbscan.api.detection.engines.document.DetectionDocumentEngine;
import com.renrolia.mobbscan.api.detection.engines.document.DetectionEngine;
import com.renrolia.mobbscan.api.detection.engines.document.DetectionMRZEngine;
import com.renrolia.mobbscan.api.detection.engines.document.DetectionPDF417Engine;
import com.renrolia.mobbscan.api.detection.engines.face.DetectionFaceEngine;
import com.renrolia.mobbscan.api.detection.engines.face.FaceDetectionEngine;
import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentData;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentOutcome;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.api.event.BitmapFaceCapturedEvent;
import com.renrolia.mobbscan.api.event.DetectedEvent;
import com.renrolia.mobbscan.api.event.DocumentDetectedEvent;
import com.renrolia.mobbscan.api.event.DocumentPicturesPathEvent;
import com.renrolia.mobbscan.api.event.FaceDetectedEvent;
import com.renrolia.mobbscan.api.event.LaserMarkValidationFinishedEvent;
import com.renrolia.mobbscan.api.event.PDF417DetectionFeedbackEvent;
import com.renrolia.mobbscan.api.event.ValidationFinishedEvent;
import com.renrolia.mobbscan.api.face.FaceAcquisitorFactory;
import com.renrolia.mobbscan.api.face.MobbScanFaceValidationMode;
import com.renrolia.mobbscan.api.face.VideoFeedback;
import com.renrolia.mobbscan.api.face.acquisitor.DefaultCustomFaceAcquisitor;
import com.renrolia.mobbscan.api.face.acquisitor.FaceAcquisitor;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.face.listener.VideoAcquisitorListener;
import com.renrolia.mobbscan.api.listener.AddExtraParametersListener;
import com.renrolia.mobbscan.api.listener.DocumentTypesListener;
import com.renrolia.mobbscan.api.listener.FaceDetectionFeedbackListener;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionFeedbackListener;
import com.renrolia.mobbscan.api.listener.IDDocumentDetectionListener;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.listener.LicenseStatusListener;
import com.renrolia.mobbscan.api.listener.MobbScanVerificationProcessResultListener;
import com.renrolia.mobbscan.api.listener.MobbScanViewDismissed;
import com.renrolia.mobbscan.api.listener.MobbScanViewPresented;
import com.renrolia.mobbscan.api.listener.OnPictureTakenListener;
import com.renrolia.mobbscan.api.listener.PDF417DetectionFeedbackListener;
import com.renrolia.mobbscan.api.listener.RecordingVideoFinishedListener;
import com.renrolia.mobbscan.api.listener.RecordingVideoStartedListener;
import com.renrolia.mobbscan.api.listener.ScanStartListener;
import com.renrolia.mobbscan.api.listener.UIMRZDetectorListener;
import com.renrolia.mobbscan.api.listener.ValidationCheckListener;
import com.renrolia.mobbscan.api.listener.VideoUnattendedFinishedListener;
import com.renrolia.mobbscan.api.managers.EnginesManager;
import com.renrolia.mobbscan.api.rest.MobbScanAgentRequest;
import com.renrolia.mobbscan.api.rest.ImagesResponseListener;
import com.renrolia.mobbscan.api.rest.ScanImageUtils;
import com.renrolia.mobbscan.api.rest.ApiErrorParser;
import com.renrolia.mobbscan.api.rest.DocumentParser;
import com.renrolia.mobbscan.api.rest.VerificationProcessClient;
import com.renrolia.mobbscan.api.result.MobbScanDetectionFeedbackResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionMRZResultData;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResult;
import com.renrolia.mobbscan.api.result.MobbScanDetectionResultData;
import com.renrolia.mobbscan.api.result.MobbScanDocumentTypesResultData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.renrolia.mobbscan.api.result.MobbScanLicenseResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResult;
import com.renrolia.mobbscan.api.result.MobbScanScanResultData;
import com.renrolia.mobbscan.api.result.MobbScanStartScanResult;
import com.renrolia.mobbscan.api.result.MobbScanValidationResultData;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanVideoAcquisitorResult;
import com.renrolia.mobbscan.api.result.MobbScanVideoDetectionResultEvent;
import com.renrolia.mobbscan.api.result.VideoUnattendedResult;
import com.renrolia.mobbscan.api.services.AgentService;
import com.renrolia.mobbscan.api.services.FaceValidator;
import com.renrolia.mobbscan.api.services.IdDocumentScanner;
import com.renrolia.mobbscan.api.ui.LandscapeMobbScanFaceVideoDetectorActivity;
import com.renrolia.mobbscan.api.ui.MobbScanCameraActivity;
import com.renrolia.mobbscan.api.ui.MobbScanFaceDetectorActivity;
import com.renrolia.mobbscan.api.ui.MobbScanFaceVideoDetectorActivity;
import com.renrolia.mobbscan.api.ui.MobbScanMRZActivity;
import com.renrolia.mobbscan.api.ui.UnattendedActivity;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.chl.idcarde.CHLIDCardE;
import com.renrolia.mobbscan.document.chl.idcarde.parser.CHLIDCardEPDF417Parser;
import com.renrolia.mobbscan.document.col.idcardv3.COLIDCardV3;
import com.renrolia.mobbscan.document.col.idcardv3.parser.COLIDCardV3PDF417Parser;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;
import com.renrolia.mobbscan.document.per.idcardv1.PERIDCardV1;
import com.renrolia.mobbscan.document.per.idcardv1.parser.PERIDCardV1PDF417Parser;
import com.renrolia.mobbscan.document.slv.idcardv1.parser.SLVIDCardV1PDF417Parser;
import com.renrolia.mobbscan.document.svl.idcardv1.SLVIDCardV1;
import com.renrolia.mobbscan.log.LoggerCreatorImpl;
import com.renrolia.mobbscan.offline.MobbScanOfflineAPI;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.utils.ImageConversionUtils;
import com.renrolia.mobbscan.utils.PDF417Reader;
import com.renrolia.mobbscan.utils.SpecialCodeParser;
import com.renrolia.mobbscan.utils.CameraImageUtils;
import com.renrolia.mobbscan.utils.DocumentTypeChecker;
import com.renrolia.mobbscan.utils.ModelDecryptor;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import renrolia.http.renrolia.MobbRestClient;
import renrolia.http.renrolia.http.HttpHandler;
import renrolia.http.renrolia.http.HttpParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state lives in the instance fields of the object that getInstance returns. Many methods
 * read fields through getInstance() rather than this; both name the same object until release
 * resets the static reference.
 */
public class MobbScanAPI {

    static final String TAG = "MobbScanAPI";
    static {
        // Runs when the class loads, before any instance exists, so the logger field below is
        // built by the creator set here.
        LoggerFactory.setLoggerCreator(new LoggerCreatorImpl());
    }

    /**
     * Created lazily by getInstance and set back to null by release; the next getInstance then
     * builds a fresh object with default field values.
     */
    private static MobbScanAPI instance;
    private boolean debugMode = false;
    /**
     * Result of the most recent front-side scan. computeScanResult checks it, and startScanRequest
     * and release clear it.
     */
    private IDDocument frontDocument;

    /**
     * Result of the most recent back-side scan or MRZ detection. handleDetectionEvent sets it, and
     * scanSideWithImage sends it as the document JSON of a later request when no PDF417 data
     * exists.
     */
    private IDDocument backDocument;
    /**
     * Assigned to the default EventBus in initialize. registerEventBus and unregisterEventBus use
     * it, so both need an earlier initAPI call.
     */
    private EventBus eventBus;
    private Context context;
    private MobbScanConfiguration configuration;
    private MobbScanOfflineAPI offlineAPI;
    /**
     * Holds the most recent offline scan task started on the executor.
     */
    private AsyncTask<MobbScanOfflineParameters, Void, MobbScanOfflineOutput> offlineTask;
    /**
     * Becomes true in the license callback of initLicense and false in initialize and release;
     * checkInitialized throws while it is false.
     */
    private boolean apiInitialized;
    private DetectionEngine documentEngine;
    private FaceDetectionEngine faceEngine;
    /**
     * Receives detection results from handleMrzDetection, notifyDocumentDetected and
     * cancelScanning; beginDocumentDetection and scan set it.
     */
    private IDDocumentDetectionListener documentDetectionListener;
    /**
     * Receives scan results. The scanDocument overloads replace it, and HTTP and offline callbacks
     * read the field when they finish, so a newer call redirects the results of an older pending
     * one.
     */
    IDDocumentScanListener documentScanListener;
    /**
     * Receives face validation outcomes from sendValidation, handleFaceError and
     * reportFaceStorageError; validate, startFaceValidation and setValidationCheckListener set it.
     */
    ValidationCheckListener validationCheckListener;
    /**
     * Face capture listener for callers that are not the built-in face activities; setFaceListener
     * and setFaceDetectorListener route those activities to other fields.
     */
    FaceAcquisitorListener mobbScanFaceListener;
    /**
     * One worker thread, so offline start and scan tasks run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Listener used during face validation; startFaceValidation sets it, and
     * getMobbScanFaceAcquisitorListener prefers it over mobbScanFaceListener.
     */
    private FaceAcquisitorListener activityFaceAcquisitorListener;
    /**
     * Shared event object that startScanRequest recreates for each scan and postPicturePath
     * mutates before each post.
     */
    private DocumentPicturesPathEvent documentPicturesPathEvent;
    private VideoAcquisitorListener activityVideoAcquisitorListener;
    private VideoAcquisitorListener mobbScanVideoAcquisitorListener;
    /**
     * Path of the document image saved for video head-movement validation; the VIDEO_FINISHED step
     * passes it to the FaceValidator.
     */
    private String savedDocumentImagePath;
    private VideoFeedback videoFeedback;
    private RecordingVideoStartedListener recordingStartedListener;
    private RecordingVideoFinishedListener recordingFinishedListener;
    /**
     * When true, checkApiState rejects devices that lack the autofocus camera feature.
     */
    private boolean checkAutoFocus = true;
    /**
     * When true, initialize decrypts the detection models, so it must be set before initAPI to
     * have an effect there.
     */
    private boolean dnnDetection = true;
    /**
     * Video listener that is not one of the built-in video activities; sendVideoAcquired reports
     * recorded videos to it.
     */
    private VideoAcquisitorListener defaultVideoAcquisitorListener;
    /**
     * Listener used when the caller is a built-in face activity; handleFaceDetected prefers it
     * over mobbScanFaceListener.
     */
    private FaceAcquisitorListener faceDetectorActivityListener;
    /**
     * Set by startUnattendedVideo and cleared by startScanRequest. While it is set, sendValidation
     * and cancelScanning keep the EventBus registration so the final video result can still
     * arrive.
     */
    private VideoUnattendedFinishedListener unattendedFinishedListener;
    /**
     * FaceValidator that startFaceEngines builds when a validation listener exists. While it is
     * set, a finished video goes to server validation and handleFaceDetected skips the capture
     * listeners.
     */
    private FaceValidator unattendedCallback;
    private FaceDetectionFeedbackListener faceDetectionFeedbackListener;
    /**
     * Current scan id. startScanRequest resets it to null; it is then filled from the server
     * response, from a generated UUID offline, or from the id passed to scan and validation calls.
     */
    String scanId;
    private IDDocumentDetectionFeedbackListener documentDetectionFeedbackListener;
    private IDDocumentDetectionListener cameraDetectionListener;
    /**
     * Read by startFaceVideo, where LANDSCAPE selects the landscape video activity.
     */
    private FixedMode fixedMode = FixedMode.NONE;

    private Logger logger = LoggerFactory.getLogger(MobbScanAPI.class);

    private MobbScanViewDismissed viewDismissedListener;
    private MobbScanViewPresented viewPresentedListener;

    // The system property "mobbscan.baseUrl" points the scan server elsewhere (e.g. a local stand-in)
    private String baseUrl = System.getProperty("mobbscan.baseUrl", "https://demo.scanservice.example/");
    /**
     * Chooses between server requests and the offline module. Entry points read it when called, so
     * changing it mid-scan affects only later steps.
     */
    private MobbScanAPIMode apiMode = MobbScanAPIMode.ONLINE;

    /**
     * Created in initLicense. computeScanResult, handleScanResponse and sendOnlineScan record
     * usage on it, and release releases it.
     */
    private MobbLicense license;
    private String licenseId;
    /**
     * Null until initialize sets UNCHECKED; the license callback then replaces it with the
     * converted result that checkApiState tests.
     */
    private MobbScanLicenseResult licenseResult;

    /**
     * Passed to DetectionPDF417Engine when the PDF417 step is enabled; the three-argument
     * configurePDF417DetectionStep replaces it.
     */
    private Integer pdf417Timeout = 10;
    private PDF417DetectionFeedbackListener pdf417DetectionListener = null;
    private MobbScanDocumentType documentType;
    private MobbScanOperationMode operationMode;
    /**
     * Enables the extra PDF417 engine for the back sides of the document types listed in
     * isBackSideSpecialDocument.
     */
    private boolean pdf417DetectionStep;
    /**
     * Set by the six-argument validateFace; startFaceValidation and the VIDEO_FINISHED branch read
     * it.
     */
    private MobbScanFaceValidationMode faceValidationMode;

    /**
     * When set, document detection runs inside the caller's view through EnginesManager; when
     * null, a camera activity starts instead. scanDocument and scanMrzOperation clear it.
     */
    private MobbScanDocumentDetectionTrack documentDetectionTrack;
    /**
     * Face counterpart of documentDetectionTrack. The video liveness calls throw unless it and
     * faceDetectionFeedbackListener are both set or both null; detectFace throws when only the
     * track is set.
     */
    private MobbScanDetectionTrack faceDetectionTrack;
    private PDF417Reader pdf417Reader;

    /**
     * Document parsed from the PDF417 content of a detected document. When set, its JSON replaces
     * backDocument in later scan requests.
     */
    IDDocument specialCodeDocument;

    /**
     * False after detectDocument is called with an explicit MRZ mode, which stops
     * handleDetectionEvent from going on to scan the MRZ document.
     */
    private boolean defaultScanMode = true;

    /**
     * Posts listener calls onto the main thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Creates the object on first use; after release, the next call creates a new one that needs
     * initAPI again.
     */
    public static MobbScanAPI getInstance() {
        if (instance == null) {
            instance = new MobbScanAPI();
        }
        return instance;
    }

    /**
     * Sends the parameters for scanId through MobbScanAgentRequest with the current baseUrl; no
     * initialization or state check runs first.
     */
    public void addExtraParameters(String scanId, Map<String, String> parameters, AddExtraParametersListener callback) {
        MobbScanAgentRequest.addExtraParameters(baseUrl, scanId, parameters, callback);
    }

    /**
     * When baseUrl is null or AgentService returns no instance for it, an error is logged and
     * nothing is cancelled.
     */
    public void cancelUnattendedVideo(Boolean stopRecording, RecordingVideoFinishedListener recordingFinishedListener) {
        if (baseUrl != null && AgentService.getInstance(baseUrl) != null) {
            AgentService.getInstance(baseUrl).cancelVideo(stopRecording, recordingFinishedListener);
        } else {
            logger.error("Cannot get instance of AgentService on cancelUnattendedVideo request");
        }
    }

    /**
     * Builds a new client on each call, pointed at the agent URL derived from baseUrl, so it
     * follows later setBaseUrl changes. It needs a context from initAPI or setContext.
     */
    public void checkVerificationProcessResult(String verificationId, MobbScanVerificationProcessResultListener callback) {
        VerificationProcessClient client = new VerificationProcessClient(context);
        client.setBasePath(getAgentUrl());
        client.requestVerificationProcessResult(verificationId, callback);
    }

    /**
     * Only toggles the PDF417 step; the timeout and the feedback listener keep their current
     * values.
     */
    public void configurePDF417DetectionStep(boolean enable) {
        this.pdf417DetectionStep = enable;
    }

    /**
     * Also stores the PDF417 timeout and the listener that onEvent(PDF417DetectionFeedbackEvent)
     * notifies.
     */
    public void configurePDF417DetectionStep(boolean enable, int timeout, PDF417DetectionFeedbackListener pdf417DetectionListener) {
        configurePDF417DetectionStep(enable);
        this.pdf417Timeout = timeout;
        this.pdf417DetectionListener = pdf417DetectionListener;
    }

    /**
     * Detect and crop a {@link Bitmap} containing a document and return
     * the cropped image with only the document's face.
     *
     * @param bitmapImage The Bitmap to process
     * @return The document's cropped face
     */
    public Bitmap detectAndCropFace(Bitmap bitmapImage) {
        // Creates the document engine on first use. addDocumentImages later reuses whichever
        // engine this field holds to crop document faces.
        if (documentEngine == null) {
            documentEngine = new DetectionDocumentEngine();
        }
        return documentEngine.detectAndCropFace(bitmapImage);
    }

    public void detectDocument(MobbScanDocumentSide side, IDDocumentDetectionListener callback) {
        // The default mode lets an MRZ detection continue into an automatic scan in
        // handleDetectionEvent.
        defaultScanMode = true;
        beginDocumentDetection(side, ScanOperationMRZ.SCAN_MRZ_MODE.DEFAULT, callback);
    }

    public void detectDocument(MobbScanDocumentSide side, ScanOperationMRZ.SCAN_MRZ_MODE mrzScanMode, IDDocumentDetectionListener callback) {
        // With an explicit mode the flow stops after detection: the MRZ result is reported but not
        // scanned.
        defaultScanMode = false;
        beginDocumentDetection(side, mrzScanMode, callback);
    }

    /**
     * Stores the listener before any check, so even a rejected call replaces the earlier face
     * listener.
     */
    public void detectFace(final MobbScanFaceValidationMode validationMode, final FaceAcquisitorListener listener) {
        setFaceListener(listener);

        // A track without a feedback listener is refused because face feedback and the
        // VIDEO_FINISHED step are delivered through that listener.
        if (faceDetectionTrack != null && faceDetectionFeedbackListener == null) {
            throw new IllegalStateException();
        }

        checkInitialized();

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            // Posted, so the error reaches the listener on the main thread after this method has
            // returned.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
                }
            });
        } else {
            // A timeout of 0 passes through here; startFaceEngines replaces 0 with 4.
            startFaceFlow(validationMode, 0);
        }
    }

    /**
     * Throws IllegalStateException when the track and feedback listener are not both set or both
     * null, when videoFeedback is null, or when the mode is not LIVENESS_VIDEO_HEAD_MOVEMENT.
     * Listeners are stored before the mode check, so a rejected mode still replaces them.
     */
    public void detectFaceVideoLiveness(final MobbScanFaceValidationMode validationMode, int timeoutSeconds, final FaceAcquisitorListener listener,
                                        VideoFeedback videoFeedback) {
        setFaceListener(listener);
        if ((faceDetectionTrack == null && faceDetectionFeedbackListener != null) ||
                (faceDetectionTrack != null && faceDetectionFeedbackListener == null) || videoFeedback == null) {
            throw new IllegalStateException();
        }

        checkInitialized();
        setFaceDetectorListener(listener);
        // Re-applies the current default video listener, so recorded videos go to whichever
        // listener an earlier call stored.
        setVideoListener(defaultVideoAcquisitorListener);
        setVideoFeedback(videoFeedback);
        checkVideoHeadMode(validationMode);

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
                }
            });
        } else {
            registerEventBus();
            // The caller's timeout goes to startFaceEngines, which replaces 0 with 4.
            startFaceFlow(validationMode, timeoutSeconds);
        }
    }

    /**
     * Unlike the other video overloads, this one does not require videoFeedback; the field keeps
     * any value from an earlier call, and the timeout is fixed at 4.
     */
    public void detectFaceVideoLiveness(final MobbScanFaceValidationMode faceValidationMode, final FaceAcquisitorListener faceAcquisitorListener,
                                        VideoAcquisitorListener videoAcquisitorListener) {
        setFaceListener(faceAcquisitorListener);

        if ((faceDetectionTrack == null && faceDetectionFeedbackListener != null) ||
                (faceDetectionTrack != null && faceDetectionFeedbackListener == null)) {
            throw new IllegalStateException();
        }

        checkInitialized();
        setFaceDetectorListener(faceAcquisitorListener);
        // A built-in video activity becomes the activity video listener; anything else becomes the
        // default listener that receives the recorded video.
        setVideoListener(videoAcquisitorListener);

        checkVideoHeadMode(faceValidationMode);

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    faceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
                }
            });
        } else {
            registerEventBus();
            startFaceFlow(faceValidationMode, 4);
        }
    }

    /**
     * Follows the same flow as the three-argument overload, but requires and stores a non-null
     * VideoFeedback, which startFaceEngines hands to EnginesManager.
     */
    public void detectFaceVideoLiveness(final MobbScanFaceValidationMode faceValidationMode, final FaceAcquisitorListener faceAcquisitorListener,
                                        VideoAcquisitorListener videoAcquisitorListener, VideoFeedback videoFeedback) {
        setFaceListener(faceAcquisitorListener);

        if ((faceDetectionTrack == null && faceDetectionFeedbackListener != null) ||
                (faceDetectionTrack != null && faceDetectionFeedbackListener == null) || videoFeedback == null) {
            throw new IllegalStateException();
        }

        checkInitialized();
        setFaceDetectorListener(faceAcquisitorListener);
        setVideoListener(videoAcquisitorListener);
        setVideoFeedback(videoFeedback);

        checkVideoHeadMode(faceValidationMode);

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    faceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
                }
            });
        } else {
            registerEventBus();
            startFaceFlow(faceValidationMode, 4);
        }
    }

    /**
     * Disable autofocus verification.
     * <p/>
     * If autofocus check is disabled it's assumed that the device has an autofocus camera.
     */
    public void disableCheckAutoFocus() {
        // Affects only later checkApiState calls.
        checkAutoFocus = false;
    }

    /**
     * Fetches the supported document types from the server in ONLINE mode, or from the offline
     * module in OFFLINE mode. Online results arrive on the main thread; offline results are
     * delivered synchronously.
     */
    public void documentTypes(final DocumentTypesListener listener) {

        checkInitialized();

        // Filled only while a successful response is parsed. If parsing throws after some entries
        // were added, the catch hands those entries to the listener; the other error paths hand it
        // an empty list.
        final List<MobbScanDocumentType> documentTypes = new ArrayList<>();
        if (apiMode == MobbScanAPIMode.ONLINE) {
            HttpParams params = new HttpParams();
            // Reads licenseId through getInstance(), which is the same object here unless release
            // has run.
            params.put("licenseId", getInstance().licenseId);

            final String url = getInstance().baseUrl + "documentTypes.json";
            MobbRestClient client = MobbRestClient.getInstance(30, 30, 30);
            client.post(url, params, new HttpHandler() {
                @Override
                public void onError(IOException e) {
                    logger.error("Error:" + e.getMessage());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MobbScanAPIError apiError = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
                            MobbScanDocumentTypesResultData resultData = new MobbScanDocumentTypesResultData(documentTypes);
                            listener.onDocumentTypeFinished(resultData, apiError);
                        }
                    });
                }

                @Override
                public void onSuccess(final String content, final int statusCode) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final ApiErrorParser errorParser = new ApiErrorParser();
                            try {
                                JSONObject jsonResponse = new JSONObject(content);
                                // A response can parse as JSON and still carry a server error,
                                // which parseErrorResponse turns into a non-null error.
                                final MobbScanAPIError error = errorParser.parseErrorResponse(jsonResponse);
                                if (error == null) {
                                    if (jsonResponse.has("documentTypesList")) {
                                        JSONArray documentTypeJSON = jsonResponse.getJSONArray("documentTypesList");
                                        for (int i = 0; i < documentTypeJSON.length(); i++) {
                                            // Names that map to no known type come back null and
                                            // are skipped, so the list can be shorter than the
                                            // JSON array.
                                            MobbScanDocumentType documentType = MobbScanDocumentType.getMobbScanDocumentType(documentTypeJSON.getString(i));
                                            if (documentType != null) {
                                                documentTypes.add(documentType);
                                            }
                                        }
                                    }
                                    MobbScanDocumentTypesResultData resultData = new MobbScanDocumentTypesResultData(documentTypes);
                                    listener.onDocumentTypeFinished(resultData, null);
                                } else {
                                    logger.warn("There was an error getting document types from JSON. Returning the default document types list");
                                    MobbScanDocumentTypesResultData resultData = new MobbScanDocumentTypesResultData(documentTypes);
                                    listener.onDocumentTypeFinished(resultData, error);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON becomes an HTTP error built from the
                                // body and the status code.
                                MobbScanAPIError apiError = errorParser.createHttpError(content, statusCode);
                                logger.warn("There was an error getting document types from JSON. Returning the default document types list");
                                MobbScanDocumentTypesResultData resultData = new MobbScanDocumentTypesResultData(documentTypes);
                                listener.onDocumentTypeFinished(resultData, apiError);
                            }
                        }
                    });
                }
            });

        } else if (apiMode == MobbScanAPIMode.OFFLINE) {
            // Loads the offline module by reflection and throws IllegalArgumentException when the
            // module is missing or fails to load.
            initOfflineApi();
            List<MobbScanDocumentType> availableDocuments = MobbScanOfflineAPI.getAvailableOfflineDocuments();
            MobbScanDocumentTypesResultData resultData = new MobbScanDocumentTypesResultData(availableDocuments);
            // Runs synchronously on the caller's thread, unlike the online branch.
            listener.onDocumentTypeFinished(resultData, null);
        }
    }

    /**
     * Enable autofocus verification.
     * <p/>
     * If autofocus check is disabled it's assumed that the device has an autofocus camera.
     */
    public void enableCheckAutoFocus() {
        checkAutoFocus = true;
    }

    /**
     * @return Returns the activity face detector listener
     */
    public FaceAcquisitorListener getActivityFaceAcquisitorListener() {
        return activityFaceAcquisitorListener;
    }

    /**
     * @return Returns the activity video detector listener
     */
    public VideoAcquisitorListener getActivityVideoAcquisitorListener() {
        return activityVideoAcquisitorListener;
    }

    public IDDocumentDetectionListener getCameraActivityIdDocumentDetectionListener() {
        return cameraDetectionListener;
    }

    /**
     * Builds sdk<version>_<model>_Android<release> with spaces removed from the model. For model
     * "Model A1" and release "13" it returns sdk2.19.6_ModelA1_Android13; a null model or release
     * drops that part.
     */
    public String getClientVersion() {
        String apiVersion = "2.19.6";
        String version = "sdk" + apiVersion;
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;

        if (model != null) {
            model = model.replace(" ", "");
            version += "_" + model;
        }

        if (release != null) {
            version += "_Android" + release;
        }
        return version;
    }

    public Context getContext() {
        return context;
    }

    public MobbScanDocumentDetectionTrack getDocumentDetectionTrack() {
        return documentDetectionTrack;
    }

    public FixedMode getFixedMode() {
        return fixedMode;
    }

    /**
     * Returns the configured camera view, or null when there is no configuration or view; throws
     * if the license check has not passed.
     */
    public View getInflateCameraView() {
        checkInitialized();
        if (configuration != null && configuration.getCameraView() != null) {
            return configuration.getCameraView();
        }
        return null;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public FaceAcquisitorListener getMobbScanFaceAcquisitorListener() {
        // Whenever the activity listener is set it wins, so a value left from an earlier
        // validation hides mobbScanFaceListener.
        if (activityFaceAcquisitorListener == null) {
            return mobbScanFaceListener;
        }
        return activityFaceAcquisitorListener;
    }

    public VideoAcquisitorListener getMobbScanVideoAcquisitorListener() {
        // Falls back to the default listener when no explicit one was set.
        if (mobbScanVideoAcquisitorListener == null)
            return defaultVideoAcquisitorListener;
        else {
            return mobbScanVideoAcquisitorListener;
        }
    }

    public PDF417Reader getPdf417Reader() {
        return pdf417Reader;
    }

    public RecordingVideoFinishedListener getRecordingVideoFinishedListener() {
        return recordingFinishedListener;
    }

    public RecordingVideoStartedListener getRecordingVideoStartedListener() {
        return recordingStartedListener;
    }

    public String getScanId() {
        return scanId;
    }


    /**
     * Returns <filesDir>/<subFolder> without a trailing separator, so for subFolder "detector" it
     * ends in "/detector". It returns an empty string when the context or the files directory is
     * missing.
     */
    public String getUserDataDirectoryPath(String subFolder) {

        String path = "";
        if (context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                path = filesDir.getAbsolutePath() + "/" + subFolder;
            } else {
                Log.e("MobbScan", "PATH NOT FOUND ON getUserDataDirectoryPath WHE WE WANT TO GET " + subFolder + " SUBFOLDER");
                Log.e("MobbScan", "THIS DEVICE IS NOT COMPATIBLE WITH MOBBSCAN TEST, TRY IN OTHER");
            }
        }


        return path;

    }

    /**
     * Handles the agent URL like checkVerificationProcessResult, but requests the process data.
     */
    public void getVerificationProcessData(String verificationId, MobbScanVerificationProcessResultListener callback) {
        VerificationProcessClient client = new VerificationProcessClient(context);
        client.setBasePath(getAgentUrl());
        client.requestVerificationProcessData(verificationId, callback);
    }

    public MobbScanViewDismissed getViewDismissedListener() {
        return viewDismissedListener;
    }

    public MobbScanViewPresented getViewPresentedListener() {
        return viewPresentedListener;
    }

    /**
     * Reports the error only when a recording-started listener exists; without one the EventBus
     * registration stays.
     */
    public void handleUnattendedError(AbstractDetectionResult resultData) {

        if (recordingStartedListener != null) {
            MobbScanAPIError error = resultData.getError();
            recordingStartedListener.onVideoStarted(VideoUnattendedResult.ERROR, error);
            unregisterEventBus();
        }
    }

    /**
     * Copies the configuration flags into static fields of MobbScanDetectionEngineHelper, so they
     * apply to the whole process and outlast release. configuration must not be null.
     */
    public void initAPI(String licenseId, Context context, LicenseStatusListener licenseStatusListener, MobbScanConfiguration configuration) {
        this.configuration = configuration;
        MobbScanDetectionEngineHelper.falsePositiveRejection = this.configuration.getFalsePositiveControl();
        MobbScanDetectionEngineHelper.enableQA = this.configuration.getQaControl();
        MobbScanDetectionEngineHelper.returnUnCroppedImage = this.configuration.getReturnUncroppedImage();

        MobbScanDetectionEngineHelper.checkDocumentLightness = this.configuration.getCheckDocumentLightness();
        MobbScanDetectionEngineHelper.checkDocumentPosition = this.configuration.getCheckDocumentPosition();
        MobbScanDetectionEngineHelper.checkDocumentSparkles = this.configuration.getCheckDocumentSparkles();

        MobbScanDetectionEngineHelper.checkFacialMask = this.configuration.getCheckFacialMask();
        MobbScanDetectionEngineHelper.checkFacialPosition = this.configuration.getCheckFacialPosition();
        MobbScanDetectionEngineHelper.checkFacialLightness = this.configuration.getCheckFacialLightness();
        MobbScanDetectionEngineHelper.checkFacialFocusLevel = this.configuration.getCheckFacialFocus();
        // Continues with the three-argument initialization after the flags are set, so the engine
        // flags are in place before assets are copied.
        initAPI(licenseId, context, licenseStatusListener);
    }

    /**
     * Inits the Mobb Scan API using the provided license id. For greater security use
     * the initialization method providing stream objects containing the license and key
     * files.
     *
     * @param licenseId License id key to be used to init the API
     * @param context   Context needed to init the API
     */
    public void initAPI(String licenseId, Context context, final LicenseStatusListener listener) {
        // initialize resets the API to uninitialized. apiInitialized becomes true only in the
        // license callback, so calls made before that callback throw from checkInitialized.
        initialize(context);
        initLicense(licenseId, null, null, listener);
    }

    public void initAPI(String licenseId, InputStream streamLicense, InputStream streamKey, Context context,
                        LicenseStatusListener listener) {
        // With license and key streams, the license is checked from the streams instead of by id.
        initialize(context);
        initLicense(licenseId, streamLicense, streamKey, listener);
    }

    public void initAPI(String licenseId, InputStream streamLicense, InputStream streamKey, Context context,
                        LicenseStatusListener listener, MobbScanConfiguration configuration) {
        // This overload copies only the false-positive, QA and uncropped-image flags; the
        // lightness, position, sparkle and facial check fields keep their previous static values.
        this.configuration = configuration;
        MobbScanDetectionEngineHelper.falsePositiveRejection = configuration.getFalsePositiveControl();
        MobbScanDetectionEngineHelper.enableQA = configuration.getQaControl();
        MobbScanDetectionEngineHelper.returnUnCroppedImage = configuration.getReturnUncroppedImage();
        initialize(context);
        initLicense(licenseId, streamLicense, streamKey, listener);
    }

    public boolean isApiInitializationDone() {
        return apiInitialized;
    }

    public Boolean isBackButtonUnattendedVisible() {
        // Returns false when no configuration was given.
        if (configuration != null) {
            return configuration.getBackButtonUnattendedVisible();
        } else {
            return false;
        }
    }

    /**
     * Get the current debug mode status
     *
     * @return true if debug mode is enabled or false otherwise
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isOneSideDocument(MobbScanDocumentType documentType) {
        return DocumentTypeChecker.isSupportedType(documentType);
    }

    public boolean isScanPDF417CodeOnDetectionStep() {
        return pdf417DetectionStep;
    }

    /**
     * Does nothing unless the unattended video engine exists and is an ApiEngineCamera.
     */
    public void mirrorCamera() {
        if (EnginesManager.getInstance().getUnattendedVideoEngine() != null && EnginesManager.getInstance().getUnattendedVideoEngine() instanceof ApiEngineCamera) {
            ApiEngineCamera engineCamera = (ApiEngineCamera) EnginesManager.getInstance().getUnattendedVideoEngine();
            engineCamera.mirrorCamera();
        }
    }

    /**
     * EventBus handler called on the posting thread; it forwards PDF417 feedback to the configured
     * listener with a null error.
     */
    public void onEvent(PDF417DetectionFeedbackEvent event) {
        Log.d("MobbScan", "PDF417 detection feedback event. Result = " + event.getResult());
        if (pdf417DetectionListener != null) {
            pdf417DetectionListener.onPDF417Detection(event.getResult(), event.getResultData(), null);
        }
    }

    /**
     * Releases all the resources allocated by the API.
     */
    public void release() {
        // Throws when the object never passed the license check. The resets below affect only this
        // object; its listeners and EventBus registration stay with it.
        checkInitialized();

        frontDocument = null;
        backDocument = null;

        apiInitialized = false;

        if (context != null) {
            context = null;
        }
        if (license != null) {
            // The license is released before the static reference is dropped; the next getInstance
            // returns a new object that needs initAPI again.
            license.release();
        }
        instance = null;
    }

    /**
     * Starts a scan operation.
     *
     * @param scanOperation Operation type used to work on scanning
     * @param callback      Interface containing the callback to be executed after scanning operation
     */
    public void scan(final ScanOperation scanOperation, IDDocumentDetectionListener callback) {
        // Passes no scan listener, so the documentScanListener stored by an earlier call keeps
        // receiving scan results.
        scan(scanOperation, callback, null);
    }

    /**
     * Stores scanId and the listener before checking, then reports ERROR when the API state check
     * fails or the image is null; otherwise it scans the bitmap.
     */
    public void scanDocument(MobbScanDocumentSide side, String mobbScanScanId, Bitmap documentImage, IDDocumentScanListener callback) {
        checkInitialized();
        scanId = mobbScanScanId;
        documentScanListener = callback;
        MobbScanAPIError error = checkApiState();
        if ((error != null && callback != null) || documentImage == null) {
            callback.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            return;
        } else {
            // With a null path, ONLINE mode first writes the bitmap to scannedData/<side>.png.
            scanSideWithImage(side, null, documentImage);
        }
    }

    /**
     * Scans an existing image file for one side; in ONLINE mode the path is used as given.
     */
    public void scanDocument(MobbScanDocumentSide side, String mobbScanScanId, String imagePath, IDDocumentScanListener callback) {
        checkInitialized();
        scanId = mobbScanScanId;
        documentScanListener = callback;
        MobbScanAPIError error = checkApiState();
        if (error != null && callback != null) {
            callback.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
        } else {
            scanSideWithImage(side, imagePath, null);
        }
    }

    /**
     * Both bitmaps are required; they are stored through BitmapStorage and scanned together.
     */
    public void scanDocument(String mobbScanScanId, Bitmap frontImage, Bitmap backImage, IDDocumentScanListener callback) {
        checkInitialized();
        scanId = mobbScanScanId;
        documentScanListener = callback;
        MobbScanAPIError error = checkApiState();
        if ((error != null && callback != null) || frontImage == null || backImage == null) {
            callback.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
        } else {
            scanBothSidesImages(null, frontImage, null, backImage);
        }
    }

    /**
     * Sets the {@link FaceAcquisitor} listener used by the face detector activities
     *
     * @param activityFaceAcquisitorListener the listener
     */
    public void setActivityFaceAcquisitorListener(FaceAcquisitorListener activityFaceAcquisitorListener) {
        // Stores into faceDetectorActivityListener, the field that handleFaceDetected prefers;
        // activityFaceAcquisitorListener is set separately in startFaceValidation.
        this.faceDetectorActivityListener = activityFaceAcquisitorListener;
    }

    public void setActivityVideoAcquisitorListener(VideoAcquisitorListener activityVideoAcquisitorListener) {
        this.activityVideoAcquisitorListener = activityVideoAcquisitorListener;
    }

    /**
     * Sets the scanning mode for the API calls
     *
     * @param apiMode API calls scanning mode
     */
    public void setApiMode(MobbScanAPIMode apiMode) {
        // Read when each call runs, so it affects only later requests.
        this.apiMode = apiMode;
    }

    /**
     * Set the base URL to be used on the scanning requests. Only needed
     * if you're running the API in online mode.
     *
     * @param baseUrl the URL of the service
     */
    public void setBaseUrl(String baseUrl) {
        // When the mobbscan.baseUrl system property is present, it overrides the argument.
        baseUrl = System.getProperty("mobbscan.baseUrl", baseUrl);
        // Adds a trailing slash, then appends mobbscan/ unless the path already ends in /mobbscan/
        // or /mobbscan-agent/. For example "srv/api" becomes "srv/api/mobbscan/", and
        // "srv/mobbscan" becomes "srv/mobbscan/".
        if(baseUrl.endsWith("/"))
            this.baseUrl = baseUrl;
        else {
            this.baseUrl = baseUrl + "/";
        }

        if (!this.baseUrl.endsWith("/mobbscan/") && !this.baseUrl.endsWith("/mobbscan-agent/"))
            this.baseUrl += "mobbscan/";
    }

    public void setCameraActivityIdDocumentDetectionListener(IDDocumentDetectionListener cameraActivityIdDocumentDetectionListener) {
        this.cameraDetectionListener = cameraActivityIdDocumentDetectionListener;
    }

    /**
     * Set a context to the API. It's needed to perform some operations.
     * The context is set automatically on initialization of the API
     *
     * @param context The Context to be used
     */
    public void setContext(Context context) {
        // initialize overwrites it on each initAPI.
        this.context = context;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDnnDetection(boolean dnnDetection) {
        // Read by initialize, so set it before initAPI.
        this.dnnDetection = dnnDetection;
    }

    public void setDocumentDetectionTrack(MobbScanDocumentDetectionTrack documentDetectionTrack) {
        // A non-null track makes document detection run inside the caller's view; scanDocument and
        // scanMrzOperation clear it again.
        this.documentDetectionTrack = documentDetectionTrack;
    }

    public void setFaceDetectionFeedbackListener(final FaceDetectionFeedbackListener faceDetectionFeedbackListener) {
        this.faceDetectionFeedbackListener = faceDetectionFeedbackListener;
    }

    public void setFaceDetectionTrack(MobbScanDetectionTrack faceDetectionTrack) {
        // A non-null track makes face flows run inside the caller's view; VIDEO_FINISHED and
        // cancelScanning clear it.
        this.faceDetectionTrack = faceDetectionTrack;
    }

    /**
     * Enable or disable false positive rejection filter.
     *
     * @param enable true to enable the rejection false positive feature, false to disable it
     */
    @Deprecated
    public void setFalsePositiveRejection(boolean enable) {
        // Writes the static flag directly, so it applies process-wide, and the next initAPI with a
        // configuration overwrites it.
        MobbScanDetectionEngineHelper.falsePositiveRejection = enable;
    }

    /**
     * Sets the face video fixed orientation.
     *
     * @param fixedMode The {@link FixedMode}
     */
    public void setFixedMode(FixedMode fixedMode) {
        // Only LANDSCAPE changes behaviour, in startFaceVideo.
        this.fixedMode = fixedMode;
    }

    public void setIdDocumentDetectionFeedbackListener(IDDocumentDetectionFeedbackListener idDocumentDetectionFeedbackListener) {
        // Receives document feedback states; VIDEO_STARTED notifications also depend on this
        // listener being set.
        this.documentDetectionFeedbackListener = idDocumentDetectionFeedbackListener;
    }

    /**
     * Set the video listener of the request.
     *
     * @param videoCapturerListener listener from VideoAcquisitorListener
     */
    public void setMobbScanVideoAcquisitorListener(VideoAcquisitorListener videoCapturerListener) {
        this.mobbScanVideoAcquisitorListener = videoCapturerListener;
    }

    public void setMobbScanViewDismissed(MobbScanViewDismissed mobbScanViewDismissed) {
        this.viewDismissedListener = mobbScanViewDismissed;
    }

    public void setMobbScanViewPresented(MobbScanViewPresented mobbScanViewPresented) {
        this.viewPresentedListener = mobbScanViewPresented;
    }

    public void setValidationCheckListener(ValidationCheckListener validationCheckListener) {
        this.validationCheckListener = validationCheckListener;
    }

    /**
     * Sends no scanId, so the server assigns one; operationMode and the document type must be
     * non-null.
     */
    public void startScan(MobbScanDocumentType mobbScanDocumentType, MobbScanOperationMode operationMode, ScanStartListener listener) {
        HttpParams params = new HttpParams();
        params.put("licenseId", getInstance().licenseId);
        params.put("operationMode", operationMode.toString());
        params.put("documentType", mobbScanDocumentType.toString());
        params.put("clientVersion", getInstance().getClientVersion());

        startScanRequest(mobbScanDocumentType, operationMode, params, listener);
    }

    public void startUnattendedVideo(String scanId, VideoUnattendedFinishedListener unattendedFinishedListener) {
        // Uses a timeout of 180.
        startUnattendedVideo(scanId, 180, unattendedFinishedListener);
    }

    public void startUnattendedVideo(String scanId, int timeout, VideoUnattendedFinishedListener unattendedFinishedListener) {
        // Accepts 61 to 300 inclusive: 60 throws and 61 passes; 300 passes and 301 throws.
        if (timeout <= 60 || timeout > 300) {
            throw new IllegalStateException("Timeout should be between 1 and 5 minutes.");
        }
        registerEventBus();
        // While this listener is set, sendValidation and cancelScanning keep the EventBus
        // registration until the video result arrives.
        this.unattendedFinishedListener = unattendedFinishedListener;
        Intent intent = new Intent(context, UnattendedActivity.class);
        intent.putExtra("SCAN_ID", scanId);
        // documentType and operationMode come from startScanRequest, which must run first.
        intent.putExtra("DOCUMENT_TYPE", documentType.getValue());
        intent.putExtra("OPERATION_MODE", operationMode.toString());
        intent.putExtra("TIMEOUT", timeout);
        context.startActivity(intent);
    }

    /**
     * Reports a detection error when the API state is bad and returns without setting up
     * recording.
     */
    public void startUnattendedVideoDetectingForView(View viewToMount, String scanId, RecordingVideoStartedListener videoStartedListener) {
        checkInitialized();

        MobbScanAPIError error = checkApiState();
        // When both listeners exist, the error goes only to the document detection listener.
        if (error != null) {
            if (documentDetectionListener != null) {
                documentDetectionListener.onIDDocumentDetected(MobbScanDetectionResult.ERROR, null, error);
            } else if (videoStartedListener != null) {
                videoStartedListener.onVideoStarted(VideoUnattendedResult.ERROR, error);
            }
            return;
        }

        if (videoStartedListener != null) {
            // Only a non-null listener replaces the stored one, so an earlier listener keeps
            // receiving VIDEO_STARTED and unattended errors.
            this.recordingStartedListener = videoStartedListener;
        }

        // Registered before the engines start, so detection events and unattended errors reach
        // onEvent.
        registerEventBus();
        try {
            // The unattended video engine is loaded by class name, and its constructor receives
            // licenseId, baseUrl and the view; reflection failures are rethrown as unchecked
            // exceptions.
            Class<?> autoVideoRecorderClass = Class.forName("com.renrolia.mobbscan.mobbscanvideoandroid.engines.UnattendedVideo");
            Constructor<?> constructor = autoVideoRecorderClass.getConstructor(String.class, String.class, ViewGroup.class);
            constructor.newInstance(licenseId, baseUrl, viewToMount);

            EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.UNATTENDED_VIDEO);
            DocumentDetectionFeedback feedback = createDocumentFeedback();
            EnginesManager.getInstance().setDetectionFeedbackListener(feedback);
            // Starts with no side; documentType comes from startScanRequest.
            EnginesManager.getInstance().start(null, documentType, scanId);

        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public void stopUnattendedVideo(RecordingVideoFinishedListener recordingFinishedListener) {
        stopUnattendedVideo(recordingFinishedListener, true);
    }

    /**
     * saveVideo is unboxed, so it must not be null. Saving is requested through AgentService
     * before the engine stops.
     */
    public void stopUnattendedVideo(RecordingVideoFinishedListener recordingFinishedListener, Boolean saveVideo) {
        this.recordingFinishedListener = recordingFinishedListener;
        if (saveVideo) {
            AgentService.getInstance(baseUrl).saveVideo(recordingFinishedListener);
        }
        EnginesManager.getInstance().stopVideoUnattended();
    }

    //Deactivate this method
    public void takePhoto(OnPictureTakenListener onPictureTakenListener) {
        throw new IllegalStateException("Method disabled");
    }

    public void unattendedVideoSwitchCamera() {
        // Does nothing unless the unattended engine is an ApiEngineCamera.
        if (EnginesManager.getInstance().getUnattendedVideoEngine() != null && EnginesManager.getInstance().getUnattendedVideoEngine() instanceof ApiEngineCamera) {
            ApiEngineCamera engineCamera = (ApiEngineCamera) EnginesManager.getInstance().getUnattendedVideoEngine();
            engineCamera.switchCamera();
        }
    }

    public boolean usingDnnDetection() {
        return dnnDetection;
    }

    /**
     * Online, only FACE validation does anything: it starts validateFace in DEFAULT mode with no
     * capture listener. Offline, the call answers at once with NOT_CHECKED and
     * NOT_AVAILABLE_IN_OFFLINE_MODE.
     */
    public void validate(final String validationId, MobbScanValidationType validationType,
                         final ValidationCheckListener callback) {

        checkInitialized();
        // Stored before the mode check, so it also becomes the listener for later sendValidation
        // results.
        this.validationCheckListener = callback;
        if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {
            if (MobbScanValidationType.FACE == validationType) {
                logger.warn("This option is deprecated and will be removed in future releases. Please use validateFace method instead");
                validateFace(validationId, null, null,
                        MobbScanFaceValidationMode.DEFAULT, null, callback);
            }
        } else {
            callback.onValidationChecked(MobbScanValidationState.NOT_CHECKED, new MobbScanValidationResultData(),
                    new MobbScanAPIError(MobbScanAPIErrorCode.NOT_AVAILABLE_IN_OFFLINE_MODE));
        }
    }

    private void checkInitialized() {
        // Guards the public entry points until the license callback has set apiInitialized.
        if (!apiInitialized) {
            throw new IllegalStateException("API not initialized. Please call initAPI method first");
        }
    }

    /**
     * Tests conditions in this order and returns the first failure: missing context, no rear
     * camera, no autofocus while checkAutoFocus is on, no license result, then a result other than
     * VALID or GRACE_PERIOD. A device without autofocus is therefore reported as
     * DEVICE_NOT_COMPATIBLE even when the license is also invalid. Null means the API is usable.
     */
    private MobbScanAPIError checkApiState() {

        MobbScanAPIError error = null;
        if (context == null) {
            error = new MobbScanAPIError(MobbScanAPIErrorCode.API_NOT_INITIALIZED_ERROR);
        } else if (!hasRearCamera()) {
            error = new MobbScanAPIError(MobbScanAPIErrorCode.DEVICE_NOT_COMPATIBLE);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "Rear camera required");
            error.setExtraInfo(extras);
        } else if (!hasAutoFocusCamera() && checkAutoFocus) {
            error = new MobbScanAPIError(MobbScanAPIErrorCode.DEVICE_NOT_COMPATIBLE);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "Auto focus camera required");
            error.setExtraInfo(extras);
        } else if (licenseResult == null) {
            error = new MobbScanAPIError(MobbScanAPIErrorCode.LICENSE_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "License is not initialized");
            error.setExtraInfo(extras);
        } else if (!(licenseResult == MobbScanLicenseResult.VALID ||
                licenseResult == MobbScanLicenseResult.GRACE_PERIOD)) {
            // A license that is still UNCHECKED also lands here and is reported as LICENSE_ERROR,
            // with its status in errorDetails.
            error = new MobbScanAPIError(MobbScanAPIErrorCode.LICENSE_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "License status = " + licenseResult.toString());
            error.setExtraInfo(extras);
        } else if (licenseResult == MobbScanLicenseResult.UNCHECKED) {
            error = new MobbScanAPIError(MobbScanAPIErrorCode.API_NOT_INITIALIZED_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "License is still unchecked");
            error.setExtraInfo(extras);
        }

        if (error != null) {
            // Logged on every failing check, whoever the caller is.
            Log.e("MobbScan", "MobbScan API Error = " + error.toString());
        }

        return error;
    }

    final String generateUuid() {
        // Random UUID used as the scanId of offline scans.
        return UUID.randomUUID().toString();
    }

    private void beginDocumentDetection(MobbScanDocumentSide side, ScanOperationMRZ.SCAN_MRZ_MODE mode,
                                        IDDocumentDetectionListener callback) {
        // A null callback throws before anything is stored.
        if (callback == null) {
            throw new IllegalStateException();
        }

        this.documentDetectionListener = callback;

        // Kept when already set, so a wrapper installed by scanDocument or scanMrzOperation is not
        // replaced.
        if (cameraDetectionListener == null) {
            cameraDetectionListener = callback;
        }

        // Check API initialization state

        checkInitialized();

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            // Errors on this path are reported synchronously on the caller's thread.
            callback.onIDDocumentDetected(MobbScanDetectionResult.ERROR, null, error);
            return;
        }

        registerEventBus();
        // Uses the current scanId field, which startScan or a scan call must have set.
        startDocumentDetection(side, scanId, mode, null);
    }

    /**
     * Creates face-video under the files directory if needed and returns a
     * VID_<yyyyMMdd_HHmmss>.mp4 file there. The name has one-second resolution, so two recordings
     * started in the same second share a path.
     */
    private File createFaceVideoFile() {
        File videoDirectory = new File(getInstance().getUserDataDirectoryPath("face-video"));
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoTitle = "VID_" + timeStamp;
        if (!videoDirectory.exists()) {
            videoDirectory.mkdirs();
        }
        return new File(videoDirectory.getPath() + File.separator + videoTitle + ".mp4");
    }

    /**
     * Maps the operation mode and the stored sides to a result. SCAN_BOTH_SIDES gives COMPLETED
     * with both sides and PENDING_OTHER_SIDE otherwise; SCAN_ONLY_FRONT and SCAN_ONLY_BACK give
     * COMPLETED when their side exists; any other case, including a null mode, gives ERROR. For
     * example, SCAN_ONLY_FRONT with only a back document gives ERROR.
     */
    private MobbScanScanResult computeScanResult() {
        MobbScanScanResult result = MobbScanScanResult.ERROR;
        if (operationMode == MobbScanOperationMode.SCAN_BOTH_SIDES) {
            if (frontDocument != null && backDocument != null) {
                result = MobbScanScanResult.COMPLETED;
            } else {
                result = MobbScanScanResult.PENDING_OTHER_SIDE;
            }
        } else if (operationMode == MobbScanOperationMode.SCAN_ONLY_FRONT && frontDocument != null) {
            result = MobbScanScanResult.COMPLETED;
        } else if (operationMode == MobbScanOperationMode.SCAN_ONLY_BACK && backDocument != null) {
            result = MobbScanScanResult.COMPLETED;
        }

        // Each call that yields COMPLETED records a usage on the license, so this method has a
        // side effect.
        if (result == MobbScanScanResult.COMPLETED) {
            license.addUsage(true);
        }

        return result;
    }

    private void setFaceListener(final FaceAcquisitorListener faceListener) {
        // Built-in face activities go to faceDetectorActivityListener; anything else, including
        // null, becomes mobbScanFaceListener.
        boolean isFaceDetectorActivity = faceListener instanceof MobbScanFaceDetectorActivity;
        if (!isFaceDetectorActivity && !(faceListener instanceof MobbScanFaceVideoDetectorActivity)
                && !(faceListener instanceof LandscapeMobbScanFaceVideoDetectorActivity)) {
            this.mobbScanFaceListener = faceListener;
        } else if (!isFaceDetectorActivity && !(faceListener instanceof MobbScanFaceVideoDetectorActivity)
                && !(faceListener instanceof LandscapeMobbScanFaceVideoDetectorActivity)) {
            final FaceAcquisitorListener previousListener = mobbScanFaceListener;
            this.mobbScanFaceListener = new FaceAcquisitorListener() {
                @Override
                public void onFaceAcquired(final MobbScanFaceAcquisitorResult result, final MobbScanFaceAcquisitorData data,
                                           final MobbScanAPIError error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onFaceAcquired: " + result.name());
                            faceDetectionTrack = null;
                            faceDetectionFeedbackListener = null;
                            faceListener.onFaceAcquired(result, data, error);
                            previousListener.onFaceAcquired(result, data, error);
                        }
                    });
                }
            };
        } else {
            this.faceDetectorActivityListener = faceListener;
        }
    }

    /**
     * Reports NOT_CHECKED with UNEXPECTED_ERROR and a note about disk space;
     * validationCheckListener must be set.
     */
    private void reportFaceStorageError() {

        logger.warn("Problem storing face images to perform facial matching.");
        final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
        Map<String, String> extras = new HashMap<>();
        extras.put("errorDetails", "Problem managing face images to perform facial recognition. Please check you have enough disk space available");
        error.setExtraInfo(extras);
        validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
    }

    /**
     * Notifies each stored listener with SCANNING_PROCESS_CANCELLED and clears the face track and
     * feedback listener. Document detection and scan notifications unregister from EventBus;
     * otherwise the registration is dropped only when no unattended video awaits its result.
     */
    private void cancelScanning() {
        final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.SCANNING_PROCESS_CANCELLED);
        if (getInstance().documentDetectionListener != null) {
            getInstance().documentDetectionListener.onIDDocumentDetected(MobbScanDetectionResult.ERROR, null, error);
            unregisterEventBus();
        }
        if (getInstance().documentScanListener != null) {
            getInstance().documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            unregisterEventBus();
        }
        if (getInstance().validationCheckListener != null) {
            getInstance().validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
        }
        if (getInstance().mobbScanFaceListener != null) {
            faceDetectionFeedbackListener = null;
            faceDetectionTrack = null;
            getInstance().mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
        }
        if (unattendedFinishedListener == null) {
            unregisterEventBus();
        }
    }


    /**
     * Reports false without a context; otherwise asks PackageManager for the autofocus feature.
     */
    private boolean hasAutoFocusCamera() {
        if (context != null) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        } else {
            return false;
        }
    }

    /**
     * Uses the legacy Camera API. Zero cameras, or only front-facing ones, give false.
     */
    private boolean hasRearCamera() {
        int numCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unregisters first, then maps ANTISPOOFING_ERROR to NOT_VALID and other codes to NOT_CHECKED;
     * validationCheckListener must be set.
     */
    private void handleFaceError(MobbScanAPIError error) {
        logger.warn("Error capturing faces. Error: " + error.getErrorCode());
        unregisterEventBus();
        switch (error.getErrorCode()) {
            case ANTISPOOFING_ERROR:
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_VALID, null, error);
                break;
            default:
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
                break;
        }
    }

    /**
     * Appends in order the selfie path, the document face and the full document image. With a
     * document image and an engine this gives three paths; without a document image, only the
     * selfie. With no engine, the uncropped document is saved as the face as well, and a failed
     * save drops its entry.
     */
    private void addDocumentImages(List<String> imagesPaths, String faceNowPath, Bitmap documentImage) {
        imagesPaths.add(faceNowPath);
        if (documentImage != null) {
            Bitmap documentFaceImage = documentImage;
            if (documentEngine != null) {
                documentFaceImage = documentEngine.detectAndCropFace(documentImage);
            }
            // Names combine the current millisecond time with distinct prefixes, so the face and
            // the full image do not overwrite each other.
            String documentFacePath = getInstance().getContext().getFilesDir() + File.separator + "DOCUMENT-FACE-" + System.currentTimeMillis() + ".jpg";

            if (CameraImageUtils.saveBitmap(documentFaceImage, documentFacePath, Bitmap.CompressFormat.JPEG, 100)) {
                imagesPaths.add(documentFacePath);
            }

            String documentImagePath = getInstance().getContext().getFilesDir() + File.separator + "DOCUMENT-IMAGE-" + System.currentTimeMillis() + ".jpg";
            if (CameraImageUtils.saveBitmap(documentImage, documentImagePath, Bitmap.CompressFormat.JPEG, 100)) {
                imagesPaths.add(documentImagePath);
            }
        }
    }

    /**
     * Deletes the files directly inside scannedData and leaves the directory itself; needs a
     * context.
     */
    private void clearScannedData() {
        File scannedData = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
        if (scannedData.exists()) {
            File[] files = scannedData.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Existing files are kept, so updated assets do not replace them; a partly written file from a
     * failed copy is deleted, so a later run copies it again. The directory is created only after
     * the asset opens.
     */
    private void copyAssetFile(String targetPath, String assetFileName) {
        String targetFilePath = targetPath + assetFileName;
        if (!new File(targetFilePath).exists()) {
            // The asset name must contain a dot, because this log message cuts off its extension.
            Log.d("MobbScan", "Copying resources. File = " + assetFileName.substring(0, assetFileName.lastIndexOf('.')));
            try (InputStream is = context.getAssets().open(assetFileName)) {
                // A failed mkdirs is only logged; opening the output file then fails with an
                // IOException, which the catch handles.
                if (!new File(targetPath).exists() && !new File(targetPath).mkdirs()) {
                    Log.e("MobbScan", "Error copying resource. Cannot create directory path = " + targetPath);
                }
                try (FileOutputStream os = new FileOutputStream(targetFilePath)) {
                    byte[] buffer = new byte[1024];
                    int read;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                    while ((read = is.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                    os.flush();
                }
            } catch (IOException e) {
                Log.e("MobbScan", "Error copying resources = " + e.getMessage(), e);
                new File(targetFilePath).delete();
            }
        }
    }

    /**
     * Copies seven detector assets into files/detector, with the trained data in its tessdata
     * subfolder; each asset is skipped if it is already present.
     */
    private void copyDetectorResources() {
        String path = getUserDataDirectoryPath("detector") + File.separator;

        // Copy the detector assets to local storage
        String tesseractDataPath = getUserDataDirectoryPath("detector") + File.separator + "/tessdata" + File.separator;
        copyAssetFile(path, "haarcascade_frontalface_default.xml");
        copyAssetFile(path, "haarcascade_mcs_mouth.xml");
        copyAssetFile(path, "trained_classifierNM1.xml");
        copyAssetFile(path, "trained_classifierNM2.xml");
        copyAssetFile(tesseractDataPath, "dni.traineddata");
        copyAssetFile(path, "opencv_face_detector_uint8.pb");
        copyAssetFile(path, "opencv_face_detector.pbtxt");

    }

    /**
     * Sends the captured images to the server to be validated and sends back the callback.
     */
    private void sendValidation(final String scanId, final MobbScanValidationType validationType,
                                final List<String> images, IDDocument idDocument,
                                String validationScore, String initials, String expeditionDate) {

        // Builds a multipart request: license, scan id, optional score, validation type, optional
        // document JSON, and one images_<i> file per path in list order.
        HttpParams params = new HttpParams();
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", scanId);
        if (validationScore != null) {
            params.put("score", validationScore);
        }
        params.put("validationType", validationType.toString());
        if (idDocument != null) {
            String document = documentToJson(idDocument);
            params.put("document", document);
        }

        String faceNowPath = null;
        try {
            for (int i = 0; i < images.size(); i++) {
                String imagePath = images.get(i);
                File imageFile = new File(imagePath);
                params.put("images_" + i, imageFile);
                // The path containing the string form of FACE_NOW is remembered, so the result can
                // carry the decoded selfie.
                if (imagePath.contains(MobbScanImageType.FACE_NOW.toString())) {
                    faceNowPath = imagePath;
                }
            }
        } catch (FileNotFoundException e) {
            // A missing image file stops the call before any request is sent; the error reaches
            // validationCheckListener when one is set.
            Log.e("Validation", "Problem with selfie image. Ex: " + e.getMessage());
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "Problem with the capture selfie image");
            final MobbScanAPIError mobbScanAPIError = new MobbScanAPIError(MobbScanAPIErrorCode.UNEXPECTED_ERROR, extras);

            if (validationCheckListener != null) {
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, mobbScanAPIError);
            }

            return;
        }

        final String fFaceNowPath = faceNowPath;

        MobbRestClient client = MobbRestClient.getInstance(90, 90, 90);
        String url = getInstance().baseUrl + "validate.json";
        // Results go to the validationCheckListener field read when the response arrives, so a
        // later call that replaces the field also receives this result.
        client.post(url, params, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                Log.e(TAG, e.getMessage());
                if (validationCheckListener != null) {
                    validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR));
                }
            }

            @Override
            public void onSuccess(final String content, final int statusCode) {
                final ApiErrorParser errorParser = new ApiErrorParser();
                try {
                    JSONObject jsonResponse = new JSONObject(content);
                    MobbScanAPIError error = errorParser.parseErrorResponse(jsonResponse);
                    if (error != null) {
                        logger.warn("Error validating the data at server. Code: " + error.getErrorCode());
                    }
                    if (validationCheckListener != null) {
                        MobbScanValidationState validation = MobbScanValidationState.NOT_CHECKED;
                        // Face validations read the state in faceMatching.result. Other types
                        // read the "validation" field. Missing fields leave NOT_CHECKED.
                        if (MobbScanValidationType.FACE == validationType) {
                            if (jsonResponse.has("faceMatching")) {
                                JSONObject faceMatching = jsonResponse.getJSONObject("faceMatching");
                                if (faceMatching.has("result")) {
                                    validation = MobbScanValidationState.getMobbScanValidationState(faceMatching.getString("result"));
                                }
                            }
                        } else if (jsonResponse.has("validation")) {
                            validation = MobbScanValidationState.getMobbScanValidationState(jsonResponse.getString("validation"));
                        }
                        MobbScanValidationResultData validationResultData = new MobbScanValidationResultData();
                        // Decodes the selfie from disk, so the file must still exist when the
                        // response arrives; without a FACE_NOW path the bitmap is null.
                        validationResultData.setFaceBitmap(fFaceNowPath != null ? BitmapFactory.decodeFile(fFaceNowPath) : null);
                        validationCheckListener.onValidationChecked(validation, validationResultData, error);

                    }
                } catch (JSONException e) {
                    // A response that is not JSON becomes an HTTP error built from the body and
                    // status code, reported with NOT_CHECKED.
                    MobbScanAPIError apiError = errorParser.createHttpError(content, statusCode);
                    logger.warn("Error validating the data at server. Code: " + apiError.getErrorCode());
                    if (validationCheckListener != null) {
                        validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, apiError);
                    }
                }
            }
        });

        // Runs right after the request is handed to the client, not after the response; an
        // unattended video keeps the registration.
        if (unattendedFinishedListener == null) {
            unregisterEventBus();
        }
    }

    /**
     * Replaces each element in place, so the caller's list holds the mirrored copies afterwards.
     */
    private void mirrorImages(ArrayList<Bitmap> images) {
        for (int i = 0; i < images.size(); i++) {
            Bitmap image = mirrorBitmap(images.get(i));
            images.set(i, image);
        }
    }

    private Bitmap mirrorBitmap(Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) flips the image horizontally; createBitmap returns a new bitmap without
        // filtering.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(),
                srcBitmap.getHeight(), matrix, false);
    }

    private void registerEventBus() {
        // EventBus throws when the same object registers twice, so this checks first; the shared
        // instance is registered rather than this.
        if (!eventBus.isRegistered(getInstance())) {
            eventBus.register(getInstance());
        }
    }

    private void unregisterEventBus() {
        // Unregisters this object.
        eventBus.unregister(this);
    }


    /**
     * Stores the context and marks the API uninitialized with an UNCHECKED license. It then copies
     * assets and, if enabled, decrypts models on the calling thread, before the license check
     * begins.
     */
    private void initialize(Context context) {
        this.context = context;
        apiInitialized = false;
        eventBus = EventBus.getDefault();
        licenseResult = MobbScanLicenseResult.UNCHECKED;
        copyDetectorResources();

        if (dnnDetection) {
            ModelDecryptor.decryptModels(context);
        }

    }

    private void initLicense(String licenseId, InputStream streamLicense, InputStream streamKey, final LicenseStatusListener listener){
        if (licenseId != null) {
            // Trims surrounding whitespace from the stored id; a null id leaves the previous one.
            this.licenseId = licenseId.trim();
        }
        // Reads instance.context, so initialization must run on the shared instance.
        license = new MobbLicense(instance.context, AbstractLicense.MobbLicenseProduct.MOBB_SCAN, "1.5.2");
        if (streamLicense != null && streamKey != null) {
            license.configureLicense(streamLicense, streamKey, new com.renrolia.mobblicense.LicenseStatusListener() {
                @Override
                public void onLicenseStatusChecked(Date date, MobbLicenseResult mobbLicenseResult) {
                    // With streams, any checked result marks the API initialized; checkApiState
                    // then decides whether the license is usable.
                    apiInitialized = true;
                    notifyLicenseStatus(date, mobbLicenseResult, listener);
                }
            });
        } else {
            license.configureLicense(licenseId, new com.renrolia.mobblicense.LicenseStatusListener() {
                @Override
                public void onLicenseStatusChecked(Date date, MobbLicenseResult mobbLicenseResult) {
                    // With an id, only VALID marks the API initialized; GRACE_PERIOD and the other
                    // results leave checkInitialized throwing.
                    if (mobbLicenseResult == MobbLicenseResult.VALID) {
                        apiInitialized = true;
                    }
                    notifyLicenseStatus(date, mobbLicenseResult, listener);
                }
            });
        }
    }

    private void notifyLicenseStatus(Date date, MobbLicenseResult mobbLicenseResult, LicenseStatusListener callback) {
        // Stores the converted result before the callback, so checkApiState already sees it inside
        // the callback.
        this.licenseResult = convertLicenseResult(mobbLicenseResult);
        callback.onLicenseStatusChecked(licenseResult, date);
    }

    private MobbScanLicenseResult convertLicenseResult(MobbLicenseResult mobbLicenseResult) {
        // Unlisted results fall back to NOT_VALID; a null result makes the switch throw
        // NullPointerException.
        switch (mobbLicenseResult) {
            case NOT_VALID:
                return MobbScanLicenseResult.NOT_VALID;
            case EXPIRED:
                return MobbScanLicenseResult.EXPIRED;
            case GRACE_PERIOD:
                return MobbScanLicenseResult.GRACE_PERIOD;
            case VALID:
                return MobbScanLicenseResult.VALID;
            case DAYS_WITHOUT_REPORTING_OVERCOMED:
                return MobbScanLicenseResult.DAYS_WITHOUT_REPORTING_OVERCOMED;
            case NUM_DEVICES_OVERCOMED:
                return MobbScanLicenseResult.NUM_DEVICES_OVERCOMED;
            default:
                return MobbScanLicenseResult.NOT_VALID;
        }
    }

    /**
     * Starts the offline scan on the caller's thread, then scans both images on the executor and
     * delivers the output on the main thread.
     */
    private void startOfflineDocumentScan(String frontPath, String backPath) {
        initOfflineApi();
        offlineAPI.startScan(documentType);

        offlineTask = new AsyncTask<MobbScanOfflineParameters, Void, MobbScanOfflineOutput>() {
            @Override
            protected MobbScanOfflineOutput doInBackground(MobbScanOfflineParameters... mobbScanOfflineParameters) {
                MobbScanOfflineOutput output = new MobbScanOfflineOutput();
                try {
                    MobbScanOfflineParameters params = mobbScanOfflineParameters[0];
                    output = scanOfflineDocument(params.frontImagePath, params.backImagePath);
                } catch (Exception e) {
                    // The exception is logged and an empty output is returned, so the listener
                    // receives null result, data and error.
                    Log.d(TAG, "Exception in AsyncTask. ex: " + e.getMessage());
                }
                return output;
            }

            @Override
            protected void onPostExecute(MobbScanOfflineOutput output) {
                super.onPostExecute(output);
                if (documentScanListener != null) {
                    documentScanListener.onIDDocumentScanned(output.mobbScanScanResult, output.data, output.error);
                } else {
                    Log.d(TAG, "MobbScan callback is null");
                }
            }
        };

        MobbScanOfflineParameters parameters = new MobbScanOfflineParameters();
        parameters.frontImagePath = frontPath;
        parameters.backImagePath = backPath;
        offlineTask.executeOnExecutor(executor, parameters);

    }

    /**
     * Files not ending in .png are converted with an id built from "front-" and scanId; PNG files
     * pass a null id. For scanId "abc" the id is "front-abc" for either side.
     */
    private Bitmap createBitmapFromPath(String path) {
        Bitmap finalImage;
        ImageConversionUtils imageConversionUtils = new ImageConversionUtils();
        String mobbScanImagesId = "front" + "-" + scanId;

        if (!path.endsWith(".png")) {
            finalImage = imageConversionUtils.createBitmapFromFilePath(path, mobbScanImagesId);
        } else {
            finalImage = imageConversionUtils.createBitmapFromFilePath(path, null);
        }
        return finalImage;
    }

    private MobbScanOfflineOutput scanOfflineDocument(String frontPath, String backPath) {
        initOfflineApi();
        MobbScanOfflineOutput output = new MobbScanOfflineOutput();
        // startScan is called again here, on the worker thread; a false result yields
        // OFFLINE_RESOURCES_NOT_FOUND with null result and data.
        if (offlineAPI.startScan(documentType)) {
            offlineAPI.setClientVersion(getClientVersion());
            Bitmap frontBitmap = createBitmapFromPath(frontPath);
            Bitmap backBitmap = createBitmapFromPath(backPath);
            IDDocument idDocument = offlineAPI.scanDocument(scanId, frontBitmap, backBitmap, documentType, operationMode);
            // One document covers both sides, so computeScanResult sees both set and
            // SCAN_BOTH_SIDES completes.
            backDocument = frontDocument = idDocument;
            MobbScanScanResult resultStatus = computeScanResult();
            MobbScanScanResultData resultData = new MobbScanScanResultData();
            resultData.setIdDocument(idDocument);
            // Writes the configured offline images after the scan, so they come from this
            // document.
            saveImages();
            output.data = resultData;
            output.mobbScanScanResult = resultStatus;
            output.error = null;
        } else {
            output.error = new MobbScanAPIError(MobbScanAPIErrorCode.OFFLINE_RESOURCES_NOT_FOUND);
        }
        return output;
    }

    /**
     * Loads the offline module by class name once and reuses it. ClassNotFoundException and any
     * other failure become IllegalArgumentException, each with its own message.
     */
    private void initOfflineApi() {
        try {
            if (offlineAPI == null) {
                Class<?> offlineAPIClazz = Class.forName("com.renrolia.mobbscan.offline.MobbScanOfflineAPI");
                Constructor<?> apiConstructor = offlineAPIClazz.getConstructor(Context.class);
                offlineAPI = (MobbScanOfflineAPI) apiConstructor.newInstance(context);

                if (offlineAPI != null) {
                    // The PDF417 reader is passed to the module only if one exists when the module
                    // is created.
                    if (pdf417Reader != null) {
                        offlineAPI.setPDF417Reader(pdf417Reader);
                    }
                }
            }

        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to configure offline mode. Please check your gradle configuration to include the offline module");
        } catch (Exception ex) {
            throw new IllegalArgumentException("Unable to configure offline mode. An error occurred trying to load needed libraries and resources");
        }
    }

    /**
     * Creates a fresh document engine that scans after it detects, stored in documentEngine in
     * place of any earlier one.
     */
    private ApiEngine createScanEngine(boolean readPDF417) {
        documentEngine = new DetectionDocumentEngine();
        ((DetectionDocumentEngine) documentEngine).setScanAfterDetection(true);
        return documentEngine;
    }

    /**
     * Uses the second engine when one is given, else the first. Sets the FACE_DEFAULT flow and
     * starts with 0 and no video file; faceDetectionTrack must be set.
     */
    private void startFaceDetectionEngines(ApiEngine... engines) {
        ApiEngine auxEngine = engines[0];
        if (engines.length > 1) {
            auxEngine = engines[1];
        }
        EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.FACE_DEFAULT);
        EnginesManager.getInstance().addEngine(EnginesManager.EngineType.FACE_DEFAULT, auxEngine);
        EnginesManager.getInstance().addDetectionTrack(faceDetectionTrack);
        EnginesManager.getInstance().addCameraComponent(new CameraControllerImpl(context, faceDetectionTrack.getCameraViewContainer()));
        EnginesManager.getInstance().setDetectionFeedbackListener(createFaceFeedback());
        EnginesManager.getInstance().startFace(scanId, 0, null);
    }

    /**
     * Creates a FaceValidator when a validation listener exists, so the finished video goes to
     * validation. Then it registers engine, flow, track, camera, feedback and video feedback, and
     * starts recording into a new file.
     */
    private void startFaceEngines(MobbScanFaceValidationMode mode, int timeoutSeconds, ApiEngine... engines) {
        if (validationCheckListener != null) {
            unattendedCallback = new FaceValidator(baseUrl, mainHandler, validationCheckListener, mobbScanFaceListener);
        }

        if (engines.length > 1) {
            EnginesManager.getInstance().addEngine(EnginesManager.EngineType.FACE_DEFAULT, engines[1]);
        } else {
            EnginesManager.getInstance().addEngine(EnginesManager.EngineType.FACE_DEFAULT, engines[0]);
        }
        // LIVENESS_VIDEO_HEAD_MOVEMENT gets its own flow; other modes use FACE_DEFAULT.
        EnginesManager.getInstance().setEnginesFlow(getFaceFlow(mode));
        EnginesManager.getInstance().addDetectionTrack(faceDetectionTrack);
        EnginesManager.getInstance().addCameraComponent(new CameraControllerImpl(context, faceDetectionTrack.getCameraViewContainer()));
        EnginesManager.getInstance().setDetectionFeedbackListener(createFaceFeedback());
        EnginesManager.getInstance().setVideoFeedbackListener(videoFeedback);
        if (timeoutSeconds == 0) {
            // A timeout of 0 becomes 4; any other value passes unchanged.
            EnginesManager.getInstance().startFace(scanId, 4, createFaceVideoFile());
        } else {
            EnginesManager.getInstance().startFace(scanId, timeoutSeconds, createFaceVideoFile());
        }
    }

    private void startFaceFlow(MobbScanFaceValidationMode faceValidationMode, int timeoutSeconds) {
        logger.debug("doFaceDetection with face");
        startFaceVideo(faceValidationMode, timeoutSeconds);
    }

    /**
     * DEFAULT and LIVENESS_VIDEO_HEAD_MOVEMENT run here; other modes go to FaceAcquisitorFactory
     * with a null listener. Without a track an activity starts: DEFAULT opens the face detector
     * activity whatever fixedMode says, and head movement opens the landscape video activity for
     * LANDSCAPE and the portrait one otherwise. With a track, the engines start in the caller's
     * view.
     */
    private void startFaceVideo(MobbScanFaceValidationMode validationMode, int timeoutSeconds) {
        if (validationMode == MobbScanFaceValidationMode.DEFAULT ||
                validationMode == MobbScanFaceValidationMode.LIVENESS_VIDEO_HEAD_MOVEMENT) {
            registerEventBus();

            if (faceDetectionTrack == null) {
                Intent intent = new Intent(context, MobbScanFaceVideoDetectorActivity.class);

                if (getInstance().getFixedMode() == FixedMode.LANDSCAPE) {
                    intent = new Intent(context, LandscapeMobbScanFaceVideoDetectorActivity.class);
                }

                if (validationMode == MobbScanFaceValidationMode.DEFAULT) {
                    intent = new Intent(context, MobbScanFaceDetectorActivity.class);
                }

                // The activity reads the validation mode from this extra.
                intent.putExtra("VALIDATION_MODE", validationMode.toString());

                context.startActivity(intent);
            } else {
                if (validationMode == MobbScanFaceValidationMode.DEFAULT) {
                    startFaceDetectionEngines(createFaceEngine());
                } else {
                    startFaceEngines(validationMode, timeoutSeconds, createFaceEngine());
                }
            }
        } else {
            FaceAcquisitor faceAcquisitor = FaceAcquisitorFactory.create(validationMode);
            faceAcquisitor.capture(null);
        }
    }

    /**
     * Adapter that turns engine face states into public feedback results on the main thread.
     * Nothing happens, VIDEO_FINISHED included, unless a face feedback listener is set.
     */
    private FaceDetectionFeedback createFaceFeedback() {
        return new FaceDetectionFeedback() {

            @Override
            public void onNewDetectionState(final MobbScanFaceDetectionFeedbackState state,
                                            final MobbScanFaceDetectionFeedbackData feedbackData) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        MobbScanDetectionFeedbackResult result = null;
                        if (faceDetectionFeedbackListener != null && state != null) {

                            switch (state) {
                                case DETECTED:
                                    result = MobbScanDetectionFeedbackResult.FACE_DETECTED_HOLD_ON;
                                    break;
                                case DETECTING_FACE:
                                    result = MobbScanDetectionFeedbackResult.DETECTING_FACE;
                                    break;
                                case NOT_DETECTED:
                                    result = MobbScanDetectionFeedbackResult.FACE_NOT_DETECTED;
                                    break;
                                case NOT_CENTERED:
                                    result = MobbScanDetectionFeedbackResult.FACE_NOT_CENTERED;
                                    break;
                                case TOO_DARK:
                                    result = MobbScanDetectionFeedbackResult.DARK_FRAME;
                                    break;
                                case OVEREXPOSED:
                                    result = MobbScanDetectionFeedbackResult.OVEREXPOSED_FRAME;
                                    break;
                                case TOO_FAR:
                                    result = MobbScanDetectionFeedbackResult.FACE_TOO_FAR;
                                    break;
                                case OUT_OF_OVERLAY_BOUNDS:
                                    result = MobbScanDetectionFeedbackResult.FACE_OUT_OF_OVERLAY_BOUNDS;
                                    break;
                                case MOUTH_OCCLUSION:
                                    result = MobbScanDetectionFeedbackResult.MOUTH_OCCLUSION;
                                    break;
                                case VIDEO_FINISHED:
                                    // Clearing the track makes later face calls without a new
                                    // track start an activity.
                                    faceDetectionTrack = null;
                                    // With a validator, the video path, the saved document image
                                    // and the configured image types go to server validation;
                                    // without one, the video goes to the default video listener.
                                    if (unattendedCallback != null) {
                                        List<MobbScanImageType> imageTypes = null;
                                        if (configuration != null) {
                                            imageTypes = configuration.getImages();
                                        }
                                        unattendedCallback.startValidation(licenseId, scanId, feedbackData.getVideoPath(), savedDocumentImagePath, imageTypes, faceValidationMode);
                                    } else {

                                        sendVideoAcquired(feedbackData);
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // VIDEO_FINISHED and unmapped states leave result null, so no feedback
                            // is sent for them.
                            if (result != null) {
                                faceDetectionFeedbackListener.onFaceDetection(result, feedbackData);
                            }

                        }
                    }
                });


            }

            @Override
            public void onNewOrientationDetected(int orientation) {
                faceDetectionFeedbackListener.onNewOrientationDetected(orientation);
            }

        };
    }

    /**
     * Reports VIDEO_ACQUIRED to the default video listener. If the data constructor cannot find
     * the file, only a warning is logged and the listener is not called.
     */
    private void sendVideoAcquired(MobbScanFaceDetectionFeedbackData feedbackData) {
        try {
            MobbScanVideoAcquisitorData videoAcquisitorData = new MobbScanVideoAcquisitorData(feedbackData.getVideoPath());
            defaultVideoAcquisitorListener.onVideoAcquired(MobbScanVideoAcquisitorResult.VIDEO_ACQUIRED, videoAcquisitorData, null);
        } catch (FileNotFoundException e) {
            logger.warn("Could not find recorded video");
            e.printStackTrace();
        }
    }

    /**
     * Adapter that maps engine document states to public results on the main thread; states
     * without a mapping become DOCUMENT_NOT_DETECTED.
     */
    private DocumentDetectionFeedback createDocumentFeedback() {

        return new DocumentDetectionFeedback() {
            @Override
            public void onNewDetectionState(final MobbScanDocumentDetectionFeedbackState autoDetectState) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MobbScanDetectionFeedbackResult result = null;
                        if (documentDetectionFeedbackListener != null && autoDetectState != null) {
                            switch (autoDetectState) {
                                case SEARCHING_DOCUMENT:
                                    result = MobbScanDetectionFeedbackResult.SEARCHING_DOCUMENT;
                                    break;
                                case DETECTED:
                                    result = MobbScanDetectionFeedbackResult.DOCUMENT_DETECTED_HOLD_ON;
                                    break;
                                case PDF417_STILL_LOOKING:
                                    result = MobbScanDetectionFeedbackResult.PDF417_STILL_LOOKING;
                                    break;
                                case PDF417_DETECTED:
                                    result = MobbScanDetectionFeedbackResult.PDF417_DETECTED;
                                    break;
                                case DARK_FRAME:
                                    result = MobbScanDetectionFeedbackResult.DARK_FRAME;
                                    break;
                                case SPARKLY_FRAME:
                                    result = MobbScanDetectionFeedbackResult.SPARKLY_FRAME;
                                    break;
                                case OVEREXPOSED_FRAME:
                                    result = MobbScanDetectionFeedbackResult.OVEREXPOSED_FRAME;
                                    break;
                                case DOCUMENT_TOO_FAR:
                                    result = MobbScanDetectionFeedbackResult.DOCUMENT_TOO_FAR;
                                    break;
                                case DOCUMENT_OUT_OF_OVERLAY_BOUNDS:
                                    result = MobbScanDetectionFeedbackResult.DOCUMENT_OUT_OF_OVERLAY_BOUNDS;
                                    break;
                                case BAD_DOCUMENT_TD2:
                                    result = MobbScanDetectionFeedbackResult.BAD_DOCUMENT_TD2;
                                    break;
                                case BAD_DOCUMENT_TD1_FRONT:
                                    result = MobbScanDetectionFeedbackResult.BAD_DOCUMENT_TD1_FRONT;
                                    break;
                                case BAD_DOCUMENT_TD1_BACK:
                                    result = MobbScanDetectionFeedbackResult.BAD_DOCUMENT_TD1_BACK;
                                    break;
                                case BAD_DOCUMENT_TD3:
                                    result = MobbScanDetectionFeedbackResult.BAD_DOCUMENT_TD3;
                                    break;
                                case PDF417_TIMEOUT:
                                    result = MobbScanDetectionFeedbackResult.PDF417_TIMEOUT;
                                    break;
                                case VIDEO_STARTED:
                                    //UNATTENDED VIDEO
                                    result = null;
                                    break;
                                default:
                                    result = MobbScanDetectionFeedbackResult.DOCUMENT_NOT_DETECTED;
                                    break;
                            }
                            // A null result means VIDEO_STARTED, which goes to the
                            // recording-started listener; that happens only when the document
                            // feedback listener is set.
                            if (result != null) {
                                documentDetectionFeedbackListener.onIDDocumentDetection(result);
                            } else {
                                recordingStartedListener.onVideoStarted(VideoUnattendedResult.OK, null);
                            }
                        }
                    }
                });
            }

            @Override
            public void onNewOrientationDetected(final int orientation) {
                // Posted to the main thread; needs the document feedback listener.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        documentDetectionFeedbackListener.onNewOrientationDetected(orientation);
                    }
                });
            }
        };
    }

    /**
     * Without a track, a camera activity starts. With a track, engines run in the view, and the
     * PDF417 engine is added when needsBackScan holds; for example, the back side of PERIDCardV1
     * with the PDF417 step on gets both engines.
     */
    private void startDetectionWithMode(MobbScanDocumentSide side, String scanId,
                                        ScanOperationMRZ.SCAN_MRZ_MODE scanMode, List<String> validationTypes) {
        if (documentDetectionTrack == null) {
            startCameraFlow(side, scanId, scanMode, validationTypes);
        } else {
            // Perform automatic detection based on the side to scan
            if (needsBackScan(side)) {
                startDocumentEngines(side, createDocumentEngine(), createPdf417Engine());
            } else {
                startDocumentEngines(side, createDocumentEngine());
            }
        }
    }

    private boolean needsBackScan(MobbScanDocumentSide side) {
        // True only when the PDF417 step is enabled and the side is the back of PERIDCardV1,
        // COLIDCardV3 or SLVIDCardV1.
        return pdf417DetectionStep && isBackSideSpecialDocument(side);
    }

    private boolean isBackSideSpecialDocument(MobbScanDocumentSide side) {
        return (documentType.equals(MobbScanDocumentType.PERIDCardV1) && side.equals(MobbScanDocumentSide.BACK))
                || (documentType.equals(MobbScanDocumentType.COLIDCardV3) && side.equals(MobbScanDocumentSide.BACK))
                || (documentType.equals(MobbScanDocumentType.SLVIDCardV1) && side.equals(MobbScanDocumentSide.BACK));
    }

    private ApiEngine createFaceEngine() {
        // Stored in faceEngine and returned for the engine list.
        faceEngine = new DetectionFaceEngine();
        return faceEngine;
    }

    private ApiEngine createDocumentEngine() {
        // Replaces documentEngine, which detectAndCropFace and addDocumentImages later reuse.
        documentEngine = new DetectionDocumentEngine();
        return documentEngine;
    }

    private ApiEngine createPdf417Engine() throws RuntimeException {
        // Uses the current pdf417Timeout.
        return new DetectionPDF417Engine(pdf417Timeout);
    }

    /**
     * With two engines, the second is the PDF417 engine and the flow is FULL_DOCUMENT_PDF; with
     * one, the flow is FULL_DOCUMENT. Track, camera and feedback are attached before start.
     */
    private void startDocumentEngines(MobbScanDocumentSide side, ApiEngine... engines) {
        if (engines.length > 1) {
            EnginesManager.getInstance().addEngine(EnginesManager.EngineType.PDF417_ENGINE, engines[1]);
            EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.FULL_DOCUMENT_PDF);
        } else {
            EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.FULL_DOCUMENT);
        }
        EnginesManager.getInstance().addEngine(EnginesManager.EngineType.DOCUMENT_ENGINE, engines[0]);
        EnginesManager.getInstance().addDetectionTrack(documentDetectionTrack);
        EnginesManager.getInstance().addCameraComponent(
                new CameraControllerImpl(context, documentDetectionTrack.getCameraViewContainer()));
        EnginesManager.getInstance().setDetectionFeedbackListener(createDocumentFeedback());
        EnginesManager.getInstance().start(side, documentType, scanId);
    }

    /**
     * Uploads one side's image to scan/front.json or scan/back.json and handles the reply on the
     * main thread; PDF417 or MRZ document JSON is sent only with the back side.
     */
    private void sendScanRequest(final MobbScanDocumentSide side, String imagePath, String specialCodeData, final IDDocumentScanListener idDocumentScanListener) {
        HttpParams params = new HttpParams();
        String endPoint = null;
        params.put("isDocumentCropped", true);
        params.put("scanAgain", true);
        params.put("isMobileOrTablet", true);
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", getInstance().scanId);
        params.put("documentType", documentType.toString());

        if (side == MobbScanDocumentSide.BACK && specialCodeData != null) {
            params.put("document", specialCodeData);
        }

        // readFileDates also writes these dates into the file's EXIF data before upload; both
        // entries are null when that fails.
        String[] dates = readFileDates(imagePath);
        params.put("creationDateTime", dates[0]);
        params.put("modificationDateTime", dates[1]);

        File image = new File(imagePath);

        // A missing file is only logged, and the request still goes out without the image.
        try {
            switch (side) {
                case FRONT:
                    params.put("front", image);
                    endPoint = "scan/front.json";
                    break;
                case BACK:
                    params.put("back", image);
                    endPoint = "scan/back.json";
                    break;
                default:
                    break;
            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "ERROR: " + e.getMessage());
        }
        MobbRestClient client = MobbRestClient.getInstance(90, 90, 90);
        final String url = getInstance().baseUrl + endPoint;
        client.post(url, params, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                Log.e(TAG, "Error:" + e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures are reported as TIMEOUT_ERROR, and only to the stored
                        // scan listener.
                        if (documentScanListener != null) {
                            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
                            documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String content, final int statusCode) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ApiErrorParser errorParser = new ApiErrorParser();
                        try {
                            JSONObject jsonResponse = new JSONObject(content);
                            MobbScanAPIError error = errorParser.parseErrorResponse(jsonResponse);
                            // Server errors go to the stored listener, and to the passed one only
                            // when none is stored; JSON failures go only to the stored listener.
                            if (error == null) {
                                handleScanResponse(jsonResponse, side, idDocumentScanListener);
                            } else if (documentScanListener != null){
                                documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                            } else if (idDocumentScanListener != null){
                                idDocumentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                            }
                        } catch (JSONException e) {
                            MobbScanAPIError apiError = errorParser.createHttpError(content, statusCode);
                            if (documentScanListener != null) {
                                documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, apiError);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends already extracted document JSON, with an optional image of the side, to
     * scanProcess.json; replies are handled on the main thread and reported to the passed
     * listener.
     */
    private void sendScanProcessRequest(final MobbScanDocumentSide side, String imagePath, String documentJson,
                                        final IDDocumentScanListener idDocumentScanListener) {
        HttpParams params = new HttpParams();
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", getInstance().scanId);
        params.put("document", documentJson);
        if (imagePath != null) {
            // Called for its EXIF writes; the dates are not sent on this path.
            readFileDates(imagePath);
            File documentImage = new File(imagePath);
            try {
                switch (side) {
                    case FRONT:
                        params.put("imageFront", documentImage);
                        break;
                    case BACK:
                        params.put("imageBack", documentImage);
                        break;
                    default:
                        break;
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, "ERROR: " + e.getMessage());
            }
        }

        MobbRestClient client = MobbRestClient.getInstance(90, 90, 90);
        final String url = getInstance().baseUrl + "scanProcess.json";
        client.post(url, params, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                Log.e(TAG, "Error:" + e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (idDocumentScanListener != null) {
                            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
                            idDocumentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String content, final int statusCode) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final ApiErrorParser errorParser = new ApiErrorParser();
                        try {
                            JSONObject jsonResponse = new JSONObject(content);
                            MobbScanAPIError error = errorParser.parseErrorResponse(jsonResponse);
                            // The description field holds a JSON string that is parsed before the
                            // error check. If it is missing or not JSON, even a server error takes
                            // the JSONException path and becomes an HTTP error.
                            JSONObject description = new JSONObject(jsonResponse.getString("description"));
                            if (error == null) {
                                handleScanResponse(description, side, idDocumentScanListener);
                            } else if (idDocumentScanListener != null) {
                                idDocumentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                            }
                        } catch (JSONException e) {
                            MobbScanAPIError apiError = errorParser.createHttpError(content, statusCode);
                            if (idDocumentScanListener != null) {
                                idDocumentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, apiError);
                            }
                        }
                    }
                });
            }
        });
    }

    private EnginesManager.Flow getFaceFlow(MobbScanFaceValidationMode mode) {
        EnginesManager.Flow flow = EnginesManager.Flow.FACE_DEFAULT;
        if (mode == MobbScanFaceValidationMode.LIVENESS_VIDEO_HEAD_MOVEMENT) {
            flow = EnginesManager.Flow.FACE_LIVENESS_VIDEO_HEAD;
        }

        return flow;
    }

    /**
     * Scans the back side of an MRZ document through scan/back.json. The regex quotes bare values
     * after a colon, so "age":30 becomes "age":"30", while values already in quotes stay as they
     * are.
     */
    private void sendMrzScan(DocumentOutcome documentOutcome, Bitmap image, IDDocument document) {
        MobbScanDocumentSide side = MobbScanDocumentSide.BACK;
        sendScanRequest(side, saveDocumentBitmap(image, side),
                documentToJson(document).replaceAll("([a-zA-Z0-9-\"]+):([a-zA-Z0-9-_.]+)", "$1:\"$2\""),
                documentScanListener);
    }

    /**
     * Sends the parsed MRZ document to scanProcess.json as the back side, without the quoting that
     * sendMrzScan applies.
     */
    private void sendDocumentScan(AbstractDetectionResult data, Bitmap image, IDDocument idDocument) {
        MobbScanDocumentSide side = MobbScanDocumentSide.BACK;
        sendScanProcessRequest(side, saveDocumentBitmap(image, side), documentToJson(idDocument), documentScanListener);
    }

    /**
     * Writes JPEG data at quality 100 under the name scannedData/<side>.png, replacing an earlier
     * file for that side. A failed write is printed, and the path is returned anyway.
     */
    private String saveDocumentBitmap(Bitmap image, MobbScanDocumentSide side) {
        File storageDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            Log.d("MobbScan", "failed to create directory");
        }
        String imagePath = storageDir.getPath() + File.separator + side + ".png";
        try (OutputStream outputStream = new FileOutputStream(imagePath)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Wraps the document as description, code and document entries; a HashMap gives the keys no
     * fixed order. HTML escaping is off, so characters such as < and = stay literal instead of
     * becoming unicode escapes.
     */
    private String documentToJson(IDDocument document) {
        HashMap<String, Object> response = new HashMap<>();
        response.put("description", "SCAN_DOCUMENT_SUCCESS");
        response.put("code", "OK");
        response.put("document", document);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(response);
    }

    /**
     * Uses File.separator, which is "/" on Android.
     */
    private String appendSeparator(String url) {
        String path = url;
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }

        return path;
    }

    /**
     * Derives the agent URL from baseUrl: "srv/mobbscan/" becomes "srv/mobbscan-agent/", and
     * "srv/other" becomes "srv/other/mobbscan-agent" with no trailing slash. A URL that already
     * contains mobbscan-agent is kept.
     */
    private String getAgentUrl() {
        String url = appendSeparator(baseUrl);
        if (!url.contains("mobbscan-agent")) {
            if (url.contains(File.separator + "mobbscan" + File.separator)) {
                url = url.replace(File.separator + "mobbscan" + File.separator, File.separator + "mobbscan-agent" + File.separator);
            } else {
                url += "mobbscan-agent";
            }
        }

        return url;
    }

    /**
     * EventBus handler for the unattended video result. It is ignored unless an unattended
     * listener is stored, and the status is ERROR whenever the event carries an error.
     */
    public void onEvent(final MobbScanVideoDetectionResultEvent event) {
        if (unattendedFinishedListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoUnattendedResult status = VideoUnattendedResult.OK;
                    if (event.getError() != null) {
                        status = VideoUnattendedResult.ERROR;
                    }
                    unattendedFinishedListener.onFinished(status,
                            event.getMobbScanVideoDetectionResultData(),
                            event.getError());
                }
            });
        }
    }

    /**
     * A result of 0 goes to the face listener as USER_CANCELLED_ERROR and unregisters; other
     * results are ignored here.
     */
    public void onEvent(FaceDetectedEvent event) {
        if (event.getResult() == 0 && getInstance().mobbScanFaceListener != null) {
            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.USER_CANCELLED_ERROR);
            getInstance().mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, error);
            unregisterEventBus();
        }
    }

    /**
     * EventBus handler for captured face bitmaps; the activity listener takes precedence over
     * mobbScanFaceListener. Error codes map CAPTURE_ERROR to CAPTURE_FACE_ERROR, PERMISSION_NEEDED
     * to PERMISSION_ERROR, ANTISPOOFING_ERROR to itself, and anything else to
     * SCANNING_PROCESS_CANCELLED.
     */
    public void onEvent(final BitmapFaceCapturedEvent event) {
        Log.d(TAG, "onEvent(BitmapFaceCapturedEvent)");
        if (activityFaceAcquisitorListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (event.getErrorCode() != null) {
                        switch (event.getErrorCode()) {
                            case CAPTURE_ERROR:
                                activityFaceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR));
                                break;
                            case PERMISSION_NEEDED:
                                activityFaceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.PERMISSION_ERROR));
                                break;
                            case ANTISPOOFING_ERROR:
                                activityFaceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.ANTISPOOFING_ERROR));
                                break;
                            default:
                                activityFaceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.SCANNING_PROCESS_CANCELLED));
                                break;
                        }
                    } else {
                        // Mirroring mutates the event's own list, so the list itself holds the
                        // mirrored copies from then on.
                        mirrorImages(event.getFaceBitmap());
                        MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(event.getFaceBitmap());
                        activityFaceAcquisitorListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
                    }
                }
            });
        } else if (mobbScanFaceListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (event.getErrorCode() != null) {
                        switch (event.getErrorCode()) {
                            case CAPTURE_ERROR:
                                mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR));
                                break;
                            case PERMISSION_NEEDED:
                                mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.PERMISSION_ERROR));
                                break;
                            case ANTISPOOFING_ERROR:
                                mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.ANTISPOOFING_ERROR));
                                break;
                            default:
                                mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null,
                                        new MobbScanAPIError(MobbScanAPIErrorCode.SCANNING_PROCESS_CANCELLED));
                                break;
                        }
                    } else {
                        mirrorImages(event.getFaceBitmap());
                        MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(event.getFaceBitmap());
                        mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
                    }
                }
            });
        }
        // Unregisters at once, before the posted delivery runs.
        unregisterEventBus();
    }

    /**
     * EventBus handler that forwards finished document validations to the server. Laser-mark
     * events supply initials and expedition date through a cast, which needs the event to be a
     * LaserMarkValidationFinishedEvent.
     */
    public void onEvent(ValidationFinishedEvent event) {
        if (event != null) {
            Log.i("Validation", "sending validation " + event.getMobbScanValidationType().toString() + " to server...");
            String initials;
            String expeditionDate;
            if (event.getMobbScanValidationType() == MobbScanValidationType.ESPIDCardV2_LASER_MARK) {
                LaserMarkValidationFinishedEvent laserMarkEvent = (LaserMarkValidationFinishedEvent) event;
                initials = laserMarkEvent.getInitials();
                expeditionDate = laserMarkEvent.getExpeditionDate();
            } else {
                if (event.getMobbScanValidationType() == MobbScanValidationType.ESPIDCardV2_FACE
                        || event.getMobbScanValidationType() == MobbScanValidationType.FACE) {
                    logger.warn("This should not happens. Face validation should be handled elsewhere");
                }
                initials = null;
                expeditionDate = null;
            }
            // The score is sent in its string form, and no document is attached.
            sendValidation(event.getScanId(), event.getMobbScanValidationType(), event.getImagesPath(), null,
                    String.valueOf(event.getScore()), initials, expeditionDate);
        }
    }

    /**
     * Rejects every mode other than LIVENESS_VIDEO_HEAD_MOVEMENT.
     */
    private void checkVideoHeadMode(MobbScanFaceValidationMode validationMode) {
        if (validationMode != MobbScanFaceValidationMode.LIVENESS_VIDEO_HEAD_MOVEMENT) {
            throw new IllegalStateException("Can't use this method with this validationMode");
        }
    }

    /**
     * Built-in video activities go to the activity field; anything else, including null, replaces
     * the default listener.
     */
    private void setVideoListener(VideoAcquisitorListener videoCapturerListener) {
        if ((videoCapturerListener instanceof MobbScanFaceVideoDetectorActivity) ||
                (videoCapturerListener instanceof LandscapeMobbScanFaceVideoDetectorActivity)) {
            this.activityVideoAcquisitorListener = videoCapturerListener;
        } else {
            this.defaultVideoAcquisitorListener = videoCapturerListener;
        }
    }

    /**
     * A null argument throws IllegalStateException instead of clearing the field.
     */
    private void setVideoFeedback(VideoFeedback videoFeedback) {

        if (videoFeedback != null) {
            this.videoFeedback = videoFeedback;
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Reports OK to the detection listener with MRZ size, document and image, and uses BACK when
     * the event gives no side. It unregisters before notifying and needs documentDetectionListener
     * to be set.
     */
    private void handleMrzDetection(DocumentOutcome documentOutcome, IDDocument document, Bitmap img) {
        DocumentDetectedEvent documentDetectedEvent = (DocumentDetectedEvent) documentOutcome.getEvent();
        DocumentData documentData = documentOutcome.getDocumentData();
        MobbScanDetectionMRZResultData resultData = new MobbScanDetectionMRZResultData();
        resultData.setMrzWidth(documentData.getMrzWidth());
        resultData.setMrzHeight(documentData.getMrzHeight());
        resultData.setDocument(document);
        resultData.setImage(img);
        if (documentDetectedEvent != null && documentDetectedEvent.getSide() != null) {
            resultData.setDocumentSide(documentDetectedEvent.getSide());
        } else {
            resultData.setDocumentSide(MobbScanDocumentSide.BACK);
        }
        unregisterEventBus();
        documentDetectionListener.onIDDocumentDetected(MobbScanDetectionResult.OK, resultData, null);
    }

    /**
     * Main EventBus handler for detection results. A non-MRZ result with an event is routed as
     * follows: an unattended error goes to handleUnattendedError, result 0 goes to cancelScanning,
     * and otherwise the event type picks the document or face handler. MRZ results and results
     * without an event go to handleDetectionEvent when they are DocumentOutcomes with document
     * data; anything else is dropped.
     */
    public void onEvent(AbstractDetectionResult resultData) {

        logger.debug("onEvent receive");

        boolean isMRZImage = isMrzDetection(resultData);

        if (resultData.getEvent() != null && !isMRZImage) {
            DetectedEvent detectedEvent = resultData.getEvent();

            if (detectedEvent instanceof DocumentDetectedEvent && ((DocumentDetectedEvent) detectedEvent).isUnattendedError()) {
                handleUnattendedError(resultData);
            } else if (detectedEvent.getResult() == 0) {
                cancelScanning();
            } else {
                if (detectedEvent instanceof DocumentDetectedEvent) {
                    handleDocumentEvent(detectedEvent);
                } else if (detectedEvent instanceof FaceDetectedEvent) {
                    handleFaceDetected(detectedEvent);
                }
            }

        } else {

            if (resultData instanceof DocumentOutcome && ((DocumentOutcome) resultData).getDocumentData() != null) {
                handleDetectionEvent((DocumentOutcome) resultData, isMRZImage);
            }
        }
    }

    /**
     * True only for a DocumentOutcome whose document data holds an IDDocumentMRZ.
     */
    private boolean isMrzDetection(AbstractDetectionResult resultData) {
        boolean isMrz = false;
        if (resultData instanceof DocumentOutcome) {
            DocumentOutcome documentOutcome = (DocumentOutcome) resultData;
            if (documentOutcome.getDocumentData() != null
                    && documentOutcome.getDocumentData().getDocument() instanceof IDDocumentMRZ) {
                isMrz = true;
            }
        }
        return isMrz;
    }

    private void handleDetectionEvent(DocumentOutcome documentOutcome, boolean isMRZImage) {
        // Falls back to the event's image when the document data has none.
        Bitmap img = documentOutcome.getDocumentData().getDocumentImage();
        if (img == null && documentOutcome.getEvent() != null) {
            img = documentOutcome.getEvent().getImage();
        }

        IDDocument document = documentOutcome.getDocumentData().getDocument();
        // An MRZ detection counts as the back side, so a later scan sends it as document JSON.
        backDocument = document;

        handleMrzDetection(documentOutcome, document, img);

        // In explicit-mode detection the flow stops after the detection callback.
        if (defaultScanMode) {
            handleMrzEvent(documentOutcome, isMRZImage, img);
        }
    }

    /**
     * Online MRZ results go to the server: documents issued by NLD with ICAO type TD3 through
     * sendMrzScan, after documentType is switched to NLDPassport, and others through
     * sendDocumentScan. Offline or non-MRZ results complete locally as COMPLETED on the main
     * thread when a scan listener exists.
     */
    private void handleMrzEvent(DocumentOutcome documentOutcome, boolean isMRZImage, Bitmap img) {
        if (apiMode == MobbScanAPIMode.ONLINE && isMRZImage) {
            IDDocumentMRZ idDocumentMRZ = (IDDocumentMRZ) documentOutcome.getDocumentData().getDocument();
            if (idDocumentMRZ.getIssuingState().equalsIgnoreCase("NLD") && idDocumentMRZ.getIcaoDocumentType().equalsIgnoreCase("TD3")) {
                // The new documentType stays for later calls until startScanRequest sets it again.
                documentType = MobbScanDocumentType.NLDPassport;
                sendMrzScan(documentOutcome, img, idDocumentMRZ);
            } else {
                sendDocumentScan(documentOutcome, img, idDocumentMRZ);
            }
        } else if (documentScanListener != null) {
            final MobbScanScanResultData resultData = new MobbScanScanResultData();
            resultData.setIdDocument(documentOutcome.getDocumentData().getDocument());
            resultData.setDocumentSide(MobbScanDocumentSide.BACK);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    documentScanListener.onIDDocumentScanned(MobbScanScanResult.COMPLETED, resultData, null);
                }
            });
        }
    }

    /**
     * A special-code event has its PDF417 content parsed for supported types and notifies nobody.
     * Any other event notifies detection, may start a scan, posts the picture path and may
     * unregister.
     */
    private void handleDocumentEvent(DetectedEvent detectedEvent) {
        DocumentDetectedEvent documentDetectedEvent = (DocumentDetectedEvent) detectedEvent;
        if (documentDetectedEvent.isDocumentWithSpecialCode()) {
            if (isPdf417SupportedDocument()) {
                specialCodeDocument = parseSpecialCode(documentDetectedEvent.getSpecialCodeContent());
            }
        } else {
            notifyDocumentDetected(detectedEvent.getImage(), detectedEvent.getUncroppedImage(), documentDetectedEvent.getSide());
            // Scans only when the engine asked for it and a scan listener is stored.
            if (documentDetectedEvent.isPerformScan() && getInstance().documentScanListener != null
                    && !documentDetectedEvent.isDocumentWithSpecialCode()) {
                scanSideWithImage(documentDetectedEvent.getSide(), detectedEvent.getFile().getAbsolutePath(), detectedEvent.getImage());
            }
            switch (documentDetectedEvent.getSide()) {
                case FRONT:
                    postPicturePath(MobbScanDocumentSide.FRONT, detectedEvent.getUri());
                    break;
                case BACK:
                    postPicturePath(MobbScanDocumentSide.BACK, detectedEvent.getUri());
                    break;
                default:
                    break;
            }
            // Unregisters when no unattended video is running and the mode is not both sides, or
            // once both picture paths are set; otherwise a both-sides scan stays registered for
            // the second side.
            if ((unattendedFinishedListener == null && operationMode != MobbScanOperationMode.SCAN_BOTH_SIDES)
                    || (documentPicturesPathEvent.getFrontPath() != null && documentPicturesPathEvent.getBackPath() != null)) {
                unregisterEventBus();
            }
        }
    }

    /**
     * Mutates the shared event object before posting it, so subscribers receive the same instance
     * each time.
     */
    private void postPicturePath(MobbScanDocumentSide side, String path) {
        documentPicturesPathEvent.setDocumentSide(side);
        documentPicturesPathEvent.setFrontPath(path);
        getInstance().eventBus.post(documentPicturesPathEvent);
    }

    private void notifyDocumentDetected(Bitmap image, Bitmap uncroppedImage, MobbScanDocumentSide side) {
        // Reports OK with the cropped and uncropped images, but only when a detection listener
        // exists.
        if (getInstance().documentDetectionListener != null) {
            MobbScanDetectionResultData resultData = new MobbScanDetectionResultData();
            resultData.setImage(image);
            resultData.setDocumentSide(side);
            resultData.setUnCroppedImage(uncroppedImage);
            getInstance().documentDetectionListener.onIDDocumentDetected(MobbScanDetectionResult.OK, resultData, null);
        }
    }

    /**
     * Chooses the PDF417 parser and document model from documentType and returns the helper the
     * parser fills; null content returns null.
     */
    private IDDocument parseSpecialCode(String specialCodeContent) {
        IDDocumentHelper helper = null;
        Parser parser = null;
        if (specialCodeContent != null) {
            if (documentType.equals(MobbScanDocumentType.PERIDCardV1)) {
                parser = new PERIDCardV1PDF417Parser();
                helper = new IDDocumentHelper(new PERIDCardV1());
            } else if (documentType.equals(MobbScanDocumentType.COLIDCardV3)) {
                parser = new COLIDCardV3PDF417Parser();
                helper = new IDDocumentHelper(new COLIDCardV3());
            } else if (documentType.equals(MobbScanDocumentType.CHLIDCardE)) {
                parser = new CHLIDCardEPDF417Parser();
                helper = new IDDocumentHelper(new CHLIDCardE());
            } else if (documentType.equals(MobbScanDocumentType.SLVIDCardV1)) {
                parser = new SLVIDCardV1PDF417Parser();
                helper = new IDDocumentHelper(new SLVIDCardV1());
            } else {
                helper = null;
            }
            // The parser writes into the helper, which is then returned as the document.
            parser.parse(Arrays.asList(new String[]{specialCodeContent}), helper);
        }
        return helper;
    }

    final boolean hasSpecialCodeDocument() {
        return specialCodeDocument != null;
    }

    /**
     * Posts delivery of the face image to the main thread, and skips it when a FaceValidator
     * handles the flow; faceDetectorActivityListener takes precedence over mobbScanFaceListener.
     * Unregisters before the posted code runs.
     */
    private void handleFaceDetected(final DetectedEvent detectedEvent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (unattendedCallback == null) {
                    DetectedEvent faceDetectedEvent = detectedEvent;
                    if (getInstance().mobbScanFaceListener != null) {
                        ArrayList<Bitmap> faces = new ArrayList<>();
                        faces.add(faceDetectedEvent.getImage());
                        MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(faces);

                        if (faceDetectorActivityListener != null) {
                            faceDetectorActivityListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
                        } else {
                            mobbScanFaceListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
                        }
                    } else {
                        if (faceDetectorActivityListener != null) {
                            ArrayList<Bitmap> faces = new ArrayList<>();
                            faces.add(faceDetectedEvent.getImage());
                            MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(faces);
                            faceDetectorActivityListener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
                        }
                    }
                }
            }
        });

        unregisterEventBus();
    }

    /**
     * Handles MRZ scan operations only. With a track, MRZ engines run in the caller's view;
     * without one, scanMrzOperation starts the camera activity. Other operation types report ERROR
     * to the scan listener.
     */
    public void scan(final ScanOperation scanOperation, final IDDocumentDetectionListener callback, final IDDocumentScanListener idDocumentScanListener) {

        if (callback == null) {
            throw new IllegalStateException();
        }

        this.documentDetectionListener = callback;
        if (idDocumentScanListener != null) {
            // A null scan listener keeps the stored one.
            this.documentScanListener = idDocumentScanListener;
        }

        // Check API initialization state

        checkInitialized();

        final MobbScanAPIError error = checkApiState();
        // A state error is reported only when a scan listener exists.
        if (error != null && documentScanListener != null) {
            documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            return;
        }

        if (scanOperation instanceof ScanOperationMRZ) {
            if (documentDetectionTrack != null) {

                registerEventBus();
                DetectionMRZEngine engine = new DetectionMRZEngine();
                engine.setScanOperationMRZ((ScanOperationMRZ) scanOperation);
                engine.setListValidations((ScanOperationMRZ) scanOperation);
                engine.setScanAfterDetection(true);

                // FORCE_CROPPED_DOCUMENT crops with the document engine before the MRZ engine
                // reads. Other modes read MRZ only, adding a scanning document engine for TD3
                // passports.
                if (((ScanOperationMRZ) scanOperation).getScanMrzMode() == ScanOperationMRZ.SCAN_MRZ_MODE.FORCE_CROPPED_DOCUMENT) {
                    EnginesManager.getInstance().addEngine(EnginesManager.EngineType.DOCUMENT_ENGINE, createDocumentEngine());
                    EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.MRZ_FORCE_CROPPED);
                } else {
                    EnginesManager.getInstance().setEnginesFlow(EnginesManager.Flow.MRZ_ONLY);
                    if (documentType.equals(MobbScanDocumentType.Passport_TD3) || documentType.equals(MobbScanDocumentType.PASSPORT_TD3)) {
                        EnginesManager.getInstance().addEngine(EnginesManager.EngineType.DOCUMENT_ENGINE, createScanEngine(true));
                    }

                }

                EnginesManager.getInstance().addEngine(EnginesManager.EngineType.MRZ_ENGINE, engine);
                EnginesManager.getInstance().addDetectionTrack(documentDetectionTrack);
                EnginesManager.getInstance().addCameraComponent(new CameraControllerImpl(context, documentDetectionTrack.getCameraViewContainer()));
                EnginesManager.getInstance().setDetectionFeedbackListener(createDocumentFeedback());
                // The MRZ is read as the back side.
                EnginesManager.getInstance().start(MobbScanDocumentSide.BACK, documentType, scanId);
            } else {
                scanMrzOperation(scanOperation, callback, idDocumentScanListener);
            }
        } else {

            if (documentScanListener != null) {
                documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            }
        }

    }

    /**
     * Prepares an activity-based MRZ scan: passports load the offline module, the scanId comes
     * from the operation, and the track is cleared so detection starts an activity. A wrapper
     * detection listener forwards results on the main thread and scans OK non-MRZ results as the
     * back side.
     */
    private void scanMrzOperation(final ScanOperation scanOperation, final IDDocumentDetectionListener callback, final IDDocumentScanListener idDocumentScanListener) {

        // Check API initialization state

        checkInitialized();

        if (documentType.equals(MobbScanDocumentType.Passport_TD3) || documentType.equals(MobbScanDocumentType.PASSPORT_TD3)) {
            // Loads the offline module up front for TD3 passports, and throws
            // IllegalArgumentException if it is absent.
            initOfflineApi();
        }

        this.scanId = ((ScanOperationMRZ) scanOperation).getScanId();
        this.documentDetectionTrack = null;

        final MobbScanAPIError error = checkApiState();
        if (error != null) {
            if (callback != null) {
                callback.onIDDocumentDetected(MobbScanDetectionResult.ERROR, null, error);
            }
            if (idDocumentScanListener != null) {
                idDocumentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                return;
            } else {
                return;
            }
        }
        documentScanListener = idDocumentScanListener;
        cameraDetectionListener = new IDDocumentDetectionListener() {
            @Override
            public void onIDDocumentDetected(final MobbScanDetectionResult result, final MobbScanDetectionResultData data, final MobbScanAPIError error) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onIDDocumentDetected(result, data, error);
                    }
                });
                // MRZ results are scanned by handleDetectionEvent instead, so only plain document
                // images are scanned here.
                if (!(data instanceof MobbScanDetectionMRZResultData) && result == MobbScanDetectionResult.OK) {
                    if (data != null) {
                        Bitmap bitmap = data.getImage();
                        scanDocument(MobbScanDocumentSide.BACK, scanId, bitmap, idDocumentScanListener);
                    }
                }
            }
        };

        startDocumentDetection(MobbScanDocumentSide.BACK, scanId, ((ScanOperationMRZ) scanOperation).getScanMrzMode(), ((ScanOperationMRZ) scanOperation).getListValidation());
    }

    /**
     * Starts the camera activity, or the MRZ activity for TD3 passports and IDDocumentMRZ, passing
     * side, mode, type, scan id and validations as extras. listValidations must be an ArrayList or
     * null for the cast.
     */
    private void startCameraFlow(final MobbScanDocumentSide side, final String scanId,
                                 final ScanOperationMRZ.SCAN_MRZ_MODE scanOperationMode, final List<String> listValidations) {
        Class<?> activityClass = MobbScanCameraActivity.class;
        if (documentType.equals(MobbScanDocumentType.Passport_TD3) || documentType.equals(MobbScanDocumentType.PASSPORT_TD3)
                || documentType.equals(MobbScanDocumentType.IDDocumentMRZ)) {
            activityClass = MobbScanMRZActivity.class;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("com.renrolia.mobbscan.extra.DOCUMENT_SIDE", side);
        intent.putExtra("EXTRA_MRZ_MODE", scanOperationMode);
        intent.putExtra("com.renrolia.mobbscan.extra.DOCUMENT_TYPE", documentType);
        intent.putExtra("com.renrolia.mobbscan.extra.SCAN_ID", scanId);
        intent.putStringArrayListExtra("LIST_VALIDATIONS", (ArrayList<String>) listValidations);
        context.startActivity(intent);
    }

    /**
     * Null is ignored; built-in video activities go to faceDetectorActivityListener, anything else
     * to mobbScanFaceListener.
     */
    private void setFaceDetectorListener(FaceAcquisitorListener faceAcquisitorListener) {
        if (faceAcquisitorListener != null) {
            if (faceAcquisitorListener instanceof MobbScanFaceVideoDetectorActivity || faceAcquisitorListener instanceof LandscapeMobbScanFaceVideoDetectorActivity) {
                this.faceDetectorActivityListener = faceAcquisitorListener;
            } else {
                this.mobbScanFaceListener = faceAcquisitorListener;
            }
        }
    }

    /**
     * Online, the bitmap is saved when no path is given, PDF417 data or the back document becomes
     * the document JSON, and the request reports to the stored listener. Offline, the side is
     * scanned on the executor and the result is delivered on the main thread.
     */
    private void scanSideWithImage(MobbScanDocumentSide side, String imagePath, Bitmap bitmapImage) {
        if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {
            if (imagePath == null) {
                File storageDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
                if (!storageDir.exists() && !storageDir.mkdirs()) {
                    Log.d("MobbScan", "failed to create directory");
                }
                imagePath = storageDir.getPath() + File.separator + side + ".png";
                try (OutputStream outputStream = new FileOutputStream(imagePath)) {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String specialCode = null;
            if (hasSpecialCodeDocument()) {
                // PDF417 data takes precedence over a detected back document.
                specialCode = SpecialCodeParser.getJson(((IDDocumentHelper) specialCodeDocument).getIdDocumentPDF417());
            } else {
                if (backDocument != null) {
                    specialCode = documentToJson(backDocument);
                }
            }
            sendScanRequest(side, imagePath, specialCode, null);
        } else if (getInstance().apiMode == MobbScanAPIMode.OFFLINE) {
            initOfflineApi();
            // startScan runs on the caller's thread before the background scan.
            offlineAPI.startScan(documentType);
            offlineTask = new AsyncTask<MobbScanOfflineParameters, Void, MobbScanOfflineOutput>() {
                @Override
                protected MobbScanOfflineOutput doInBackground(MobbScanOfflineParameters... mobbScanOfflineParameters) {
                    MobbScanOfflineOutput output = new MobbScanOfflineOutput();
                    try {

                        MobbScanOfflineParameters params = mobbScanOfflineParameters[0];
                        output = scanOfflineSide(params.side, params.bitmapImage);
                    } catch (Exception e) {
                        // The exception is logged, and an output with null fields is delivered.
                        Log.d(TAG, "Exception in AsyncTask. ex: " + e.getMessage());
                    }
                    return output;
                }

                @Override
                protected void onPostExecute(MobbScanOfflineOutput output) {
                    super.onPostExecute(output);
                    if (documentScanListener != null) {
                        documentScanListener.onIDDocumentScanned(output.mobbScanScanResult, output.data, output.error);
                    } else {
                        Log.d(TAG, "MobbScan callback is null");
                    }
                }
            };
            final MobbScanOfflineParameters params = new MobbScanOfflineParameters();
            params.side = side;
            params.bitmapImage = bitmapImage;

            offlineTask.executeOnExecutor(executor, params);

        }
    }

    /**
     * Runs on the executor: scans one side with the offline module, stores it as front or back,
     * computes the result against the operation mode and saves the configured images.
     */
    private MobbScanOfflineOutput scanOfflineSide(MobbScanDocumentSide side, Bitmap bitmapImage) {
        MobbScanOfflineOutput output = new MobbScanOfflineOutput();
        offlineAPI.setClientVersion(getClientVersion());
        IDDocument idDocument = offlineAPI.scanDocument(scanId, bitmapImage, documentType, side, operationMode);
        if (side == MobbScanDocumentSide.FRONT) {
            frontDocument = idDocument;
        } else if (side == MobbScanDocumentSide.BACK) {
            backDocument = idDocument;
        }
        MobbScanScanResult resultStatus = computeScanResult();
        MobbScanScanResultData resultData = new MobbScanScanResultData();
        resultData.setDocumentSide(side);
        resultData.setIdDocument(idDocument);
        saveImages();
        output.data = resultData;
        output.mobbScanScanResult = resultStatus;
        output.error = null;
        return output;
    }

    /**
     * Images are written to files/<scanId>/<type>.jpg. The directory is created when missing.
     */
    private void saveImages() {
        // Does nothing without a configuration. Each configured type is fetched from the offline
        // module and skipped when the module returns null; offlineAPI must exist.
        if (configuration != null) {
            List<String> imagesList = configuration.getImagesAsStringList();
            Bitmap bitmap = null;
            String path = null;
            for (String type : imagesList) {
                bitmap = offlineAPI.getImage(type);
                if (bitmap != null) {
                    path = getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + scanId;
                    new File(path).mkdirs();
                    String absolutePath = path + File.separator + type + ".jpg";
                    try (OutputStream outputStream = new FileOutputStream(absolutePath)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } catch (IOException e) {
                        Log.d("MobbScan", "Unable to save MobbScan image for type: " + type + " in path: " + absolutePath);
                    }
                }
            }
        }
    }

    private boolean isPdf417SupportedDocument() {
        return documentType.equals(MobbScanDocumentType.PERIDCardV1) ||
                documentType.equals(MobbScanDocumentType.COLIDCardV3) ||
                documentType.equals(MobbScanDocumentType.SLVIDCardV1);
    }

    public void setUiMrzDetectorListener(UIMRZDetectorListener uiMrzDetectorListener) {
    }

    @Deprecated
    public void setApiMode(MobbScanAPIMode apiMode, MobbScanDocumentType documentType) {
        this.apiMode = apiMode;
        this.documentType = documentType;
    }

    /**
     * Works like the other startScan, but sends a scanId chosen by the caller.
     */
    public void startScan(String scanId, MobbScanDocumentType mobbScanDocumentType, MobbScanOperationMode operationMode, final ScanStartListener listener) {
        HttpParams params = new HttpParams();
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", scanId);
        params.put("operationMode", operationMode.toString());
        params.put("documentType", mobbScanDocumentType.toString());
        params.put("clientVersion", getInstance().getClientVersion());

        startScanRequest(mobbScanDocumentType, operationMode, params, listener);
    }

    /**
     * Resets per-scan state before the state check, so even a failed start clears earlier
     * documents and the scanId. An offline start runs on the executor; an online start posts
     * scan/start.json and reports on the main thread.
     */
    private void startScanRequest(MobbScanDocumentType mobbScanDocumentType, MobbScanOperationMode operationMode,
                                  HttpParams params, final ScanStartListener listener) {
        checkInitialized();
        scanId = null;
        frontDocument = null;
        backDocument = null;
        unattendedFinishedListener = null;
        this.operationMode = operationMode;
        this.documentType = mobbScanDocumentType;
        // A new path event for each scan keeps the picture paths of separate scans apart.
        documentPicturesPathEvent = new DocumentPicturesPathEvent();

        MobbScanAPIError error = checkApiState();
        if (error != null) {
            if (listener != null) {
                listener.onScanStarted(MobbScanStartScanResult.ERROR, null, error);
            }
        } else if (getInstance().apiMode == MobbScanAPIMode.OFFLINE) {
            startOfflineScan(mobbScanDocumentType, listener);
        } else if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {
            String url = getInstance().baseUrl + "scan/start.json";
            MobbRestClient client = MobbRestClient.getInstance(30, 30, 30);
            client.post(url, params, new HttpHandler() {
                @Override
                public void onError(IOException e) {
                    logger.error("Error:" + e.getMessage());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MobbScanAPIError apiError = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
                            listener.onScanStarted(MobbScanStartScanResult.ERROR, null, apiError);
                        }
                    });
                }

                @Override
                public void onSuccess(final String content, final int statusCode) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ApiErrorParser errorParser = new ApiErrorParser();
                            try {
                                JSONObject jsonResponse = new JSONObject(content);
                                MobbScanAPIError apiError = errorParser.parseErrorResponse(jsonResponse);
                                if (apiError == null) {
                                    // A successful response without a scanId leaves the listener
                                    // uncalled and scanId null.
                                    if (listener != null && jsonResponse.has("scanId") && !jsonResponse.isNull("scanId")) {
                                        String newScanId = jsonResponse.getString("scanId");
                                        scanId = newScanId;
                                        listener.onScanStarted(MobbScanStartScanResult.OK, newScanId, null);
                                    }
                                } else if (listener != null) {
                                    listener.onScanStarted(MobbScanStartScanResult.ERROR, null, apiError);
                                }
                            } catch (JSONException e) {
                                Log.e("MobbScan", "Error parsing start operation response", e);
                                if (listener != null) {
                                    MobbScanAPIError parseError = new MobbScanAPIError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
                                    Map<String, String> extras = new HashMap<>();
                                    extras.put("errorDetails", "Error parsing start operation response");
                                    parseError.setExtraInfo(extras);
                                    listener.onScanStarted(MobbScanStartScanResult.ERROR, null, parseError);
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Loads the offline module and starts the scan on the executor, then reports on the main
     * thread with a generated UUID as scanId. A missing module or missing resources give
     * OFFLINE_RESOURCES_NOT_FOUND.
     */
    private void startOfflineScan(MobbScanDocumentType mobbScanDocumentType, ScanStartListener listener) {
        AsyncTask<MobbScanStartOfflineParameters, Void, MobbScanAPIError> task = new AsyncTask<MobbScanStartOfflineParameters, Void, MobbScanAPIError>() {
            private ScanStartListener startListener;

            @Override
            protected MobbScanAPIError doInBackground(MobbScanStartOfflineParameters... parameters) {
                MobbScanStartOfflineParameters startParameters = parameters[0];
                // The listener is taken from the parameters in the background and read in
                // onPostExecute; a null listener drops the outcome.
                startListener = startParameters.listener;
                try {
                    initOfflineApi();
                    if (!offlineAPI.startScan(startParameters.documentType)) {
                        return new MobbScanAPIError(MobbScanAPIErrorCode.OFFLINE_RESOURCES_NOT_FOUND);
                    }
                } catch (IllegalArgumentException e) {
                    // initOfflineApi signals a module that fails to load with
                    // IllegalArgumentException, which is caught here.
                    Log.d(TAG, "Exception in AsyncTask. ex: " + e.getMessage());
                    return new MobbScanAPIError(MobbScanAPIErrorCode.OFFLINE_RESOURCES_NOT_FOUND);
                }
                return null;
            }

            @Override
            protected void onPostExecute(MobbScanAPIError error) {
                super.onPostExecute(error);
                if (startListener == null) {
                    return;
                }
                if (error == null) {
                    // scanId is set only after a successful start.
                    scanId = generateUuid();
                    startListener.onScanStarted(MobbScanStartScanResult.OK, scanId, null);
                } else {
                    startListener.onScanStarted(MobbScanStartScanResult.ERROR, null, error);
                }
            }
        };
        MobbScanStartOfflineParameters parameters = new MobbScanStartOfflineParameters();
        parameters.documentType = mobbScanDocumentType;
        parameters.listener = listener;
        task.executeOnExecutor(executor, parameters);
    }

    /**
     * Parses the server document for documentType, stores it by side, and reports to the stored
     * listener or, when none is stored, to the passed one. A COMPLETED online result with a
     * configuration first waits for the image download.
     */
    private void handleScanResponse(final JSONObject jsonResponse, MobbScanDocumentSide side, final IDDocumentScanListener idDocumentScanListener) {
        IDDocument document = DocumentParser.parseDocument(jsonResponse, documentType);
        if (side == MobbScanDocumentSide.FRONT) {
            frontDocument = document;
        } else if (side == MobbScanDocumentSide.BACK) {
            backDocument = document;
        }

        MobbScanScanResultData resultData = new MobbScanScanResultData();
        resultData.setDocumentSide(side);
        resultData.setIdDocument(document);

        if (documentScanListener != null) {
            MobbScanScanResult result = computeScanResult();
            if (result == MobbScanScanResult.COMPLETED) {
                license.addUsage(true);
                if (getInstance().apiMode == MobbScanAPIMode.ONLINE && configuration != null) {
                    fetchImagesAndNotify(result, resultData);
                } else {
                    documentScanListener.onIDDocumentScanned(result, resultData, null);
                }
            } else {
                documentScanListener.onIDDocumentScanned(result, resultData, null);
            }
        } else if (idDocumentScanListener != null) {
            idDocumentScanListener.onIDDocumentScanned(computeScanResult(), resultData, null);
        }
    }

    /**
     * The listener fires only after the images are saved. onGetImageError delivers the result
     * without images, as the null response does with which fetchImages reports its failures.
     */
    private void fetchImagesAndNotify(final MobbScanScanResult result, final MobbScanScanResultData resultData) {
        fetchImages(scanId, configuration.getImagesAsJSONObject(), new ImagesResponseListener() {
            @Override
            public void onGetImagesFinished(JSONObject jsonResponse) {
                ScanImageUtils.saveImagesToFiles(scanId, jsonResponse);
                documentScanListener.onIDDocumentScanned(result, resultData, null);
            }

            @Override
            public void onGetImageError() {
                onGetImagesFinished(null);
            }
        });
    }

    /**
     * Posts getImages.json for scanId with an optional imageType filter. Each failure, whether
     * network, server error or bad JSON, reaches the listener as onGetImagesFinished(null).
     */
    private void fetchImages(String scanId, String imagesToFetchStrings, final ImagesResponseListener listener) {
        HttpParams params = new HttpParams();
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", scanId);
        if (imagesToFetchStrings != null) {
            params.put("imageType", imagesToFetchStrings);
        }

        String url = getInstance().baseUrl + "getImages.json";
        MobbRestClient client = MobbRestClient.getInstance(30, 30, 30);
        client.post(url, params, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                Log.e(TAG, "Error:" + e.getMessage());
                if (listener != null) {
                    listener.onGetImagesFinished(null);
                }
            }

            @Override
            public void onSuccess(final String content, final int statusCode) {
                ApiErrorParser parser = new ApiErrorParser();
                try {
                    JSONObject jsonResponse = new JSONObject(content);
                    MobbScanAPIError error = parser.parseErrorResponse(jsonResponse);
                    if (error == null) {
                        if (listener != null) {
                            listener.onGetImagesFinished(jsonResponse);
                        }
                    } else {
                        Log.w("MobbScan", "Error getting images = " + error.toString());
                        if (listener != null) {
                            listener.onGetImagesFinished(null);
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onGetImagesFinished(null);
                    }
                }
            }
        });
    }

    /**
     * Returns the creation and modification times as EXIF-style "yyyy:MM:dd HH:mm:ss" strings and
     * also writes them, with the device make and model, into the file's EXIF data. On API 26 and
     * later the creation time comes from file attributes; before that it equals the modification
     * time. Any IOException leaves both entries null.
     */
    private String[] readFileDates(String path) {
        String[] dates = new String[2];

        try {
            File file = new File(path);
            long creationTimestamp, modificationTimestamp = file.lastModified();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                creationTimestamp = Files.readAttributes(file.toPath(), BasicFileAttributes.class).creationTime().toMillis();
            } else {
                creationTimestamp = modificationTimestamp;
            }

            final ExifInterface exif = new ExifInterface(path);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

            String creationDate = sdf.format(new Date(creationTimestamp));
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, creationDate);

            String modificationDate = sdf.format(new Date(modificationTimestamp));
            exif.setAttribute(ExifInterface.TAG_DATETIME_DIGITIZED, modificationDate);
            exif.setAttribute(ExifInterface.TAG_MAKE, Build.MANUFACTURER);
            exif.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL);

            // Rewrites the image file in place.
            exif.saveAttributes();

            dates[0] = String.valueOf(creationDate);
            dates[1] = String.valueOf(modificationDate);
        } catch (IOException ioe) {
            // Do nothing
        }

        return dates;
    }

    /**
     * In offline mode the scan runs on the executor and the result is delivered to the listener.
     */
    public void scanDocument(String scanId, String frontImagePath, String backImagePath, IDDocumentScanListener documentScanListener) {
        checkInitialized();

        this.scanId = scanId;
        this.documentScanListener = documentScanListener;

        MobbScanAPIError error = checkApiState();
        if (error != null && documentScanListener != null) {
            documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            return;
        }

        // Online, both images go in one request; offline, they are scanned on the executor.
        if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {
            sendOnlineScan(frontImagePath, backImagePath);
        } else if (getInstance().apiMode == MobbScanAPIMode.OFFLINE) {
            startOfflineDocumentScan(frontImagePath, backImagePath);
        }
    }

    /**
     * Posts both images to scan.json as a both-sides scan. A missing file stops adding the
     * remaining files and dates without reporting an error, and the request is still sent.
     */
    private void sendOnlineScan(String frontImagePath, String backImagePath) {
        HttpParams params = new HttpParams();

        // Sent as the string "true", while sendScanRequest passes a boolean.
        params.put("isDocumentCropped", "true");
        params.put("licenseId", getInstance().licenseId);
        params.put("scanId", getInstance().scanId);
        params.put("documentType", documentType.toString());

        try {
            File frontImage = new File(frontImagePath);
            File backImage = new File(backImagePath);
            params.put("front", frontImage);
            params.put("back", backImage);

            String[] dates = readFileDates(frontImagePath);
            params.put("frontCreationDateTime", dates[0]);
            params.put("frontModificationDateTime", dates[1]);

            dates = readFileDates(backImagePath);
            params.put("backCreationDateTime", dates[0]);
            params.put("backModificationDateTime", dates[1]);
        } catch (FileNotFoundException e) {
        }

        params.put("operationMode", MobbScanOperationMode.SCAN_BOTH_SIDES.toString());

        MobbRestClient client = MobbRestClient.getInstance(90, 90, 90);
        final String url = getInstance().baseUrl + "scan.json";
        client.post(url, params, new HttpHandler() {
            @Override
            public void onError(IOException e) {
                Log.e(TAG, e.getMessage());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (documentScanListener != null) {
                            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.TIMEOUT_ERROR);
                            documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String content, final int statusCode) {
                final ApiErrorParser errorParser = new ApiErrorParser();
                try {
                    JSONObject jsonResponse = new JSONObject(content);
                    MobbScanAPIError error = errorParser.parseErrorResponse(jsonResponse);
                    if (error == null) {
                        if (documentScanListener != null) {
                            IDDocument document = DocumentParser.parseDocument(jsonResponse, documentType);
                            final MobbScanScanResultData resultData = new MobbScanScanResultData();
                            resultData.setIdDocument(document);
                            // Success counts as COMPLETED directly, without computeScanResult, and
                            // records one usage.
                            license.addUsage(true);
                            if (getInstance().apiMode == MobbScanAPIMode.ONLINE && configuration != null) {
                                fetchImages(scanId, configuration.getImagesAsJSONObject(), new ImagesResponseListener() {
                                    @Override
                                    public void onGetImagesFinished(JSONObject jsonResponse) {
                                        ScanImageUtils.saveImagesToFiles(scanId, jsonResponse);
                                        documentScanListener.onIDDocumentScanned(MobbScanScanResult.COMPLETED, resultData, null);
                                    }

                                    @Override
                                    public void onGetImageError() {
                                        onGetImagesFinished(null);
                                    }
                                });
                            } else {
                                documentScanListener.onIDDocumentScanned(MobbScanScanResult.COMPLETED, resultData, null);
                            }
                        }
                    } else if (documentScanListener != null)
                        documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                } catch (JSONException e) {
                    MobbScanAPIError apiError = errorParser.createHttpError(content, statusCode);
                    if (documentScanListener != null) {
                        documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, apiError);
                    }
                }
            }
        });
    }

    /**
     * Clears the face track so capture starts an activity, and falls back to the stored validation
     * listener when none is passed.
     */
    public void validateFace(String scanId, MobbScanFaceValidationMode mode, FaceAcquisitorListener listener,
                             ValidationCheckListener callback) {
        ValidationCheckListener checkListener = callback == null ? validationCheckListener : callback;
        faceDetectionTrack = null;
        validateFace(scanId, null, null, mode, listener, checkListener);
    }

    public void validateFace(String scanId, Bitmap documentImage, MobbScanFaceValidationMode mode,
                             FaceAcquisitorListener listener, ValidationCheckListener callback) {
        validateFace(scanId, documentImage, null, mode, listener, callback == null ? validationCheckListener : callback);
    }

    /**
     * Captures the user's face and asks for its validation.
     *
     * @param scanId             The scanId
     * @param documentImage      The document image to validate against. It can be null
     * @param document           The document data to validate against. It can be null
     * @param validationMode     The validation mode
     * @param faceAcquisitorListener   The callback to notify when the capture process is finished
     * @param validationCheckListener  The callback to notify the developer about the result of the validation process
     */
    public void validateFace(String scanId, Bitmap documentImage, IDDocument document,
                             MobbScanFaceValidationMode validationMode, FaceAcquisitorListener faceAcquisitorListener,
                             ValidationCheckListener validationCheckListener) {
        FaceAcquisitor acquisitor = null;
        Class<?> faceValidatorActivityClazz;

        try {
            // Stored before the class is loaded, so startFaceValidation sees the mode.
            faceValidationMode = validationMode;
            switch (validationMode) {
                case LIVENESS_HEAD_MOVEMENT:
                    faceValidatorActivityClazz = Class.forName("com.renrolia.mobbscan.mobbidfacevalidator.MobbIDFaceAcquisitorLivenessHeadMv");
                    acquisitor = (FaceAcquisitor) faceValidatorActivityClazz.newInstance();
                    break;
                case LIVENESS_SMILE:
                    faceValidatorActivityClazz = Class.forName("com.renrolia.mobbscan.mobbidfacevalidator.MobbIDFaceAcquisitorLivenessSmile");
                    acquisitor = (FaceAcquisitor) faceValidatorActivityClazz.newInstance();
                    break;
                default:
                    break;
            }
        } catch (ClassNotFoundException ex) {

            Log.w("MobbScan", "Could not find class to instantiate face validator. Ex: " + ex.getMessage());
        } catch (IllegalAccessException ex) {
            Log.w("MobbScan", "Could not find class to instantiate face validator. Ex: " + ex.getMessage());
        } catch (InstantiationException ex) {
            Log.w("MobbScan", "Could not find class to instantiate face validator. Ex:  " + ex.getMessage());
        }

        if (acquisitor == null && (faceValidationMode == MobbScanFaceValidationMode.LIVENESS_HEAD_MOVEMENT ||
                faceValidationMode == MobbScanFaceValidationMode.LIVENESS_SMILE)) {
            Log.d("MobbScan", "No face validator available for faceValidationMode= " + validationMode);
            final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.UNEXPECTED_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "Could not find appropriate face validator. MobbID extension module must be available in the final app");
            error.setExtraInfo(extras);
            if (validationCheckListener != null) {
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
            } else {
                Log.w("MobbScan", "ValidationCheckListener null. Cannot send error back. Error " + error.getErrorCode().toString());
            }
            return;
        }
        startFaceValidation(scanId, documentImage, document,
                acquisitor, faceAcquisitorListener, validationCheckListener);
    }

    /**
     * Validate the current user against the provided faceImages. It can be a set
     * of Bitmap that the user had provided in the past or captured explicitly
     * for the ocassion.
     *
     * @param scanId                  The scan Id
     * @param faceImages              An array of images to validate against
     * @param validationCheckListener The callback for returning the result of the validation process
     */
    public void validateFace(final String scanId, final ArrayList<Bitmap> faceImages,
                             ValidationCheckListener validationCheckListener) {

        // Null or empty input is rejected with WRONG_PARAMETERS_ERROR before any state check.
        if (faceImages == null || faceImages.isEmpty()) {
            final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.WRONG_PARAMETERS_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "face images parameter is null or empty. You must provide a valid set of images containing the face of the user");
            error.setExtraInfo(extras);
            if (validationCheckListener != null) {
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
            } else {
                Log.w("MobbScan", "ValidationCheckListener null. Cannot send error back. Error " + error.getErrorCode().toString());
            }
            return;
        }

        // Acquisitor that returns the given images at once, so validation proceeds without a
        // camera.
        FaceAcquisitor acquisitor = new FaceAcquisitor() {
            @Override
            public void capture(FaceAcquisitorListener listener) {
                listener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED,
                        new MobbScanFaceAcquisitorData(faceImages), null);
            }
        };
        startFaceValidation(scanId, null, null,
                acquisitor, null, validationCheckListener);
    }

    public void validateFace(String scanId, ArrayList<Bitmap> documentFaceImages, Bitmap faceImage,
                             ValidationCheckListener validationCheckListener) {
        if (documentFaceImages == null || documentFaceImages.isEmpty()) {
            final MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.WRONG_PARAMETERS_ERROR);
            Map<String, String> extras = new HashMap<>();
            extras.put("errorDetails", "face images parameter is null or empty. You must provide a valid set of images containing the face of the user");
            error.setExtraInfo(extras);
            if (validationCheckListener != null) {
                validationCheckListener.onValidationChecked(MobbScanValidationState.NOT_CHECKED, null, error);
            } else {
                Log.w("MobbScan", "ValidationCheckListener null. Cannot send error back. Error " + error.getErrorCode().toString());
            }
            return;
        }

        // Saves the selfie, then sends one request per document face holding the selfie and that
        // face; three document faces give three requests. If the selfie save fails, each request
        // carries only its document face. Results go to the stored validationCheckListener field;
        // the parameter here receives only the parameter error.
        List<String> imageList = new ArrayList<>();
        String faceNowPath = getInstance().getContext().getFilesDir() + File.separator + "FACE-NOW-" + System.currentTimeMillis() + ".jpg";
        if (CameraImageUtils.saveBitmap(faceImage, faceNowPath, Bitmap.CompressFormat.JPEG, 100)) {
            imageList.add(faceNowPath);
        }
        // Each document face is written to its own file and triggers its own request with the
        // selfie plus that face.
        String documentFacePath = getInstance().getContext().getFilesDir() + File.separator + "DOCUMENT-FACE-"
                + System.currentTimeMillis();
        for (int i = 0; i < documentFaceImages.size(); i++) {
            Bitmap documentFace = documentFaceImages.get(i);
            String documentFaceFilePath = documentFacePath + "-" + i + ".jpg";
            if (CameraImageUtils.saveBitmap(documentFace, documentFaceFilePath, Bitmap.CompressFormat.JPEG, 100)) {
                imageList.add(documentFaceFilePath);
                sendValidation(scanId, MobbScanValidationType.FACE, imageList, null, null, null, null);
                // sendValidation reads the list before it returns, so removing the last entry
                // readies the list for the next face.
                imageList.remove(imageList.size() - 1);
            }
        }
    }


    /**
     * Stores the scan id and listeners, then, online, picks the capture listener. Head-movement
     * video uses the passed listener or the activity one and saves the document image; other modes
     * build a listener that sends validation. With an acquisitor, capture starts now; without one,
     * the built-in face flow starts. Offline reports NOT_CHECKED.
     */
    private void startFaceValidation(final String scanId, final Bitmap documentImage, final IDDocument document,
                                     FaceAcquisitor acquisitor, FaceAcquisitorListener faceAcquisitorListener,
                                     ValidationCheckListener callback) {
        checkInitialized();
        this.scanId = scanId;
        mobbScanFaceListener = faceAcquisitorListener;
        validationCheckListener = callback;
        if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {

            if (faceValidationMode == MobbScanFaceValidationMode.LIVENESS_VIDEO_HEAD_MOVEMENT) {
                if (faceAcquisitorListener != null) {
                    activityFaceAcquisitorListener = faceAcquisitorListener;
                } else {
                    activityFaceAcquisitorListener = faceDetectorActivityListener;
                }

                if (documentImage != null) {
                    savedDocumentImagePath = com.renrolia.mobbscan.utils.BitmapStorage.saveFaceImage(context, scanId, null, documentImage);
                }
            } else {
                activityFaceAcquisitorListener = createFaceListener(documentImage, document);
            }
            if (acquisitor != null) {
                // Registered before capture, so capture events reach onEvent.
                registerEventBus();
                acquisitor.capture(activityFaceAcquisitorListener);
            } else {
                startFaceFlow(faceValidationMode, 0);
            }
        } else {
            callback.onValidationChecked(MobbScanValidationState.NOT_CHECKED, new MobbScanValidationResultData(),
                    new MobbScanAPIError(MobbScanAPIErrorCode.NOT_AVAILABLE_IN_OFFLINE_MODE));
        }
    }

    /**
     * Wraps capture results: notifies mobbScanFaceListener if set, then on error maps the code
     * through handleFaceError; otherwise it saves the first face as the selfie, adds the document
     * images and sends a FACE validation.
     */
    private FaceAcquisitorListener createFaceListener(final Bitmap documentImage, final IDDocument document) {
        return new FaceAcquisitorListener() {
            @Override
            public void onFaceAcquired(MobbScanFaceAcquisitorResult result, MobbScanFaceAcquisitorData data, MobbScanAPIError error) {
                if (mobbScanFaceListener != null) {
                    notifyFaceResult(result, data, error);
                } else {
                    logger.debug("No face capturer listener set up in the face validation process");
                }

                if (result == MobbScanFaceAcquisitorResult.ERROR) {
                    handleFaceError(error);
                } else {
                    List<String> imageList = new ArrayList<>();
                    Bitmap selfImage = data.getFaces().get(0);
                    String faceNowPath = getInstance().getContext().getFilesDir() + File.separator + "FACE-NOW-" + System.currentTimeMillis() + ".jpg";
                    if (CameraImageUtils.saveBitmap(selfImage, faceNowPath, Bitmap.CompressFormat.JPEG, 100)) {
                        addDocumentImages(imageList, faceNowPath, documentImage);
                    } else {
                        reportFaceStorageError();
                    }
                    sendValidation(scanId, MobbScanValidationType.FACE, imageList, document, null, null, null);
                }
            }
        };
    }

    /**
     * Posts the face result. An ANTISPOOFING_ERROR that comes with data is delivered as
     * FACE_ACQUIRED without error; without data it becomes CAPTURE_FACE_ERROR with details. A
     * running video recorder engine is finished first, and mobbScanFaceListener must be set.
     */
    private void notifyFaceResult(MobbScanFaceAcquisitorResult result, MobbScanFaceAcquisitorData data, MobbScanAPIError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MobbScanAPIError errorToAdd = error;
                MobbScanFaceAcquisitorResult value = result;
                if (result == MobbScanFaceAcquisitorResult.ERROR && error != null && error.getErrorCode() == MobbScanAPIErrorCode.ANTISPOOFING_ERROR) {
                    if (data != null) {
                        value = MobbScanFaceAcquisitorResult.FACE_ACQUIRED;
                        errorToAdd = null;
                    } else {
                        Map<String, String> extras = new HashMap<>();
                        extras.put("errorDetails", "Could not complete the capture process");
                        error.setExtraInfo(extras);
                        // Mutates the shared error object. createFaceListener has already passed
                        // it to handleFaceError synchronously, so that call saw the original
                        // ANTISPOOFING_ERROR.
                        error.setErrorCode(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR);

                    }
                }

                if (EnginesManager.getInstance().getEngines().get(EnginesManager.EngineType.VIDEO_RECORDER_ENGINE) != null) {
                    EnginesManager.getInstance().finishVideoRecoderEngine();
                }

                mobbScanFaceListener.onFaceAcquired(value, data, errorToAdd);
            }
        });
    }

    public void validateFace(String scanId, FrameLayout inflatedView, MobbScanFaceValidationMode mode,
                             FaceAcquisitorListener listener, ValidationCheckListener callback) {
        validateFace(scanId, inflatedView, null, null, mode, listener, callback == null ? validationCheckListener : callback);
    }

    /**
     * Every mode uses DefaultCustomFaceAcquisitor inside the given view.
     */
    public void validateFace(String scanId, FrameLayout inflatedView, Bitmap documentImage, IDDocument idDocument,
                             MobbScanFaceValidationMode mode, FaceAcquisitorListener listener, ValidationCheckListener callback) {
        FaceAcquisitor faceAcquisitor = null;
        switch (mode) {
            default:
                faceAcquisitor = new DefaultCustomFaceAcquisitor(inflatedView, context, listener);
                break;
        }

        startFaceValidation(scanId, documentImage, idDocument,
                faceAcquisitor, listener, callback);
    }

    /**
     * Stores both images through BitmapStorage under scanId, then scans them online with
     * IdDocumentScanner or offline on the executor.
     */
    private void scanBothSidesImages(String frontImagePath, Bitmap frontBitmap, String backImagePath, Bitmap backBitmap) {
        String frontImage = com.renrolia.mobbscan.utils.BitmapStorage.saveScannedImage(context, scanId, MobbScanDocumentSide.FRONT,
                frontImagePath, frontBitmap);
        String backImage = com.renrolia.mobbscan.utils.BitmapStorage.saveScannedImage(context, scanId, MobbScanDocumentSide.BACK,
                backImagePath, backBitmap);
        if (getInstance().apiMode == MobbScanAPIMode.ONLINE) {
            sendScanBothSides(frontImage, frontBitmap, backImage, backBitmap);
        } else {
            startOfflineDocumentScan(frontImage, backImage);
        }
    }

    /**
     * PDF417 data is sent with the scan when present; a missing file is reported to the stored
     * listener as WRONG_PARAMETERS_ERROR.
     */
    private void sendScanBothSides(String frontPath, Bitmap frontBitmap, String backPath, Bitmap backBitmap) {
        String specialCode = null;
        if (hasSpecialCodeDocument()) {
            specialCode = SpecialCodeParser.getJson(((IDDocumentHelper)specialCodeDocument).getIdDocumentPDF417());
        }

        IdDocumentScanner idDocumentScanner = new IdDocumentScanner(baseUrl, licenseId, scanId,
                license, mainHandler, configuration);
        try {
            idDocumentScanner.scanDocument(documentType, frontPath, backPath, specialCode, documentScanListener);
        } catch (FileNotFoundException e) {
            logger.error("Could not find document images to scan.");
            MobbScanAPIError error = new MobbScanAPIError(MobbScanAPIErrorCode.WRONG_PARAMETERS_ERROR);
            documentScanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
            e.printStackTrace();
        }
    }

    public void scanDocument(MobbScanDocumentSide side, String scanId, IDDocumentDetectionListener detectionListener, IDDocumentScanListener scanListener) {
        // Uses the DEFAULT MRZ mode.
        scanDocument(side, scanId, detectionListener, scanListener, ScanOperationMRZ.SCAN_MRZ_MODE.DEFAULT);
    }

    public void scanDocument(MobbScanDocumentSide side, String scanId, IDDocumentDetectionListener detectionListener,
                             IDDocumentScanListener scanListener, ScanOperationMRZ.SCAN_MRZ_MODE scanMode) {
        // Passes no validations.
        scanDocument(side, scanId, detectionListener, scanListener, scanMode, null);
    }

    /**
     * Starts detecting the document on the camera preview for the given side and scans
     * the detected document image.
     *
     * @param side                      The document side to detect
     * @param scanId                    The scan id
     * @param documentDetectionListener Callback for the detection result
     * @param scanListener              Callback for the scan result
     * @param scanMode                  The MRZ scan mode
     * @param validations               The validations to perform
     */
    public void scanDocument(final MobbScanDocumentSide side, final String scanId,
                             final IDDocumentDetectionListener documentDetectionListener,
                             final IDDocumentScanListener scanListener,
                             ScanOperationMRZ.SCAN_MRZ_MODE scanMode, List<String> validations) {


        checkInitialized();

        if (documentType.equals(MobbScanDocumentType.Passport_TD3) || documentType.equals(MobbScanDocumentType.PASSPORT_TD3)) {
            initOfflineApi();
        }

        // Removes earlier scannedData images before a new detection starts.
        clearScannedData();
        this.scanId = scanId;
        // Clearing the track makes detection start an activity.
        documentDetectionTrack = null;

        MobbScanAPIError error = checkApiState();
        if (error != null) {
            if (documentDetectionListener != null) {
                documentDetectionListener.onIDDocumentDetected(MobbScanDetectionResult.ERROR, null, error);
            }
            if (scanListener != null) {
                scanListener.onIDDocumentScanned(MobbScanScanResult.ERROR, null, error);
                return;
            } else {
                return;
            }
        }
        documentScanListener = scanListener;
        // Forwards detection results on the main thread and, for OK non-MRZ results with data,
        // scans the detected image for the same side.
        cameraDetectionListener = new IDDocumentDetectionListener() {
            @Override
            public void onIDDocumentDetected(final MobbScanDetectionResult result, final MobbScanDetectionResultData data,
                                             final MobbScanAPIError error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        documentDetectionListener.onIDDocumentDetected(result, data, error);
                    }
                });
                if (!(data instanceof MobbScanDetectionMRZResultData) && result == MobbScanDetectionResult.OK) {
                    if (data != null) {
                        Bitmap bitmap = data.getImage();
                        scanDocument(side, scanId, bitmap, scanListener);
                    }
                }
            }
        };

        startDocumentDetection(side, scanId, scanMode, validations);
    }

    private void startDocumentDetection(MobbScanDocumentSide side, String scanId,
                                        ScanOperationMRZ.SCAN_MRZ_MODE scanOperationMode, List<String> listValidations) {
        logger.debug("doDetection with side: " + side);
        startDetectionWithMode(side, scanId, scanOperationMode, listValidations);
    }

    public enum MobbScanAPIMode {
        ONLINE, OFFLINE;
    }

    /**
     * The value field is public and mutable; startFaceVideo compares the enum constant, not the
     * value.
     */
    public enum FixedMode {
        NONE(-1), PORTRAIT(0), LANDSCAPE(90);

        public int value;

        FixedMode(int value) {
            this.value = value;
        }
    }

    /**
     * Holds both paths for two-sided offline scans, or a side and a bitmap for single-side scans.
     */
    class MobbScanOfflineParameters {
        public String frontImagePath;
        public String backImagePath;
        public MobbScanDocumentSide side;
        public Bitmap bitmapImage;

        private MobbScanOfflineParameters() {
        }
    }

    /**
     * The fields stay null when the background scan throws.
     */
    class MobbScanOfflineOutput {
        public MobbScanScanResult mobbScanScanResult;
        public MobbScanAPIError error;
        public MobbScanScanResultData data;

        private MobbScanOfflineOutput() {
        }
    }

    /**
     * Carries the document type and listener into the offline start task.
     */
    class MobbScanStartOfflineParameters {
        private MobbScanDocumentType documentType;
        ScanStartListener listener;

        private MobbScanStartOfflineParameters() {
        }
    }
}
