/*
 * Declares conversion between a Base64 string and an image file in both directions, with a success
 * flag for the decoding side.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;

public interface ImageConversion {

	boolean imageBae64ToFile(String base64Image, MobbScanImage outputImage);

	String imageFileToStringBase64(MobbScanImage inputImage); 

}
