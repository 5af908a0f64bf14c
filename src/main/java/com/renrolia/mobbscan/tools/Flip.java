/*
 * Declares flipping into an output MobbScanImage from either a MobbScanImage or an OpenCVImage
 * source.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;

public interface Flip {

	void flipImage(MobbScanImage inputImage, MobbScanImage outputImage);

	void flipImage(OpenCVImage inputOpenCVImage, MobbScanImage outputImage);

}
