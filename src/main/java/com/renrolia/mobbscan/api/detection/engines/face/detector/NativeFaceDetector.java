/*
 * Wraps the native MobbScanDetector for face detection. A frame arrives either as NV21 bytes
 * through detectFaceInFrame, which turns it into a Bitmap, or as a Bitmap through
 * detectFaceInBitmap. That bitmap is then mirrored, rotated, halved and converted to an OpenCV
 * Mat. The face rectangle and view size are remapped for the rotation, and the native call writes
 * the face image into a second Mat. buildResult turns the native result code into a
 * FaceDetectorResult. Both detect methods are synchronized on the instance, so each detector runs
 * one detection at a time. A bitmap passed in is recycled and must not be used afterwards.
 */
package com.renrolia.mobbscan.api.detection.engines.face.detector;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.YuvImage;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.detection.CameraAdjustMode;
import com.renrolia.mobbscan.api.detection.pojo.ScoredFrame;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscandetector.DetectionResult;
import com.renrolia.mobbscandetector.MobbScanDetector;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Rect;

public class NativeFaceDetector implements FaceDetectorCore {
    private static final Logger logger = LoggerFactory.getLogger(NativeFaceDetector.class);
    /**
     * One native instance serves detection, focus scoring and the files path; FaceDetectionEngine
     * also hands it to its debug image saver through getDetector.
     */
    private MobbScanDetector detector;

    public NativeFaceDetector(){
        detector = new MobbScanDetector();
    }

    /**
     * Mirrors horizontally, rotates by the given degrees, then halves both sides with integer
     * division and no filtering; e.g. a 1280x720 source rotated 90 becomes 720x1280, then 360x640.
     * The source bitmap is recycled here.
     */
    private Bitmap rotateBitmap(Bitmap source, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.preScale(-1, 1); //Mirror correction
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        Bitmap halfSizeImage = Bitmap.createScaledBitmap( result, result.getWidth()/2, result.getHeight()/2, false );
        source.recycle(); // Used to release memory
        return halfSizeImage;
    }

    public synchronized FaceDetectorResult detectFaceInBitmap(Bitmap bitmap, int rotation, Rect rectFace, int viewWidth,
                                                  int viewHeight, boolean getAlignedImageEnabled, boolean getMouthOccludedEnabled, boolean getGlassesEnabled,
                                                  boolean voiceGuideEnabled, boolean multipleFacesAllowed, CameraAdjustMode cameraAdjustMode) {
        logger.debug("Rotate bitmap. Resolution " + bitmap.getWidth() + " x " + bitmap.getHeight());
        // convertToMat recycles the passed bitmap, so callers must not reuse it after this call.
        Mat bitmapMat = convertToMat(bitmap, rotation);
        // Empty output Mat that the native call fills with the face image; buildResult reads it
        // only when the code is 0.
        Mat image = new Mat();

        // Remap the face position, view size and adjust mode to the rotated frame
        int faceX = rectFace.x;
        int faceY = rectFace.y;
        int detectionWidth = viewWidth;
        int detectionHeight = viewHeight;
        CameraAdjustMode adjustMode = cameraAdjustMode;
        // With rotation 270, view 720x1280 and a face at (100, 200), the face becomes (620, 1080)
        // with the size unchanged. 180 and 360 swap the detection width and height instead. Any
        // other rotation passes all values and the adjust mode through unchanged.
        if (rotation == 270) {
            faceX = viewWidth - faceX;
            faceY = viewHeight - faceY;
            adjustMode = CameraAdjustMode.CENTERED_BOTTOM_RIGHT;
        } else if (rotation == 180) {
            faceX = viewHeight - faceX;
            adjustMode = CameraAdjustMode.CENTERED_BOTTOM_LEFT;
            detectionWidth = viewHeight;
            detectionHeight = viewWidth;
        } else if (rotation == 360) {
            faceY = viewWidth - faceY;
            adjustMode = CameraAdjustMode.CENTERED_BOTTOM_RIGHT;
            detectionWidth = viewHeight;
            detectionHeight = viewWidth;
        }

        // 4 is the detector version
        DetectionResult detectionResult = detector.detectFace(bitmapMat.getNativeObjAddr(),
                image.getNativeObjAddr(),
                MobbScanAPI.getInstance().getUserDataDirectoryPath("detector"),
                4, faceX, faceY, rectFace.width, rectFace.height, detectionWidth, detectionHeight,
                getAlignedImageEnabled, getMouthOccludedEnabled, getGlassesEnabled, voiceGuideEnabled,
                multipleFacesAllowed, CameraAdjustMode.getValue(adjustMode));

        // Only the input Mat is released here; the output Mat goes on to buildResult, which
        // releases it after copying on success.
        bitmapMat.release();
        logger.debug("Face detection result: " + detectionResult.getResult());
        return buildResult(image, detectionResult);
    }

    /**
     * Scores the raw frame bytes directly, without the bitmap pipeline; unlike the detect methods,
     * this one is not synchronized.
     */
    public Double getFocusLevel(ScoredFrame frame, boolean multipleFacesAllowed) {
        logger.debug("getFocusLevel");
        return detector.getFocusLevelByteArray(frame.getImageData(), multipleFacesAllowed, frame.getFrameWidth(), frame.getFrameHeight());
    }

    /**
     * Copies the rotated bitmap to RGB_565 before Utils.bitmapToMat; the input bitmap and the 565
     * copy are both recycled, so only the returned Mat carries the pixels on.
     */
    private Mat convertToMat(Bitmap bitmap, int rotation) {
        Bitmap rotatedBitmap = rotateBitmap(bitmap, rotation);
        Bitmap rotatedBitmap565bits = rotatedBitmap.copy(Bitmap.Config.RGB_565, false);
        // Recycle the original bitmap
        bitmap.recycle();
        Mat result = new Mat();
        Utils.bitmapToMat(rotatedBitmap565bits, result);
        // Recycle the bitmap
        rotatedBitmap565bits.recycle();
        return result;
    }

    /**
     * Forwarded to the native detector; FaceDetectionEngine sets it to the face-detector user data
     * directory when it is constructed.
     */
    public void setFilesPath(String filesPath){
        detector.setFilesPath(filesPath);
    }

    /**
     * Encodes the whole NV21 frame to JPEG at quality 100, decodes it to a Bitmap and delegates;
     * calling the synchronized detectFaceInBitmap while holding the same lock is allowed because
     * Java monitors are re-entrant.
     */
    public synchronized FaceDetectorResult detectFaceInFrame(ScoredFrame frame,
                                                 int rotation,
                                                 Rect rectFace,
                                                 int viewWidth,
                                                 int viewHeight,
                                                 boolean getAlignedImageEnabled,
                                                 boolean getMouthOccludedEnabled,
                                                 boolean getGlassesEnabled,
                                                 boolean voiceGuideEnabled,
                                                 boolean multipleFacesAllowed,
                                                 CameraAdjustMode cameraAdjustMode) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        YuvImage yuvImage = new YuvImage(frame.getImageData(), ImageFormat.NV21,
                frame.getFrameWidth(), frame.getFrameHeight(), null);
        yuvImage.compressToJpeg(new android.graphics.Rect(0, 0, frame.getFrameWidth(),
                frame.getFrameHeight()), 100, output);
        byte[] array = output.toByteArray();
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(array, 0, array.length);

        return detectFaceInBitmap(bitmap, rotation, rectFace, viewWidth,
                viewHeight, getAlignedImageEnabled, getMouthOccludedEnabled,
                getGlassesEnabled, voiceGuideEnabled, multipleFacesAllowed,
                cameraAdjustMode);
    }

    public MobbScanDetector getDetector() {
        return detector;
    }

    /**
     * On code 0 the output Mat is copied into a new bitmap and the native face box is kept. Codes
     * -6, -17, -18, -19, -21, -22 and -27 are passed through with a zeroed box and a null image.
     */
    private FaceDetectorResult buildResult(Mat faceImageMat, DetectionResult detectionResult){
        FaceDetectorResult faceResult;
        switch (detectionResult.getResult()){

            case -6:
                faceResult = new FaceDetectorResult(-6,0,0,0,0,null);
                break;
            case 0:
                // Sized from the Mat's cols and rows because Utils.matToBitmap needs the bitmap
                // and the Mat to have the same dimensions.
                Bitmap faceImage = Bitmap.createBitmap(faceImageMat.cols(), faceImageMat.rows(), Bitmap.Config.ARGB_8888);
                Utils.matToBitmap(faceImageMat, faceImage);
                faceImageMat.release();
                faceResult = new FaceDetectorResult(detectionResult.getResult(), detectionResult.getFaceXcoordinate(),
                        detectionResult.getFaceYcoordinate(), detectionResult.getFaceWidth(),
                        detectionResult.getFaceHeight(), faceImage);
                break;
            case -18:
                faceResult = new FaceDetectorResult(-18,0,0,0,0,null);
                break;
            case -19:
                faceResult = new FaceDetectorResult(-19,0,0,0,0,null);
                break;
            case -17:
                faceResult = new FaceDetectorResult(-17,0,0,0,0,null);
                break;
            case -22:
                faceResult = new FaceDetectorResult(-22,0,0,0,0,null);
                break;
            case -21:
                faceResult = new FaceDetectorResult(-21,0,0,0,0,null);
                break;
            case -27:
                faceResult = new FaceDetectorResult(-27,0,0,0,0,null);
                break;
            // Any code not listed collapses to -1, so callers only ever see the listed codes or
            // -1.
            default:
                faceResult = new FaceDetectorResult(-1,0,0,0,0,null);
        }
        return faceResult;
    }

}
