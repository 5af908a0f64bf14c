package com.renrolia.mobbscan.api.detection.engines.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.detection.engines.StatusListener;
import com.renrolia.mobbscan.api.detection.engines.face.detector.NativeFaceDetector;
import com.renrolia.mobbscan.api.detection.engines.face.detector.FaceDetectorResult;
import com.renrolia.mobbscan.api.detection.pojo.face.MobbScanFaceDetectionFeedbackData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.utils.CameraImageUtils;
import com.renrolia.mobbscan.utils.ImageSaver;
import com.renrolia.mobbscan.utils.ReleaseImageSaver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

/**
 * Represents the engine used to detect faces in the camera preview.
 */
public abstract class FaceDetectionEngine implements FaceApiEngine {
    /**
     * The static block at the end loads the OpenCV library when the class is loaded, before any
     * constructor runs.
     */
    private static final Logger logger = LoggerFactory.getLogger(FaceDetectionEngine.class);

    /**Left margin of the offset.*/
    int offsetX = 0;
    /**Top margin of the offset.*/
    int offsetY = 0;
    /**Detection Engine rotation.*/
    protected int rotation = 0;
    /**Actual listener that will receive detection events.*/
    StatusListener statusListener;
    /**Active state of the detector.*/
    boolean enabled = true;
    /**Current view width.*/
    int viewWidth;
    /**Current view height*/
    int viewHeight;
    /**Context of the detection.*/
    private Context context;
    /**Instance of the native face detector.*/
    NativeFaceDetector detector;
    /**Whether the face must be validated after detection.*/
    boolean validateAfterDetection;
    /**Instance of the debug image saver.*/
    protected ImageSaver debugWriter;
    /**Instance of the face bounds.*/
    private RectF faceBounds;
    /**Scan ID.*/
    protected String scanId;

    /**
     * Instances a new Face Detection Engine.
     * @param context Application context.
     */
    FaceDetectionEngine(Context context) {
        this.context = context;
        // The native detector is created per engine, and its files path is set before first use.
        detector = new NativeFaceDetector();
        detector.setFilesPath(MobbScanAPI.getInstance().getUserDataDirectoryPath("face-detector"));

        // The debug writer exists only in debug mode, so debugWriter stays null otherwise and
        // every use must check for that.
        if (MobbScanAPI.getInstance().isDebugMode()) {
            debugWriter = new ReleaseImageSaver(context, detector.getDetector());
        }
    }

    boolean isSuccessful(FaceDetectorResult result) {
        // Only result code 0 counts as success; every other code, negative ones included, is a
        // failure.
        return result.getResult() == 0;
    }

    MobbScanFaceDetectionFeedbackData buildFeedbackData(FaceDetectorResult faceDetectionResult) {
        MobbScanFaceDetectionFeedbackData feedbackData =  new MobbScanFaceDetectionFeedbackData();
        // A null result still yields an empty feedback object rather than null, so callers can
        // always read it.
        if (faceDetectionResult != null) {
            feedbackData.setFaceImage(faceDetectionResult.getFaceImage());
            feedbackData.setFaceWidth(faceDetectionResult.getFaceWidth());
            feedbackData.setFaceHeight(faceDetectionResult.getFaceHeight());
            feedbackData.setFaceX(faceDetectionResult.getFaceX());
            feedbackData.setFaceY(faceDetectionResult.getFaceY());
            feedbackData.setProgress(faceDetectionResult.getProgress());
        }
        return feedbackData;
    }

    public Context getContext() {
        return context;
    }

    public String getScanId() {
        return scanId;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setFaceBounds(RectF faceBounds) {
        this.faceBounds = faceBounds;
    }

    @Override
    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    @Override
    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setValidateAfterDetection(boolean validateAfterDetection) {
        this.validateAfterDetection = validateAfterDetection;
    }

    /**
     * Sets the actual view size.
     * @param width Width of the view.
     * @param height Height of the view.
     */
    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Builds the face rectangle, considering current view offset and orientation.
     * @return OpenCV rectangle with the face position recalculated.
     */
    Rect getFaceRect() {
        // Which edges of faceBounds become x, y, width and height depends on rotation. For
        // example, at rotation 0 with top 100 and right 400, x is 100 and y is 400.
        Rect faceRect = new Rect();
        // A rotation not listed here leaves the rectangle all zeros. faceBounds must be set before
        // this is called.
        switch (rotation) {
            case 90:
            case -90:
                // Math.floor truncates toward negative infinity, so a left of 10.7 gives x 10.
                faceRect.x = (int) Math.floor(this.faceBounds.left);
                faceRect.y = (int) Math.floor(this.faceBounds.top);
                faceRect.width = (int) Math.floor(this.faceBounds.right - this.faceBounds.left);
                faceRect.height = (int) Math.floor(this.faceBounds.bottom - this.faceBounds.top);
                break;

            case 180:
            case -180:
                faceRect.x = (int) Math.floor(this.faceBounds.bottom);
                faceRect.y = (int) Math.floor(this.faceBounds.left);
                faceRect.width = (int) Math.floor(this.faceBounds.bottom - this.faceBounds.top);
                faceRect.height = (int) Math.floor(this.faceBounds.right - this.faceBounds.left);
                break;

            case 0:
            case 360:
            case -360:
                faceRect.x = (int) Math.floor(this.faceBounds.top);
                faceRect.y = (int) Math.floor(this.faceBounds.right);
                faceRect.width = (int) Math.floor(this.faceBounds.bottom - this.faceBounds.top);
                faceRect.height = (int) Math.floor(this.faceBounds.right - this.faceBounds.left);
                break;

            case 270:
            case -270:
                faceRect.x = (int) Math.floor(this.faceBounds.right);
                faceRect.y = (int) Math.floor(this.faceBounds.bottom);
                faceRect.width = (int) Math.floor(this.faceBounds.right - this.faceBounds.left);
                faceRect.height = (int) Math.floor(this.faceBounds.bottom - this.faceBounds.top);
                break;
        }
        return faceRect;
    }

    /**
     * Saves the detected face image.
     * @param face Bitmap with the face detected.
     * @return Uri of the stored image.
     */
    Uri saveFaceImage(Bitmap face){
        FileOutputStream imageFileOutputStream;
        Uri faceUri = null;
        // The image always goes to scannedData/face.jpg under the app files directory, replacing
        // any earlier capture.
        File saveDir = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");

        // exists() is checked first, so mkdirs() runs only when the directory is missing.
        if (saveDir.exists() || saveDir.mkdirs()) {
            String imagePath = saveDir.getPath() + File.separator + "face.jpg";
            logger.debug(imagePath);
            try {
                imageFileOutputStream = new FileOutputStream(imagePath);
                // Quality 100 asks for the highest JPEG quality.
                face.compress(Bitmap.CompressFormat.JPEG, 100, imageFileOutputStream);
                imageFileOutputStream.close();
                // The Uri is only set after compress, so a FileNotFoundException leaves the method
                // returning null.
                faceUri = Uri.fromFile(new File(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            logger.debug("failed to create directory");
        }
        return faceUri;
    }

    /**
     * Converts the frame bytes to a mat.
     * @param bytes byte data.
     * @param width frame width.
     * @param height frame height.
     * @return the OpenCV {@link Mat} instance.
     */
    Mat frameToMat(byte[] bytes, int width, int height) {
        Mat frame = CameraImageUtils.convertYuvToMat(bytes, width, height, 93);
        // Transposing and then flipping around the vertical axis turns the frame by 90 degrees.
        // The result is written back into the converted Mat.
        Core.flip(frame.t(), frame, 1);
        return frame;
    }

    static {
        System.loadLibrary("opencv_java3");
    }
}
