/*
 * Binarization contract that fills outputImage from inputImage using method, window size and k;
 * callers treat a zero return as success.
 */
package com.renrolia.mobbscan.preprocessor;

import com.renrolia.mobbscan.tools.OpenCVImage;

public interface MobbScanPreprocessorInterface {
    public int preProcessImage(OpenCVImage inputImage, OpenCVImage outputImage, char method, int windowsSize, float k);
}
