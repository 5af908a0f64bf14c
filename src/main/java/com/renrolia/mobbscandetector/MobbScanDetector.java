/*
 * Bridges Java callers to native image-processing code for document detection, quality checks, MRZ
 * and face handling, and image utilities. Loading the class runs a static block that loads the
 * OpenCV Java library and then the detector library, so the native methods are bound before any of
 * them is called. Each public wrapper casts its OpenCVImage arguments to OpenCVImageImpl, takes
 * their native Mat addresses, and calls the native method of the same name with those longs,
 * spreading Rect fields and coordinate lists into separate numbers. Output images are passed the
 * same way, as addresses of Mats the caller supplies, except in getMatFromYuv and
 * performRealTimeMRZScan, which create the output Mat themselves. There are no instance fields, so
 * an instance keeps no Java-side state between calls.
 */
package com.renrolia.mobbscandetector;

import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;

import java.util.List;

import org.opencv.core.Rect;

/***************************************************************************************************
 * Wrapper around the native MobbScan detection library.
 */
public class MobbScanDetector implements MobbScanDetectorInterface {

    /**
     * Shared by the static loaders and every wrapper; it is initialised before the static block
     * below because static initialisers run in textual order, so the loaders can log through it.
     */
    static final Logger LOG = LoggerFactory.getLogger(MobbScanDetector.class);

    static {
        // Runs once per class loader when the class is initialised; OpenCV is loaded before the
        // detector library and that order is kept here.
        loadOpenCVLibrary();
        // If either load throws, class initialisation fails and later uses of the class get
        // NoClassDefFoundError, so no native method can be reached without both libraries loaded.
        loadDetectorLibrary();
    }

    /**
     * Loads the OpenCV Java bindings by their library base name; the platform maps it to its own
     * file name, such as a lib prefix and .so suffix on Linux and Android.
     */
    private static void loadOpenCVLibrary() {
        try {
            LOG.debug("Trying to load native OpenCV library");
            System.loadLibrary("opencv_java3");
        } catch (UnsatisfiedLinkError e) {
            LOG.error("Error loading OpenCV library");
            // Rethrown after logging so the failure propagates out of the static initialiser
            // unchanged; an Error is not wrapped in ExceptionInInitializerError.
            throw e;
        }
    }

    /**
     * Loads the detector library that holds the implementations of the native methods declared at
     * the bottom of this class, using the same log-then-rethrow pattern.
     */
    private static void loadDetectorLibrary() {
        try {
            LOG.debug("Trying to load native MobbScan-Detector library");
            System.loadLibrary("MobbScan-Detector");
        } catch (UnsatisfiedLinkError e) {
            LOG.error("Error loading MobbScan-Detector library");
            throw e;
        }
    }

    /**
     * Splits the overlay box into x, y, width and height so native code receives plain ints; a
     * null Rect or a non-OpenCVImageImpl image fails here with NullPointerException or
     * ClassCastException before any native call.
     */
    public DetectionResult cropDocumentArea(OpenCVImage inputImage, OpenCVImage outputImage, Rect overlayBoxPreview,
                                            int previewWidth, int previewHeight, int cameraRotation, int cameraAdjustMode) {
        // The call resolves to the native overload, not back to this method, because every
        // argument is a long or int rather than an OpenCVImage.
        return cropDocumentArea(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) outputImage).getNativeObjAddr(),
                overlayBoxPreview.x, overlayBoxPreview.y, overlayBoxPreview.width, overlayBoxPreview.height,
                previewWidth, previewHeight,
                cameraRotation, cameraAdjustMode);
    }

    /**
     * corners must hold at least eight values, read in the order top-left x, top-left y, top-right
     * x, top-right y, bottom-left x, bottom-left y, bottom-right x, bottom-right y; for example
     * [10, 20, 300, 20, 10, 200, 300, 200] describes a 290 by 180 box. Fewer than eight values
     * throw IndexOutOfBoundsException, extra values are ignored and a null entry throws on
     * unboxing.
     */
    public DetectionResult documentQualityAssessment(OpenCVImage inputImage, OpenCVImage outputImage, List<Float> corners, Rect overlayBoxCrop,
                                                     int cameraRotation, int fileSource, boolean enableQA, boolean enableFP, boolean returnDetectedImage, boolean dnnOrigin) {
        // fileSource goes into the native parameter named type; the overlay crop box is spread
        // into four ints after the eight corner floats.
        return documentQualityAssessment(
                ((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) outputImage).getNativeObjAddr(),
                corners.get(0),
                corners.get(1),
                corners.get(2),
                corners.get(3),
                corners.get(4),
                corners.get(5),
                corners.get(6),
                corners.get(7),
                overlayBoxCrop.x,
                overlayBoxCrop.y,
                overlayBoxCrop.width,
                overlayBoxCrop.height,
                cameraRotation,
                fileSource,
                enableQA,
                enableFP,
                returnDetectedImage,
                dnnOrigin);
    }

    /**
     * Same corner and crop-box layout as the shorter overload, plus three flags that let the
     * caller switch the position, sparkle and lightness checks on or off one by one.
     */
    public DetectionResult documentQualityAssessment(OpenCVImage inputImage, OpenCVImage outputImage, List<Float> corners, Rect overlayBoxCrop,
                                                     int cameraRotation, int fileSource,
                                                     boolean enableQA, boolean checkDocumentPosition, boolean checkDocumentSparkles, boolean checkDocumentLightness, boolean enableFP,
                                                     boolean returnDetectedImage, boolean dnnOrigin) {
        // Resolves to the 23-argument native overload; the three check flags sit between enableQA
        // and enableFP, matching the native parameter order.
        return documentQualityAssessment(
                ((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) outputImage).getNativeObjAddr(),
                corners.get(0),
                corners.get(1),
                corners.get(2),
                corners.get(3),
                corners.get(4),
                corners.get(5),
                corners.get(6),
                corners.get(7),
                overlayBoxCrop.x,
                overlayBoxCrop.y,
                overlayBoxCrop.width,
                overlayBoxCrop.height,
                cameraRotation,
                fileSource,
                enableQA,
                checkDocumentPosition,
                checkDocumentSparkles,
                checkDocumentLightness,
                enableFP,
                returnDetectedImage,
                dnnOrigin);
    }


    /**
     * Passes the image and the detection Mat by address together with the vertical band limits and
     * the resolution; faceDetection fills the native parameter named sendLog.
     */
    @Override
    public DetectionResult detectDocumentAndroidLines(
            OpenCVImage image,
            OpenCVImage imageForDetection,
            boolean faceDetection,
            int documentType,
            int documentSide,
            int topYcoordinate,
            int bottomYCoordinate,
            int yResolution, boolean ebComingFromGallery) {

        // Wall-clock start time used only for the debug timing line after the native call.
        long startMillis = System.currentTimeMillis();
        LOG.debug("detectDocumentAndroidLines starts");

        // Kept in a local so the elapsed time can be logged before the result is returned.
        final DetectionResult result = detectDocumentAndroidLines(
                ((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                faceDetection, documentType, documentSide, topYcoordinate, bottomYCoordinate, yResolution,
                ebComingFromGallery);

        // The message is concatenated even when debug logging is off, because arguments are
        // evaluated before the logger is called.
        LOG.debug("detectDocumentAndroidLines tooks " + (System.currentTimeMillis() - startMillis) + " ms.");

        return result;
    }

    /**
     * Same argument layout and timing as the line-based variant, routed to the contour-based
     * native detector.
     */
    @Override
    public DetectionResult detectDocumentAndroidContours(
            OpenCVImage image, OpenCVImage imageForDetection, boolean faceDetection, int documentType,
            int documentSide, int topYcoordinate, int bottomYCoordinate, int yResolution, boolean ebComingFromGallery) {

        long startMillis = System.currentTimeMillis();
        LOG.debug("detectDocumentAndroidContours starts");

        // faceDetection again fills the native sendLog parameter; the band limits and resolution
        // are passed through unchanged.
        final DetectionResult result = detectDocumentAndroidContours(
                ((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                faceDetection, documentType, documentSide, topYcoordinate, bottomYCoordinate, yResolution,
                ebComingFromGallery);

        LOG.debug("detectDocumentAndroidContours tooks " + (System.currentTimeMillis() - startMillis) + " ms.");

        return result;
    }

    /**
     * Contour-based detection without the vertical band limits and resolution that the Android
     * variants take.
     */
    @Override
    public DetectionResult detectDocumentContours(
            OpenCVImage image, OpenCVImage imageForDetection, boolean faceDetection, int documentType,
            int documentSide, boolean ebComingFromGallery) {

        // Start time for the elapsed-milliseconds debug line after the native call.
        long startMillis = System.currentTimeMillis();
        LOG.debug("detectDocumentAndroidContours starts");

        final DetectionResult result = detectDocumentContours(
                ((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                faceDetection, documentType, documentSide, ebComingFromGallery);

        LOG.debug("detectDocumentAndroidContours tooks " + (System.currentTimeMillis() - startMillis) + " ms.");

        return result;
    }

    /**
     * Two-argument form; the overload with an extra int filePath further down reaches a separate
     * native overload.
     */
    @Override
    public DetectionResult detectDocument(
            OpenCVImage image,
            OpenCVImage imageForDetection) {

        LOG.debug("detectDocument");

        return detectDocument(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr());
    }

    /**
     * Same two Mat addresses as detectDocument, routed to the native variant named for MRZ
     * detection.
     */
    @Override
    public DetectionResult detectDocumentWithMRZDetection(
            OpenCVImage image,
            OpenCVImage imageForDetection) {

        LOG.debug("detectDocumentWithMRZDetection");

        return detectDocumentWithMRZDetection(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr());
    }

    /**
     * Takes three images, a working image, the full-size image and the detection output, all
     * passed by address in that order with the scale, rotation and document settings.
     */
    @Override
    public DetectionResult detectAndCropDocumentFromWeb(OpenCVImage image,
                                                        OpenCVImage imageFull, OpenCVImage imageForDetection, int scale, int rotation, int documentType,
                                                        int documentSide, boolean ebComingFromGallery, String resourcePath) {
        LOG.debug("detectAndCropDocumentFromWeb");

        return detectAndCropDocumentFromWeb(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageFull).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                scale, rotation, documentType, documentSide,
                ebComingFromGallery, resourcePath);
    }

    /**
     * Returns the native int code unchanged; three Mat addresses are passed, the current image,
     * the latest run image and the output.
     */
    @Override
    public int correctDocumentPerspective(OpenCVImage image,
                                          OpenCVImage latestRunImage, OpenCVImage imageOutput) {

        LOG.debug("correctDocumentPerspective");

        return correctDocumentPerspective(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) latestRunImage).getNativeObjAddr(),
                ((OpenCVImageImpl) imageOutput).getNativeObjAddr());
    }

    public int skew(OpenCVImage inputImage, OpenCVImage imageOutput) {

        LOG.debug("skew");

        return skew(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) imageOutput).getNativeObjAddr());
    }

    /**
     * Returns the angle computed natively for the given Mat; nothing is written back to an image.
     */
    public double detectSkewAngle(OpenCVImage inputImage) {

        LOG.debug("detectSkewAngle");

        return detectSkewAngle(((OpenCVImageImpl) inputImage).getNativeObjAddr());
    }

    public double detectSkewAngle2(OpenCVImage image) {

        LOG.debug("detectSkewAngle2");

        return detectSkewAngle(((OpenCVImageImpl) image).getNativeObjAddr());
    }


    /**
     * The angle is passed as a double unchanged; the Java side does no range normalisation.
     */
    @Override
    public int rotate(OpenCVImage inputImage, OpenCVImage imageOutput, double angle) {
        LOG.debug("rotate");

        return rotate(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) imageOutput).getNativeObjAddr(), angle);
    }

    /**
     * The resource path string is handed to native code as is for each call.
     */
    @Override
    public DetectionResult classifyDocument(OpenCVImage inputImage, int documentSide,
                                            int documentType, int rotation, String resourcePath) {
        LOG.debug("classifyDocument");

        return classifyDocument(((OpenCVImageImpl) inputImage).getNativeObjAddr(), documentSide,
                documentType, rotation, resourcePath);
    }

    /**
     * Returns the native float score unchanged; flipped is passed as an int, not a boolean.
     */
    @Override
    public float documentVerification(OpenCVImage inputImage, int documentType,
                                      int flipped, int rotation, String resourcePath) {

        LOG.debug("documentVerification");

        return documentVerification(((OpenCVImageImpl) inputImage).getNativeObjAddr(), documentType,
                flipped, rotation, resourcePath);
    }

    /**
     * Passes input and output Mat addresses with the resource path and returns the native int
     * code.
     */
    @Override
    public int detectRotatedFace(OpenCVImage inputImage, OpenCVImage outputImage, String resourcePath) {
        LOG.debug("detectRotatedFace");
        return detectRotatedFace(((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) outputImage).getNativeObjAddr(), resourcePath);
    }

    /**
     * bounds and mrz are Mats passed by address alongside the input; the four shadow margins
     * follow in left, right, up, down order.
     */
    @Override
    public int detectMRZ(OpenCVImage inputImage, OpenCVImage bounds, OpenCVImage mrz, int fileSource, int shadowFromLeft, int shadowFromRight, int shadowFromUp, int shadowFromDown, String resourcePath) {
        LOG.debug("detectMRZ");

        return detectMRZ(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) bounds).getNativeObjAddr(), ((OpenCVImageImpl) mrz).getNativeObjAddr(), fileSource, shadowFromLeft, shadowFromRight, shadowFromUp, shadowFromDown, resourcePath);
    }

    /**
     * Overload that adds an int filePath; it resolves to the three-argument native detectDocument.
     */
    @Override
    public DetectionResult detectDocument(
            OpenCVImage image,
            OpenCVImage imageForDetection, int filePath) {

        return detectDocument(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(), filePath);
    }

    /**
     * thresholdType and rotation are plain ints passed through; faceDetection here keeps its own
     * name in the native signature.
     */
    @Override
    public DetectionResult detectPassport(OpenCVImage inputImage,
                                          OpenCVImage imageForDetection, int rotation, boolean faceDetection, int thresholdType, String resourcePath) {

        LOG.debug("detectPassport");
        return detectPassport(((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(), rotation,
                faceDetection, thresholdType, resourcePath);
    }

    /**
     * documentLocation must have at least eight Integers, mapped to x, y, x2, y2, x3, y3, x4, y4;
     * for example [0, 0, 400, 0, 400, 250, 0, 250] gives four corner points. A short list throws
     * IndexOutOfBoundsException and a null element throws on unboxing.
     */
    public DetectionResult detectDocumentDnn(OpenCVImage image, OpenCVImage imageForDetection, int documentType,
                                             int documentSide, List<Integer> documentLocation,
                                             boolean ebComingFromGallery) {
        return detectDocumentDnn(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                documentType, documentSide, documentLocation.get(0),
                documentLocation.get(1), documentLocation.get(2),
                documentLocation.get(3), documentLocation.get(4),
                documentLocation.get(5), documentLocation.get(6),
                documentLocation.get(7), ebComingFromGallery);
    }


    /**
     * Same two-address shape as skew, routed to the MRZ-specific native routine.
     */
    @Override
    public int skewMRZ(OpenCVImage inputImage, OpenCVImage imageOutput) {
        LOG.debug("skewMRZ");

        return skewMRZ(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) imageOutput).getNativeObjAddr());

    }

    /**
     * Hands the folder to native code through setFilesPath; nothing is stored on the Java side.
     */
    public void setResourcesFolder(String resourcesFolder) {
        setFilesPath(resourcesFolder);
    }

    /**
     * Takes a single Mat address and no output Mat, so any result comes back only in the
     * DetectionResult.
     */
    public DetectionResult detectPassportMRZ(OpenCVImage imageForDetection) {
        return detectPassportMRZ(((OpenCVImageImpl) imageForDetection).getNativeObjAddr());
    }

    /**
     * Returns the native boolean unchanged; the URI string is passed before the Mat address,
     * matching the native parameter order.
     */
    @Override
    public boolean writeImage(String imageUri, OpenCVImage inputImage) {
        LOG.debug("writeImage");
        return writeImage(imageUri, ((OpenCVImageImpl) inputImage).getNativeObjAddr());
    }

    /**
     * Void on both sides, so this call gives the caller no status back.
     */
    @Override
    public void resizeImage(OpenCVImage inputImage, OpenCVImage imageOutput, int width) {
        LOG.debug("resizeImage");
        resizeImage(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) imageOutput).getNativeObjAddr(), width);
    }

    /**
     * grayScale is forwarded as is; the returned focus measure is whatever native code computes.
     */
    @Override
    public double getFocusLevel(OpenCVImage inputImage, boolean grayScale) {
        LOG.debug("getFocusLevel");
        return getFocusLevel(((OpenCVImageImpl) inputImage).getNativeObjAddr(), grayScale);
    }

    /**
     * Creates a fresh Mat, lets native code fill it from the YUV bytes through its address, and
     * returns that Mat to the caller; the native int status is not passed on.
     */
    @Override
    public OpenCVImageImpl getMatFromYuv(byte[] data, int width, int height, int lumaOrientation) {
        LOG.debug("getMatFromYuv");
        // The Mat must exist before the call because native code receives only its address.
        OpenCVImageImpl mat = new OpenCVImageImpl();

        getMatFromYuv(mat.getNativeObjAddr(), data, width, height, lumaOrientation);

        return mat;
    }

    /**
     * Like getMatFromYuv, the output Mat is created here and returned, while the native int return
     * is not passed on.
     */
    @Override
    public OpenCVImageImpl performRealTimeMRZScan(OpenCVImage inputImage, String MRZ) {
        LOG.debug("performRealTimeMRZScan");
        OpenCVImageImpl mat = new OpenCVImageImpl();

        performRealTimeMRZScan(((OpenCVImageImpl) inputImage).getNativeObjAddr(), mat.getNativeObjAddr(), MRZ);

        return mat;
    }

    /**
     * Returns the native int code; processedImage is the caller's Mat passed by address.
     */
    @Override
    public int preprocessPDF417(OpenCVImage inputImage, OpenCVImage processedImage) {
        return preprocessPDF417(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) processedImage).getNativeObjAddr());
    }

    /**
     * One input Mat, the resource path and an int are passed; the result comes back only in the
     * DetectionResult.
     */
    @Override
    public DetectionResult detectFaceFromDocument(OpenCVImage inputImage, String resourcePath, int faceForced) {
        return detectFaceFromDocument(((OpenCVImageImpl) inputImage).getNativeObjAddr(), resourcePath, faceForced);
    }

    /**
     * Resolves to the 12-argument native detectFace because it passes a single boolean followed by
     * an int, not the four extra flags of the 16-argument overload.
     */
    public DetectionResult detectFace(OpenCVImage inputImage, OpenCVImage outputImage,
                                      String resourcePath, int documentType, int x, int y,
                                      int w, int h, int previewWidth, int previewHeight, boolean faceForced, int cameraAdjustMode) {
        return detectFace(((OpenCVImageImpl) inputImage).getNativeObjAddr(),
                ((OpenCVImageImpl) outputImage).getNativeObjAddr(), resourcePath, documentType, x, y, w,
                h, previewWidth, previewHeight, faceForced, cameraAdjustMode);
    }

    /**
     * One Mat address in, native int code out.
     */
    @Override
    public int photocopyAppearance(OpenCVImage imageForDetection) {
        return photocopyAppearance(((OpenCVImageImpl) imageForDetection).getNativeObjAddr());
    }

    /**
     * Crop rectangle passed as x, y, width and height; the Java side does no bounds check against
     * the image size.
     */
    @Override
    public int cropImage(OpenCVImage inputImage, OpenCVImage outputImage, int x, int y, int width, int height) {
        return cropImage(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) outputImage).getNativeObjAddr(), x, y, width, height);
    }

    /**
     * The Javascript, webcam and mobile variants share the same argument layout and differ only in
     * which native entry point is called.
     */
    @Override
    public DetectionResult detectDocumentFromJavascript(
            OpenCVImage image,
            OpenCVImage imageForDetection,
            int rotation, int filePath, int type, boolean idCardMobile,
            String resourcePath) {

        return detectDocumentFromJavascript(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                rotation, filePath, type, idCardMobile, resourcePath);
    }

    /**
     * detectDocument is a boolean passed through to the native call of the same name.
     */
    @Override
    public DetectionResult detectDocumentFromFile(
            OpenCVImage image,
            OpenCVImage matrix, int rotation, int filePath, int type, boolean detectDocument,
            String resourcePath) {
        LOG.debug("detectDocumentFromFile");
        return detectDocumentFromFile(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) matrix).getNativeObjAddr(), rotation, filePath, type, detectDocument, resourcePath);
    }

    /**
     * Detects the front and back documents in a single input image; matrixFront and matrixBack
     * receive the detected front and back documents.
     */
    @Override
    public DetectionResultBatch detectDocumentFromFileBatch(OpenCVImage image, OpenCVImage matrixFront, OpenCVImage matrixBack,
                                                            String resourcePath) {
        // Three Mat addresses are passed, so both outputs must be OpenCVImageImpl instances the
        // caller allocated.
        LOG.debug("detectDocumentFromFileBatch");
        return detectDocumentFromFileBatch(((OpenCVImageImpl) image).getNativeObjAddr(),
                (((OpenCVImageImpl) matrixFront).getNativeObjAddr()),
                (((OpenCVImageImpl) matrixBack).getNativeObjAddr()),
                resourcePath);
    }

    /**
     * Same layout as detectDocumentFromJavascript, with a debug line before the call.
     */
    @Override
    public DetectionResult detectDocumentFromWebcam(
            OpenCVImage image,
            OpenCVImage imageForDetection,
            int rotation, int filePath, int type, boolean idCardMobile,
            String resourcePath) {
        LOG.debug("detectDocumentFromWebcam");

        return detectDocumentFromWebcam(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                rotation, filePath, type, idCardMobile, resourcePath);
    }

    /**
     * Same layout again, routed to the mobile native entry point.
     */
    @Override
    public DetectionResult detectDocumentFromMobile(
            OpenCVImage image,
            OpenCVImage imageForDetection,
            int rotation, int filePath, int type, boolean idCardMobile,
            String resourcePath) {
        LOG.debug("detectDocumentFromobile");
        return detectDocumentFromMobile(((OpenCVImageImpl) image).getNativeObjAddr(),
                ((OpenCVImageImpl) imageForDetection).getNativeObjAddr(),
                rotation, filePath, type, idCardMobile, resourcePath);
    }

    /**
     * Two Mat addresses in, native int code out.
     */
    @Override
    public int preProcessNIE(OpenCVImage inputImage, OpenCVImage outputImage) {
        LOG.debug("preProcessNIE");
        return preProcessNIE(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) outputImage).getNativeObjAddr());
    }

    @Override
    public int rectifyImage(OpenCVImage inputImage, OpenCVImage outputImage, int documentSide, int rotation, int floodsCount, String resourcePath) {
        return 0;
    }

    /**
     * The face box is given as two corner points, (x1, y1) and (x2, y2), rather than origin plus
     * size.
     */
    @Override
    public int cropFaceWithCoordinates(OpenCVImage inputImage, OpenCVImage outputImage, int x1, int y1, int x2, int y2) {
        LOG.debug("cropFaceWithCoordinates");
        return cropFaceWithCoordinates(((OpenCVImageImpl) inputImage).getNativeObjAddr(), ((OpenCVImageImpl) outputImage).getNativeObjAddr(), x1, y1, x2, y2);
    }

    // native methods
    public native DetectionResult classifyDocument(long inputImageAddress, int documentSide,
                                                   int documentType, int rotation, String resourcePath);

    /**
     * Native methods are bound by JNI to symbols in the libraries loaded by the static block;
     * renaming a method or changing its parameters breaks that binding, which shows up as
     * UnsatisfiedLinkError at the first call.
     */
    public native int correctDocumentPerspective(long inputImageAddress, long latestRunImage,
                                                 long detectedDocumentImageAddress);

    /**
     * Overloaded against the OpenCVImage wrapper of the same name; the long and int parameter
     * types keep the two apart.
     */
    public native DetectionResult cropDocumentArea(long inputImageAddress, long outputImageAddress,
                                                   int x, int y, int w, int h,
                                                   int previewWidth, int previewHeight,
                                                   int cameraRotation, int cameraAdjustMode);

    /**
     * Corner-pair form of a crop, unlike cropImage below, which takes an origin and a size.
     */
    public native int cropFaceWithCoordinates(long inputImageAddress, long outputImageAddress,
                                              int x1, int y1, int x2, int y2);

    public native int cropImage(long inputImageAddress, long outputImageAddress, int x, int y, int width, int height);

    public native DetectionResult detectAndCropDocumentFromWeb(long inputImageAddress,
                                                               long inputImageFullAddress, long outputImageAddress, int scale, int rotation,
                                                               int documentType, int documentSide, boolean ebComingFromGallery,
                                                               String resourcePath);

    /**
     * Two overloads share this name, so JNI must tell them apart by their mangled signatures.
     */
    public native DetectionResult detectDocument(long inputImageAddress, long detectedDocumentImageAddress);

    public native DetectionResult detectDocument(long inputImageAddress, long detectedDocumentImageAddress, int filePath);

    /**
     * The second parameter is named sendLog here while the wrapper passes faceDetection into it.
     */
    public native DetectionResult detectDocumentAndroidContours(long inputImageAddress,
                                                                long detectedDocumentImageAddress,
                                                                boolean sendLog,
                                                                int documentType,
                                                                int documentSide,
                                                                int topYcoordinate,
                                                                int bottomYCoordinate,
                                                                int yResolution, boolean ebComingFromGallery);

    public native DetectionResult detectDocumentAndroidLines(long inputImageAddress,
                                                             long detectedDocumentImageAddress,
                                                             boolean sendLog,
                                                             int documentType,
                                                             int documentSide,
                                                             int topYcoordinate,
                                                             int bottomYCoordinate,
                                                             int yResolution, boolean ebComingFromGallery);

    /**
     * Takes raw YUV bytes and dimensions directly, so callers can use it without building a Mat
     * first.
     */
    public native DetectionResult detectDocumentByteArray(byte[] yuvData, int width, int height,
                                                          int filePath);

    public native DetectionResult detectDocumentContours(long inputImageAddress, long detectedDocumentImageAddress,
                                                         boolean sendLog,
                                                         int documentType,
                                                         int documentSide, boolean ebComingFromGallery);

    /**
     * The four corner points arrive as eight separate ints after the two document ints.
     */
    public native DetectionResult detectDocumentDnn(long inputImageAddress,
                                                    long detectedDocumentImageAddress,
                                                    int documentSide,
                                                    int documentType,
                                                    int x,
                                                    int y,
                                                    int x2,
                                                    int y2,
                                                    int x3,
                                                    int y3,
                                                    int x4,
                                                    int y4, boolean ebComingFromGallery);

    public native DetectionResult detectDocumentFromFile(long inputImageAddress, long imageForDetectionAddress,
                                                         int rotation, int filePath, int type, boolean detectDocument,
                                                         String resourcePath);

    /**
     * For batch detection, matrix front and matrix back are native pointers of OpenCV Mat
     */
    public native DetectionResultBatch detectDocumentFromFileBatch(long inputImageAddress, long frontMatAddress, long backMatAddress,
                                                                   String resourcePath);

    /**
     * Shares its parameter list with the mobile and webcam entry points below.
     */
    public native DetectionResult detectDocumentFromJavascript(long inputImageAddress,
                                                               long detectedDocumentImageAddress,
                                                               int rotation,
                                                               int filePath, int type, boolean idCardMobile,
                                                               String resourcePath);

    public native DetectionResult detectDocumentFromMobile(long inputImageAddress,
                                                           long detectedDocumentImageAddress,
                                                           int rotation,
                                                           int filePath, int type, boolean idCardMobile,
                                                           String resourcePath);

    public native DetectionResult detectDocumentFromWebcam(long inputImageAddress, long detectedDocumentImageAddress,
                                                           int rotation, int filePath, int type, boolean idCardMobile, String resourcePath);

    public native DetectionResult detectDocumentWithMRZDetection(long inputImageAddress,
                                                                 long detectedDocumentImageAddress);

    /**
     * Twelve-argument overload used by the detectFace wrapper.
     */
    public native DetectionResult detectFace(long inputImageAddress,
                                             long detectedFaceImageAddress,
                                             String resourcePath,
                                             int documentType,
                                             int x,
                                             int y,
                                             int w,
                                             int h,
                                             int previewWidth,
                                             int previewHeight,
                                             boolean ebComingFromGallery, int cameraAdjustMode);

    /**
     * Sixteen-argument overload with four extra boolean flags before cameraAdjustMode; no wrapper
     * in this class calls it.
     */
    public native DetectionResult detectFace(long inputImageAddress,
                                             long detectedFaceImageAddress,
                                             String resourcePath,
                                             int documentType,
                                             int x,
                                             int y,
                                             int w,
                                             int h,
                                             int previewWidth,
                                             int previewHeight,
                                             boolean isGallery, boolean f1, boolean f2, boolean f3, boolean f4, int cameraAdjustMode);

    public native DetectionResult detectFaceFromDocument(long inputImageAddress, String resourcePath, int documentSide);

    /**
     * bounds and mrz are output Mat addresses passed alongside the input address.
     */
    public native int detectMRZ(long inputImageAddress, long bounds, long mrz, int fileSource, int shadowFromLeft, int shadowFromRight, int shadowFromUp, int shadowFromDown, String resourcePath);

    /**
     * Takes only an input address, with no output Mat.
     */
    public native DetectionResult detectPDF417(long inputImageAddress);

    public native DetectionResult detectPassport(long inputImageAddress, long imageForDetectionAddress,
                                                 int rotation, boolean faceDetection, int thresholdType, String resourcePath);

    public native DetectionResult detectPassportMRZ(long inputImageAddress);

    public native int detectRotatedFace(long inputImageAddress, long detectedFaceImageAddress, String resourcePath);

    /**
     * Returns the angle as a double; it takes no output image.
     */
    public native double detectSkewAngle(long imageAddress);

    public native double detectSkewAngle2(long imageAddress);

    public native float documentVerification(long inputImageAddress, int documentType,
                                             int flipped, int rotation, String resourcePath);

    /**
     * Twenty-argument form: two addresses, eight corner floats, four crop ints, rotation, type and
     * four flags.
     */
    public native DetectionResult documentQualityAssessment(long inputImageAddress, long outputCropAddress, float topLeftX, float topLeftY,
                                                            float topRightX, float topRightY, float bottomLeftX, float bottomLeftY,
                                                            float bottomRightX, float bottomRightY, int x, int y, int w, int h, int cameraRotation, int type, boolean enableQA,
                                                            boolean enableFP, boolean returnDetectedImage, boolean dnnOrigin);

    /**
     * Twenty-three-argument form, adding the three check flags between enableQA and enableFP.
     */
    public native DetectionResult documentQualityAssessment(long inputImageAddress, long outputCropAddress, float topLeftX, float topLeftY,
                                                            float topRightX, float topRightY, float bottomLeftX, float bottomLeftY,
                                                            float bottomRightX, float bottomRightY, int x, int y, int w, int h, int cameraRotation, int type,
                                                            boolean enableQA, boolean checkDocumentPosition, boolean checkDocumentSparkles,
                                                            boolean checkDocumentLightness, boolean enableFP, boolean returnDetectedImage, boolean dnnOrigin);

    public native double getFocusLevel(long inputImageAddress, boolean grayScale);

    /**
     * Byte-array focus measures take width and height after the grayScale flag, unlike
     * getMatFromYuv, which takes them straight after the bytes.
     */
    public native double getFocusLevelByteArray(byte[] yuvData, boolean grayScale, int width,
                                                int height);

    public native double getFocusLevelByteArrayMRZ(byte[] yuvData, boolean grayScale, int width,
                                                   int height);

    /**
     * Writes into the Mat at outputMatAddress, which the getMatFromYuv wrapper creates before the
     * call.
     */
    public native int getMatFromYuv(long outputMatAddress, byte[] yuv, int width, int height, int rotation);

    public native int performRealTimeMRZScan(long inputImageAddress, long outputImageAddress, String MRZ);

    /**
     * Byte-array form that takes the full preview size and a region of interest as separate ints
     * instead of a Mat.
     */
    public native int performRealTimeMRZScanByteArray(byte[] yuvData, String MRZ, String path,
                                                      int previewFullWidth, int previewFullHeight, int roiX, int roiY,
                                                      int roiWidth, int roiHeight, int rotation);

    public native int photocopyAppearance(long imageForDetectionAddress);

    public native int preProcessNIE(long inputImageAddress, long outputImageAddress);

    public native int preprocessPDF417(long inputImageAddress, long processedImageAddress);

    public native void resizeImage(long inputImageAddress, long imageOutputAddress, int width);

    public native int rotate(long inputImageAddress, long imageOutputAddress, double angle);

    /**
     * Receives the resources folder from setResourcesFolder.
     */
    public native void setFilesPath(String dataFolder);

    public native int skew(long inputImageAddress, long imageOutputAddress);

    public native int skewMRZ(long inputImageAddress, long imageOutputAddress);

    /**
     * Image URI first, then the Mat address.
     */
    public native boolean writeImage(String imageUri, long inputImageAddress);

    /**
     * Byte-array variants write straight from raw data; the second also passes the frame width and
     * height.
     */
    public native boolean writeImageByteArray(String imageUri, byte[] yuvData);

    public native boolean writeImageByteArrayWidthHeight(String imageUri, byte[] yuvData,
                                                         int width, int height);
}
