package com.renrolia.mobbscan.tools;

/**
 * Rotates an image by the given degrees and returns the result.
 */
public interface Rotate {

    OpenCVImage rotateImage(OpenCVImage src, int degrees);
}
