package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;

/**
 * Crops images to a rectangle; the overloads differ in whether the input and result are wrapped
 * images or OpenCV images.
 */
public interface Crop {

	void cropImage(MobbScanImage inputImagePuntrion, MobbScanImage outputImagePunction, Rect cropRectPunction);
	
	void cropImage(OpenCVImage inputOpenCVImage, MobbScanImage outputImagePunction, Rect cropRectPunction);
	
	OpenCVImage cropImage(OpenCVImage inputOpenCVImage, Rect cropRectPunction);
	
	/**
	 * Besides writing to the output image, returns the cropped OpenCV image; onlyCrop picks a
	 * variant whose effect the implementation decides.
	 */
	OpenCVImage cropImage(MobbScanImage inputImagePunction, MobbScanImage outputImagePunction, Rect cropRectPunction, boolean onlyCrop);
	
	void cropMRZPassport(MobbScanImage inputImagePuntrion, MobbScanImage outputImagePunction, Rect cropRectPunction);

	void setMobbScanDetector(MobbScanDetectorInterface castedMobbScanDetectorInterface);

	void setOpenCVUtils(OpenCVUtils openCVUtils);

}
