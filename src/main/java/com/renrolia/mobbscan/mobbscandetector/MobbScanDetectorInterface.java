/*
 * Declares the native-style image operations that the scanner depends on: document detection,
 * classification, MRZ handling, face detection and image transforms such as crop, rotate and
 * resize. Every method works on OpenCVImage values. Most detection calls return a DetectionResult.
 * Most transforms instead write into a caller-supplied output image and return an int status.
 * Beyond what the signatures show, the meaning of each int code and status is left to the
 * implementing class.
 */
package com.renrolia.mobbscan.mobbscandetector;

import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscandetector.DetectionResult;
import com.renrolia.mobbscandetector.DetectionResultBatch;

/**
 * Detection and image-processing operations on OpenCVImage values. Many methods take an output
 * image, such as imageForDetection or outputImage, next to the input image.
 */
public interface MobbScanDetectorInterface {

    /**
     * The two-argument overload leaves filePath to the implementation.
     */
    DetectionResult detectDocument(final OpenCVImage image, final OpenCVImage imageForDetection);

    /**
     * Same as the overload above, with filePath passed explicitly as an int.
     */
    DetectionResult detectDocument(final OpenCVImage image, final OpenCVImage imageForDetection, final int filePath);

    /**
     * The Android variants take the document type and side, the top and bottom y coordinates and
     * the y resolution as plain ints, so units and valid ranges depend on the implementation.
     */
    DetectionResult detectDocumentAndroidContours(final OpenCVImage image, final OpenCVImage imageForDetection, final boolean faceDetection,
                                                  final int documentType, final int documentSide,
                                                  final int topYcoordinate, final int bottomYCoordinate,
                                                  final int yResolution, final boolean ebComingFromGallery);

    /**
     * Takes exactly the same parameters as detectDocumentAndroidContours and differs from it only
     * in name.
     */
    DetectionResult detectDocumentAndroidLines(final OpenCVImage image, final OpenCVImage imageForDetection, final boolean faceDetection,
                                               final int documentType, final int documentSide,
                                               final int topYcoordinate, final int bottomYCoordinate,
                                               final int yResolution, final boolean ebComingFromGallery);

    /**
     * Like the Android variants, without the y coordinates and the y resolution.
     */
    DetectionResult detectDocumentContours(final OpenCVImage image, final OpenCVImage imageForDetection, final boolean faceDetection, final int documentType, final int documentSide, final boolean ebComingFromGallery);

    /**
     * This signature, with side, type, fileType, addMargin and resourcePath, is shared by the
     * FromJavascript, FromMobile and FromWebcam variants. A caller picks the variant by the source
     * of the image.
     */
    DetectionResult detectDocumentFromFile(final OpenCVImage image, final OpenCVImage imageForDetection, final int documentSide,
                                           final int documentType, final int fileType, final boolean addMargin, final String resourcePath);

    /**
     * Batch detection fills frontImage and backImage with the front and back documents found in
     * the image, and returns a DetectionResultBatch.
     */
    DetectionResultBatch detectDocumentFromFileBatch(final OpenCVImage image, OpenCVImage frontImage, OpenCVImage backImage, final String resourcePath);

    DetectionResult detectDocumentFromJavascript(final OpenCVImage image, final OpenCVImage imageForDetection, final int documentSide,
                                                 final int documentType, final int fileType, final boolean addMargin, final String resourcePath);

    DetectionResult detectDocumentFromMobile(final OpenCVImage image, final OpenCVImage imageForDetection, final int documentSide,
                                             final int documentType, final int fileType, final boolean addMargin, final String resourcePath);

    DetectionResult detectDocumentFromWebcam(final OpenCVImage image, final OpenCVImage imageForDetection, final int documentSide,
                                             final int documentType, final int fileType, final boolean addMargin, final String resourcePath);

    /**
     * Takes no output image, so any face found is reported only through the returned
     * DetectionResult.
     */
    DetectionResult detectFaceFromDocument(final OpenCVImage image, final String resourcePath, final int fileSource);

    /**
     * Writes the face into faceImage and returns an int.
     */
    int detectRotatedFace(final OpenCVImage image, final OpenCVImage faceImage, final String resourcePath);

    /**
     * Returns a double focus measure for the image. The grayScale flag tells the implementation
     * whether the input is already grayscale.
     */
    double getFocusLevel(final OpenCVImage image, final boolean grayScale);

    /**
     * Needs no output image. The classification comes back in the DetectionResult.
     */
    DetectionResult classifyDocument(final OpenCVImage image, final int documentSide,
                                     final int documentType, final int fileSource, final String resourcePath);

    /**
     * Returns an int status instead of a DetectionResult, and writes its output into outputImage.
     */
    int rectifyImage(OpenCVImage image, OpenCVImage outputImage, int documentType, int documentSide, int fileSource, String resourcePath);

    /**
     * Only the target width is given, and the result goes into outputImage.
     */
    void resizeImage(OpenCVImage image, OpenCVImage outputImage, int width);

    /**
     * Takes the source image, a separate detection image and an output image, and returns an int
     * status.
     */
    int correctDocumentPerspective(OpenCVImage image, OpenCVImage detectionImage, OpenCVImage outputImage);

    /**
     * Takes one image and no output image, so any change is made to the image it is given.
     */
    int photocopyAppearance(OpenCVImage image);

    /**
     * Fills bounds and mrz as two output images. The four shadow ints are passed straight through
     * as given.
     */
    int detectMRZ(OpenCVImage image, OpenCVImage bounds, OpenCVImage mrz, int fileSource, int shadowFromLeft, int shadowFromRight, int shadowFromUp, int shadowFromDown, String resourcePath);

    /**
     * The crop rectangle is given as its x and y origin plus its width and height.
     */
    int cropImage(OpenCVImage image, OpenCVImage outputImage, int x, int y, int width, int height);

    int skewMRZ(OpenCVImage image, OpenCVImage contourImage);

    /**
     * Takes imageFull alongside image, and also an int scale.
     */
    DetectionResult detectAndCropDocumentFromWeb(OpenCVImage image, OpenCVImage imageFull, OpenCVImage imageForDetection, int documentSide, int scale, int documentType, int fileType, boolean addMargin, String resourcePath);

    float documentVerification(OpenCVImage image, int documentType, int documentSide, int fileSource, String resourcePath);

    /**
     * Returns a boolean to report whether the write succeeded.
     */
    boolean writeImage(String imageUri, OpenCVImage image);

    /**
     * Builds and returns a new OpenCVImage from a raw YUV byte buffer with the given width, height
     * and format code.
     */
    OpenCVImage getMatFromYuv(byte[] yuvData, int width, int height, int yuvFormat);

    /**
     * Takes the MRZ text as a String and returns an OpenCVImage.
     */
    OpenCVImage performRealTimeMRZScan(OpenCVImage image, String mrz);

    /**
     * The face region is given by two corner points, (x1, y1) and (x2, y2).
     */
    int cropFaceWithCoordinates(OpenCVImage image, OpenCVImage outputImage, int x1, int y1, int x2, int y2);

    DetectionResult detectDocumentWithMRZDetection(OpenCVImage image, OpenCVImage imageForDetection);

    DetectionResult detectPassport(OpenCVImage image, OpenCVImage imageForDetection, int fileSource, boolean addMargin, int passportDocumentType, String resourcePath);

    /**
     * The angle is given in degrees as a double.
     */
    int rotate(OpenCVImage image, OpenCVImage outputImage, double degrees);

    int preProcessNIE(OpenCVImage image, OpenCVImage outputImage);

    int preprocessPDF417(OpenCVImage image, OpenCVImage processedImage);
}
