/*
 * Abstract base for document detection engines that wraps a native detector to turn camera frames
 * into cropped, perspective-corrected document images. convertToMat turns YUV frame bytes into an
 * upright Mat, the focus helpers measure sharpness, and detectAndCorrect picks contour, line or
 * segmentation detection by detectionMode and returns the corrected image. State set through the
 * setters (document type and side, view size, orientation and document bounds) drives the crop
 * step, so it must be in place before detection runs. saveScannedImage writes a result to app
 * storage, and debug images are saved only in debug mode.
 */
package com.renrolia.mobbscan.api.detection.engines.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.segmentation.DetectionResult2;
import com.renrolia.mobbscan.api.segmentation.TfliteDocumentSegmentator;
import com.renrolia.mobbscan.api.detection.CameraAdjustMode;
import com.renrolia.mobbscan.api.detection.MobbScanDetectionEngineHelper;
import com.renrolia.mobbscan.api.detection.engines.StatusListener;
import com.renrolia.mobbscan.api.detection.pojo.FaceRegion;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentResult;
import com.renrolia.mobbscan.api.detection.pojo.document.DocumentData;
import com.renrolia.mobbscan.api.managers.EnginesManager;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.utils.CameraImageUtils;
import com.renrolia.mobbscan.utils.ImageSaver;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;
import com.renrolia.mobbscan.utils.ReleaseImageSaver;
import com.renrolia.mobbscan.utils.RotateImpl;
import com.renrolia.mobbscandetector.DetectionResult;
import com.renrolia.mobbscandetector.MobbScanDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;
import org.opencv.imgproc.Imgproc;

public abstract class DetectionEngine implements DocumentApiEngine {

    private static final Logger logger = LoggerFactory.getLogger(DetectionEngine.class);
    /**
     * Focus values must strictly exceed this in isFocusAcceptable; it is static and non-final, so
     * a change affects every engine instance.
     */
    static float minFocusedValue = 0.55f;

    static {
        // Loads the OpenCV Java native library once, at class initialisation, before any Mat or
        // Utils call an instance makes.
        System.loadLibrary("opencv_java3");
    }

    /**
     * When false, convertToMat transposes and flips each frame.
     */
    boolean landscapeMode;
    protected MobbScanDetector detector;
    protected Context context;
    protected MobbScanDocumentType documentType;
    protected MobbScanDocumentSide documentSide;
    int attemptCount = 0;
    int retryCount = 0;
    /**
     * Segmentation model read only when detectionMode is 2; it is not assigned in this class, so
     * it must be supplied before that mode runs.
     */
    TfliteDocumentSegmentator documentDetector;
    protected String scanId;
    protected ImageSaver debugWriter;
    /**
     * Chooses the detectAndCorrect strategy: 0 uses contours, 1 uses contours with a lines
     * fallback, and 2 uses segmentation plus quality assessment.
     */
    int detectionMode = 0;
    int frameCount = 0;
    protected int orientation = 0;
    boolean focusCheckEnabled = true;
    StatusListener statusListener;
    /**
     * Width and height set by setViewSize and passed to the native crop together with the crop
     * rectangle.
     */
    int viewWidth;
    int viewHeight;
    boolean scanAfterDetection;
    /**
     * Filled only in mode 2 when returnUnCroppedImage is on: it holds the uncropped frame as
     * RGB_565, at most 1080 pixels wide.
     */
    protected Bitmap resultBitmap;
    /**
     * Document area read by detectDocument and getCropRect; it is null until setDocumentBounds
     * runs.
     */
    private RectF documentBounds;

    RectF mrzBounds;

    /**
     * Creates one native detector per engine, pointed at the user data "detector" folder. The
     * debug writer exists only if debug mode is on at construction, and saveDebugImages depends on
     * it.
     */
    DetectionEngine(Context context) {
        this.context = context;
        this.detector = new MobbScanDetector();
        detector.setResourcesFolder(MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"));

        if (MobbScanAPI.getInstance().isDebugMode()) {
            debugWriter = new ReleaseImageSaver(context, detector);
        }

    }

    /**
     * Asks the native detector to crop the document bounds area, with the same image as input and
     * output. Alignment is centered-top-left unless an unattended video engine is registered, in
     * which case it is centered-center.
     */
    private DetectionResult cropDocument(OpenCVImage original) {
        CameraAdjustMode cameraAdjustMode = CameraAdjustMode.CENTERED_TOP_LEFT;

        if (EnginesManager.getInstance().getUnattendedVideoEngine() != null) {
            cameraAdjustMode = CameraAdjustMode.CENTERED_CENTER;
        }

        return detector.cropDocumentArea(original, original, getCropRect(),
                viewHeight, viewWidth, orientation,
                CameraAdjustMode.getValue(cameraAdjustMode));
    }

    /**
     * The comparison is strict: with the default 0.55, a focus of 0.55 is rejected and 0.56 is
     * accepted, and each rejection logs a warning.
     */
    boolean isFocusAcceptable(double focus) {
        logger.debug("Focus value: " + focus + " MIN_FOCUSED_VALUE: " + minFocusedValue);

        boolean focused = (focus > minFocusedValue);

        if (!focused) {
            logger.warn("Preview frames are blurry, please touch to screen to force focus. Focus level = " + focus
                    + " MIN_FOCUSED_VALUE_FOR_TAKING_FRAMES " + minFocusedValue);
        }

        return focused;
    }

    /**
     * Runs the native MRZ focus routine on raw frame bytes and returns the value without any
     * threshold check; it takes width before height, unlike getFocusLevelFromBytes.
     */
    Double getMrzFocusLevel(byte[] inputData, int width, int height) {
        Double focusNativeLevel = detector.getFocusLevelByteArrayMRZ(inputData, true, width, height);
        logger.debug("Focused original image value = " + focusNativeLevel);

        return focusNativeLevel;
    }

    /**
     * Converts the bitmap to a Mat, runs native face detection and returns a new ARGB_8888 bitmap
     * of the clipped face area, or null when that area is empty.
     */
    public Bitmap detectAndCropFace(Bitmap image) {
        Mat imageMat = new Mat();
        Utils.bitmapToMat(image, imageMat);

        detector.setResourcesFolder(MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"));
        DetectionResult result = detector.detectFaceFromDocument(imageMat.getNativeObjAddr(),
                MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"), 4);

        // The face rectangle comes from the detector result and is clipped to the image. Null is
        // returned when nothing of it lies inside the image.
        int faceX = result.getFaceXcoordinate();
        int faceY = result.getFaceYcoordinate();
        Rect overlayBoxRect = new Rect();
        overlayBoxRect.x = Math.max(0, faceX);
        overlayBoxRect.y = Math.max(0, faceY);
        // Example: faceX -10 and face width 100 on an 80-column image give x 0 and width min(90,
        // 80) - 0 = 80.
        overlayBoxRect.width = Math.min(faceX + result.getFaceWidth(), imageMat.cols()) - overlayBoxRect.x;
        overlayBoxRect.height = Math.min(faceY + result.getFaceHeight(), imageMat.rows()) - overlayBoxRect.y;

        if (overlayBoxRect.width <= 0 || overlayBoxRect.height <= 0) {
            return null;
        }

        // A submat over imageMat; matToBitmap copies its pixels into the new bitmap.
        Mat faceMat = new Mat(imageMat, overlayBoxRect);
        Bitmap resultImage = Bitmap.createBitmap(faceMat.cols(), faceMat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(faceMat, resultImage);

        return resultImage;
    }

    /**
     * Matches on the type's string form, so any type whose name contains "Passport" counts;
     * documentType must be set first.
     */
    public boolean documentIsPassport() {
        return documentType.toString().contains("Passport");
    }

    public Context getContext() {
        return context;
    }

    public MobbScanDocumentType getDocumentType() {
        return documentType;
    }

    public String getScanId() {
        return scanId;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    public void setDocumentBounds(RectF documentBounds) {
        this.documentBounds = documentBounds;
    }

    @Override
    public void setLandscapeMode(boolean landscapeMode) {
        this.landscapeMode = landscapeMode;
    }

    @Override
    public void setMrzBounds(RectF mrzBounds) {
        this.mrzBounds = mrzBounds;
    }

    public void setScanAfterDetection(boolean scanAfterDetection) {
        this.scanAfterDetection = scanAfterDetection;
    }

    @Override
    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    @Override
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setViewSize(int currentWidth, int currentHeight) {
        this.viewWidth = currentWidth;
        this.viewHeight = currentHeight;
    }

    DocumentData createResultData(DocumentResult documentResult) {
        DocumentData documentData = new DocumentData();
        documentData.setDocumentRotation(documentResult.getCropX());
        documentData.setDocumentSkew(documentResult.getCropY());
        documentData.setCropY(documentResult.getCropWidth());
        documentData.setCropX(documentResult.getCropHeight());
        documentData.setSpecialCode(documentResult.getSpecialCode());
        documentData.setDocumentWithSpecialCode(documentResult.isDocumentWithSpecialCode());
        documentData.setDocument(documentResult.getDocument());
        documentData.setDocumentImage(documentResult.getDocumentImage());

        return documentData;
    }

    /**
     * Measures focus natively on an already cropped Mat passed by native address, and forwards the
     * error flag unchanged.
     */
    Double getFocusLevel(Mat cropped, boolean error) {
        Double focusNativeLevel = detector.getFocusLevel(cropped.getNativeObjAddr(), error);
        logger.debug("Focused detected image value = " + focusNativeLevel);

        return focusNativeLevel;
    }

    /**
     * Converts YUV frame bytes to a Mat. In portrait mode, a transpose followed by a horizontal
     * flip rotates the frame 90 degrees clockwise, so a 640x480 frame becomes 480x640.
     */
    Mat convertToMat(byte[] inputData, int width, int height) {
        Mat source = CameraImageUtils.convertYuvToMat(inputData, width, height, 93);

        if (!landscapeMode){
            Mat frame = source;
            source = frame.t();
            // The transpose is a new Mat, so the source buffer is released here to free its native
            // memory.
            frame.release();
            Core.flip(source, source, 1);
        }

        return source;
    }

    /**
     * Takes height before width, the reverse of getMrzFocusLevel.
     */
    Double getFocusLevelFromBytes(byte[] inputData, int height, int width) {
        Double focusNativeLevel = detector.getFocusLevelByteArray(inputData, true, height, width);
        logger.debug("Focused original image value = " + focusNativeLevel);

        return focusNativeLevel;
    }

    /**
     * Driving document types also accept result code -7; every other type requires 0.
     */
    boolean isDetectionValid(DocumentResult documentResult) {
        if (documentType.toString().contains("Driving")) {
            return (documentResult.getResultCode() == 0 || documentResult.getResultCode() == -7);
        } else {
            return (documentResult.getResultCode() == 0);
        }
    }

    /**
     * Uses a separate detector instance to shrink the Mat in place to desiredWidth, and only when
     * it is wider. A 2000-wide image with desiredWidth 1200 is resized, while an 800-wide one is
     * left as is.
     */
    private void resizeForServer(Mat mat, Integer desiredWidth) {
        MobbScanDetector resizeDetector = new MobbScanDetector();
        resizeDetector.setResourcesFolder(MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"));

        if (mat.width() > desiredWidth) {
            logger.debug("Resize document before send to server");
            resizeDetector.resizeImage(mat.getNativeObjAddr(), mat.getNativeObjAddr(), desiredWidth);
        }
    }

    /**
     * Rejects both a null frame and a zero-length frame.
     */
    boolean hasData(byte[] inputData) {
        return (inputData != null && inputData.length != 0);
    }

    /**
     * Optionally resizes the image, then writes it as a .jpg named after documentSide in the app's
     * scannedData folder. It returns a file Uri, or null if the folder cannot be created or the
     * native write fails. The name has no unique part, so each side overwrites its earlier file.
     */
    Uri saveScannedImage(Mat original, Integer desiredWidth) {
        if (desiredWidth != null){
            resizeForServer(original, desiredWidth);
        }

        File scannedDataDirectory = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
        Uri uri = null;

        if (scannedDataDirectory.exists() || scannedDataDirectory.mkdirs()) {
            String documentPath = scannedDataDirectory.getPath() + File.separator + documentSide + ".jpg";
            if (detector.writeImage(documentPath, original.getNativeObjAddr())) {
                uri = Uri.fromFile(new File(documentPath));
            }
        } else {
            logger.debug("failed to create directory");
        }
        return uri;
    }

    /**
     * For one device model only, flips both axes in place, which is a 180-degree turn; other
     * models are untouched.
     */
    void flipForDevice(Mat rotated) {
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
            Core.flip(rotated, rotated, -1);
        }
    }

    /**
     * For that same model, returns a rotated result from RotateImpl with code 3; otherwise returns
     * the input unchanged.
     */
    protected OpenCVImage rotateForDevice(OpenCVImage image) {
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
            logger.debug("Processing image for Nexus 5X");

            return new RotateImpl().rotateImage(image, 3);
        }

        return image;
    }

    /**
     * Returns the corrected document Mat, the empty Mat allocated above when detection in modes 0
     * or 1 is rejected, or null for null or empty input on the detection path.
     */
    Mat detectAndCorrect(Mat image) {
        Mat cropped = new Mat();
        Mat detected = new Mat();

        // Passports skip detection entirely unless the mode is 2: the whole frame is cloned as the
        // result, and the input is released at the end.
        if (documentIsPassport() && detectionMode != 2) {
            detected = image.clone();
        } else {
            DetectionResult correctionResult = null;

            if (image == null || image.empty()) {
                logger.error("Input mat null or empty, review it!");
                return null;
            }
            OpenCVImageImpl original = new OpenCVImageImpl(image);

            // Cropping runs in every mode, but only buildCandidate in mode 2 uses its result.
            DetectionResult croppingResult = detectDocument(original);

            String typeToRecognize = documentType.toString();
            // SLVPassport is recognised with the Passport_TD3 layout for contour and line
            // detection, while mode 2's quality assessment still passes the real type.
            if (documentType == MobbScanDocumentType.SLVPassport) {
                typeToRecognize = MobbScanDocumentType.Passport_TD3.toString();
            }

            if (detectionMode == 0) {
                logger.debug("[Detection] Detect and correct: image detected with contours and cropping with contours");
                correctionResult = detector.detectDocumentContours(original.getNativeObjAddr(), cropped.getNativeObjAddr(), true,
                        MobbScanDetectionEngineHelper.parseDocumentType(typeToRecognize),
                        documentSide.toInteger(), MobbScanDetectionEngineHelper.falsePositiveRejection);
            } else if (detectionMode == 1) {
                correctionResult = detector.detectDocumentContours(original.getNativeObjAddr(), cropped.getNativeObjAddr(), true,
                        MobbScanDetectionEngineHelper.parseDocumentType(typeToRecognize),
                        documentSide.toInteger(), MobbScanDetectionEngineHelper.falsePositiveRejection);

                // Line detection is tried only when contour detection returns non-zero; otherwise
                // the contour result stands.
                if (correctionResult.getResult() != 0){
                    logger.debug("[Detection] Detect and correct: image detected with lines and cropping with lines");
                    correctionResult = detector.detectDocumentAndroidLines(original.getNativeObjAddr(), cropped.getNativeObjAddr(), true,
                            MobbScanDetectionEngineHelper.parseDocumentType(typeToRecognize),
                            documentSide.toInteger(),0, 0,0,
                            MobbScanDetectionEngineHelper.falsePositiveRejection);
                } else
                    logger.debug("[Detection] Detect and correct: image detected with lines and cropping with contours");


            } else if (detectionMode == 2) {
                logger.debug("[Detection] Detect and correct: image detected with dnn");

                // The BGR/RGB swap is applied once for the bitmap and once more afterwards, and
                // the two swaps together restore the original channel order before segmentation.
                if (MobbScanDetectionEngineHelper.returnUnCroppedImage){
                    Imgproc.cvtColor(original, original, Imgproc.COLOR_BGR2RGB);
                    if (original.width() > 1080) {
                        detector.resizeImage(new OpenCVImageImpl(original), new OpenCVImageImpl(original), 1080);
                    }
                    this.resultBitmap = Bitmap.createBitmap(original.width(), original.height(), Bitmap.Config.RGB_565);
                    Utils.matToBitmap(original, resultBitmap);
                    Imgproc.cvtColor(original, original, Imgproc.COLOR_BGR2RGB);
                }

                DetectionResult2 segmentationResult = documentDetector.detect(original);
                OpenCVImageImpl correctedImage = new OpenCVImageImpl();

                // Quality assessment runs only when segmentation confidence is above 0.8.
                // Otherwise the result is -1, which the non-zero check below treats as a
                // rejection.
                if (segmentationResult.getConfidence() > 0.8f) {
                    FaceRegion faceRegion = buildCandidate(segmentationResult, croppingResult);

                    correctionResult = detector.documentQualityAssessment(
                            original,
                            correctedImage,
                            faceRegion.getDetectionDetail().getCorners(),
                            faceRegion.getBounds(),
                            documentSide.toInteger(),
                            MobbScanDetectionEngineHelper.parseDocumentType(documentType.toString()),
                            false, false, false,
                            false, false,
                            true, true);

                }else {
                    correctionResult = new DetectionResult(-1);
                }

                // Clones the corrected output so its native buffer can be released right away.
                detected = correctedImage.clone();
                correctedImage.release();
            }

            assert correctionResult != null;

            // Modes 0 and 1 still need the perspective warp from the cropped contour into
            // detected, while mode 2 has already produced the corrected image. Debug images are
            // saved only on success.
            if (correctionResult.getResult() == 0) {
                if (detectionMode != 2){
                    detector.correctDocumentPerspective(original.getNativeObjAddr(), cropped.getNativeObjAddr(), detected.getNativeObjAddr());
                }
                saveDebugImages(original, detected);
            } else {
                logger.error("[Detection] Document rejected by false positive control. Document side: " + documentSide +
                        " Detection result: " + correctionResult.getResult());
            }

            original.release();
            image = original;
        }

        image.release();
        cropped.release();

        return detected;
    }

    /**
     * Crops only when documentBounds has a non-zero top and a non-zero bottom; otherwise it
     * returns a default result. Bounds with top 0 skip cropping even if bottom is 500.
     * documentBounds is read without a null check, so it must be set first.
     */
    DetectionResult detectDocument(OpenCVImage image) {
        DetectionResult croppingResult;

        if (documentBounds.bottom != 0 && documentBounds.top != 0) {
            croppingResult = cropDocument(image);
        } else {
            croppingResult = new DetectionResult();
        }

        return croppingResult;
    }

    /**
     * Pairs the segmentation output, as detection detail, with the crop's overlay box as bounds;
     * detectAndCorrect reads the corners from the detail and the box from the bounds.
     */
    FaceRegion buildCandidate(DetectionResult2 segmentationResult, DetectionResult croppingResult) {
        FaceRegion region = new FaceRegion();
        region.setDetectionDetail(segmentationResult);

        region.setBounds(new Rect(croppingResult.getOverlayBoxCropX(), croppingResult.getOverlayBoxCropY(),
                croppingResult.getOverlayBoxCropW(), croppingResult.getOverlayBoxCropH()));
        return region;
    }

    /**
     * Flattens the four document corner points into eight floats, ordered x1, y1 through x4, y4,
     * stored as the region's scores alongside the crop's overlay box.
     */
    FaceRegion buildQualityCandidate(DetectionResult quality, DetectionResult croppingResult) {
        FaceRegion region = new FaceRegion();
        List<Float> pointsList = new ArrayList<>();

        pointsList.add(quality.getDocCoordinate1x());
        pointsList.add(quality.getDocCoordinate1y());
        pointsList.add(quality.getDocCoordinate2x());
        pointsList.add(quality.getDocCoordinate2y());
        pointsList.add(quality.getDocCoordinate3x());
        pointsList.add(quality.getDocCoordinate3y());
        pointsList.add(quality.getDocCoordinate4x());
        pointsList.add(quality.getDocCoordinate4y());

        region.setScores(pointsList);
        region.setBounds(new Rect(croppingResult.getOverlayBoxCropX(), croppingResult.getOverlayBoxCropY(),
                croppingResult.getOverlayBoxCropW(), croppingResult.getOverlayBoxCropH()));

        return region;
    }

    /**
     * Floors position and size separately. Left 10.7 and right 110.2 give x 10 and width
     * floor(99.5) = 99.
     */
    Rect getCropRect(){
        final Rect  rect = new Rect();
        rect.x = (int) Math.floor(documentBounds.left);
        rect.y = (int) Math.floor(documentBounds.top);
        rect.width = (int) Math.floor(documentBounds.right - documentBounds.left);
        rect.height = (int) Math.floor(documentBounds.bottom - documentBounds.top);
        return rect;
    }

    /**
     * Writes both images under the scan id with a shared random prefix, so each pair stays grouped
     * and never overwrites an earlier pair.
     */
    private void saveDebugImages(Mat image, Mat detected) {
        if (MobbScanAPI.getInstance().isDebugMode()) {
            String uuid = UUID.randomUUID().toString();
            debugWriter.saveImage(scanId, uuid + "_original", image, ImageSaver.ImageFormat.JPEG);
            debugWriter.saveImage(scanId, uuid + "_detected", detected, ImageSaver.ImageFormat.JPEG);
        }
    }

    /**
     * On the special device model, returns the same bitmap object. Elsewhere, it goes through
     * Bitmap.createBitmap over the full area with an identity matrix.
     */
    Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap bmp;
        Matrix matrix = new Matrix();

        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
            bmp = bitmap;
        } else {
            bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bmp;
    }
}
