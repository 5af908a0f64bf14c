package com.renrolia.mobbscan.mobbscandetector;

import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscandetector.DetectionResult;
import com.renrolia.mobbscandetector.DetectionResultBatch;

/**
 * Detection and image-processing operations on OpenCVImage values. Many methods take an output
 * image, such as contours, result or destPath, next to the input image.
 */
public interface MobbScanDetectorInterface {

    /**
     * The two-argument overload leaves the debug level to the implementation.
     */
    DetectionResult detectDocument(final OpenCVImage image, final OpenCVImage contours);

    DetectionResult detectDocument(final OpenCVImage image, final OpenCVImage contours, final int debug);

    /**
     * The Android variants take blur size, adaptive threshold block size, Canny thresholds and a
     * line threshold as plain ints, so units and valid ranges depend on the implementation.
     */
    DetectionResult detectDocumentAndroidContours(final OpenCVImage image, final OpenCVImage contours, final boolean checkFocus,
                                                  final int gaussianBlurSize, final int thresholdBlockSize,
                                                  final int cannyLowerThreshold, final int cannyUpperThreshold,
                                                  final int linesThreshold, final boolean checkCoords);

    DetectionResult detectDocumentAndroidLines(final OpenCVImage image, final OpenCVImage contours, final boolean checkFocus,
                                               final int gaussianBlurSize, final int thresholdBlockSize,
                                               final int cannyLowerThreshold, final int cannyUpperThreshold,
                                               final int linesThreshold, final boolean checkCoords);

    /**
     * The area and margin arguments are percentages of the image, and shouldTryRotate allows a
     * second attempt with a rotated image.
     */
    DetectionResult detectDocumentContours(final OpenCVImage image, final OpenCVImage contours, final boolean shouldTryRotate, final int minCardAreaPercentage, final int cornerMarginPercentage, final boolean checkCoords);

    DetectionResult detectDocumentFromFile(final OpenCVImage image, final OpenCVImage contours, final int checkMRZType,
                                           final int checkMRZPosition, final int debug, final boolean applyPreProcessing, final String detectionConfig);

    /**
     * Batch detection fills two contour images, one with a contour and one without, and returns a
     * DetectionResultBatch.
     */
    DetectionResultBatch detectDocumentFromFileBatch(final OpenCVImage image, OpenCVImage contours, OpenCVImage contoursNoContour, final String detectionConfig);

    DetectionResult detectDocumentFromJavascript(final OpenCVImage image, final OpenCVImage contours, final int checkMRZType,
                                                 final int checkMRZPosition, final int debug, final boolean preProcess, final String detectionConfig);

    DetectionResult detectDocumentFromMobile(final OpenCVImage image, final OpenCVImage contours, final int checkMRZType,
                                             final int checkMRZPosition, final int debug, final boolean preProcess, final String detectionConfig);

    DetectionResult detectDocumentFromWebcam(final OpenCVImage image, final OpenCVImage contours, final int checkMRZType,
                                             final int checkMRZPosition, final int debug, final boolean preProcess, final String detectionConfig);

    DetectionResult detectFaceFromDocument(final OpenCVImage image, final String param, final int size);

    int detectRotatedFace(final OpenCVImage image, final OpenCVImage faceRect, final String detectionConfig);

    double getFocusLevel(final OpenCVImage image, final boolean showFocus);

    /**
     * The two coordinate ints give the document position as separate values rather than as an
     * image.
     */
    DetectionResult classifyDocument(final OpenCVImage image, final int docCoordinates0,
                                     final int docCoordinates1, final int debug, final String detectionConfig);

    /**
     * Returns an int status instead of a DetectionResult, and writes its output into destPath.
     */
    int rectifyImage(OpenCVImage image, OpenCVImage destPath, int chipControlDetFlags, int documentDimensions, int handPhoneHeight, String detectionConfig);

    void resizeImage(OpenCVImage image, OpenCVImage result, int width);

    int correctDocumentPerspective(OpenCVImage image, OpenCVImage coordinates, OpenCVImage img);

    int photocopyAppearance(OpenCVImage image);

    int detectMRZ(OpenCVImage image, OpenCVImage result, OpenCVImage contourImage, int fileSource, int shadowFromLeft, int shadowFromRight, int shadowFromUp, int shadowFromDown, String configPath);

    int cropImage(OpenCVImage image, OpenCVImage result, int contourWidth, int contourHeight, int characterHeight, int scale);

    int skewMRZ(OpenCVImage image, OpenCVImage contourImage);

    DetectionResult detectAndCropDocumentFromWeb(OpenCVImage image, OpenCVImage result, OpenCVImage destPath, int debug, int documentDimensions, int detectionMode, int httpConnection, boolean checkFocus, String detectionConfigPath);

    float documentVerification(OpenCVImage image, int documentDimensions0, int documentDimensions1, int scale, String detectionConfig);

    boolean writeImage(String outPath, OpenCVImage outMat);

    /**
     * Builds an image from raw YUV bytes. The width and height must match the buffer layout that
     * yuvFormat names.
     */
    OpenCVImage getMatFromYuv(byte[] yuvData, int width, int height, int yuvFormat);

    OpenCVImage performRealTimeMRZScan(OpenCVImage mat, String configPath);

    int cropFaceWithCoordinates(OpenCVImage image, OpenCVImage regions, int x, int y, int width, int height);

    DetectionResult detectDocumentWithMRZDetection(OpenCVImage image, OpenCVImage contourImage);

    DetectionResult detectPassport(OpenCVImage image, OpenCVImage contours, int debug, boolean showDebug, int documentDimensions, String detectionConfig);

    /**
     * The angle is given in degrees, as the parameter name suggests.
     */
    int rotate(OpenCVImage image, OpenCVImage result, double degress);

    int preProcessNIE(OpenCVImage complete, OpenCVImage gray);

    int preprocessPDF417(OpenCVImage complete, OpenCVImage result);
}
