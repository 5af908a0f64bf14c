/*
 * Crops the face from a detected document image using a native detector and OpenCV helpers, which
 * must be injected through the three setters before use. cropFaceSection reads the image and asks
 * the detector for a face and a rotation. It writes the rotated image back over the document image
 * and, on success, writes the face crop into a FACE_DOCUMENT image that becomes the section image.
 * Native OpenCV images are released explicitly to free memory. cropFace is a simpler rectangle
 * crop into a newly created image named after the section.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscandetector.DetectionResult;

public abstract class IDDocumentImageFaceCrop {

    protected MobbScanDetectorInterface mobbScanDetector;
    protected OpenCVUtils openCVUtils;
    protected MobbScanImageBuilder mobbScanImageBuilder;

    public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector) {
        this.mobbScanDetector = mobbScanDetector;
    }
    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }
    public void setMobbScanImageBuilder(MobbScanImageBuilder mobbScanImageBuilder) {this.mobbScanImageBuilder = mobbScanImageBuilder;}

    /**
     * Returns true only when the detector result code is 0. Any exception is printed and yields
     * false, and the section image is then not set.
     */
    public boolean cropFaceSection(String sectionName, IDDocumentRawData iDDocumentRawData, int fileSource) {
        MobbScanImage detectedDocumentImage = iDDocumentRawData.getDetectedDocumentImage();
        boolean isCorrect = false;
        OpenCVImage inputOpenCVImage = null;
        OpenCVImage rotatedInputOpenCVImage = null;
        OpenCVImage croppedOpenCVImage = null;
        try {
            MobbScanImage outputImage = mobbScanImageBuilder.getImage(MobbScanImageType.FACE_DOCUMENT.toString());

            inputOpenCVImage =  this.openCVUtils.readImage(detectedDocumentImage);
            DetectionResult detectionResult = mobbScanDetector.detectFaceFromDocument(inputOpenCVImage, iDDocumentRawData.getResourcesPath(), fileSource);

            // Rotate the document current rotation to get best local result.
            rotatedInputOpenCVImage = this.openCVUtils.getRotate().rotateImage(inputOpenCVImage, detectionResult.getRotate());
            // The detected document image is overwritten with the rotated version even when no
            // face is found, so callers see the rotated document afterwards.
            this.openCVUtils.writeImage(detectedDocumentImage, rotatedInputOpenCVImage);

            // A result code of 0 means a face was found; the crop uses the face box coordinates
            // reported by the detector.
            if (detectionResult.getResult() == 0) {
                croppedOpenCVImage = this.openCVUtils.createImage();
                mobbScanDetector.cropImage(inputOpenCVImage, croppedOpenCVImage, detectionResult.getFaceXcoordinate(), detectionResult.getFaceYcoordinate(), detectionResult.getFaceWidth(), detectionResult.getFaceHeight());
                this.openCVUtils.writeImage(outputImage, croppedOpenCVImage);
            }
            // Release this image to recover memory.
            inputOpenCVImage.release();

            isCorrect = detectionResult.getResult() == 0;
            // The output image becomes the section image even when detection failed, in which case
            // nothing was written into it.
            iDDocumentRawData.setSectionImage(outputImage);
        } catch (Exception e) {
            System.err.println("Error at cropFaceSection (native call)" + e); e.printStackTrace();
            if (inputOpenCVImage != null) {
                inputOpenCVImage.release();
            }
        } finally {
            if (rotatedInputOpenCVImage != null) {
                rotatedInputOpenCVImage.release();
            }
            if (croppedOpenCVImage != null) {
                croppedOpenCVImage.release();
            }
        }
        return isCorrect;
    }

    /**
     * The crop goes into a fresh image created under sectionName and is not attached to any raw
     * data here.
     */
    protected void cropFace(String sectionName, Rect detectedFaceRectangle, MobbScanImage detectedDoument) {
        MobbScanImage sectionImage = this.mobbScanImageBuilder.createMobbScanImage(sectionName);
        this.openCVUtils.getCrop().cropImage(detectedDoument, sectionImage, detectedFaceRectangle);
    }
}
