/*
 * Declares image cropping by rectangle, working from either MobbScan or OpenCV images and either
 * writing into an output image or returning a new OpenCV image. Implementations get their detector
 * and OpenCV helpers through the two setters.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;

public interface Crop {

	void cropImage(MobbScanImage inputImage, MobbScanImage outputImage, Rect cropRect);
	
	void cropImage(OpenCVImage inputOpenCVImage, MobbScanImage outputImage, Rect cropRect);
	
	OpenCVImage cropImage(OpenCVImage inputOpenCVImage, Rect cropRect);
	
	OpenCVImage cropImage(MobbScanImage inputImage, MobbScanImage outputImage, Rect cropRect, boolean onlyCrop);
	
	void cropMRZPassport(MobbScanImage inputImage, MobbScanImage outputImage, Rect cropRect);

	void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetector);

	void setOpenCVUtils(OpenCVUtils openCVUtils);

}
