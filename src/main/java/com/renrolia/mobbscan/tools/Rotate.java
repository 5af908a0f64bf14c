package com.renrolia.mobbscan.tools;

/**
 * Rotates an image by the given rotation index (0 to 3) and returns the result.
 */
public interface Rotate {

    OpenCVImage rotateImage(OpenCVImage inputImage, int rotationInformation);
}
