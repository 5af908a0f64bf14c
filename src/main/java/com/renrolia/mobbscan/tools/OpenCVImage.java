/*
 * Image matrix abstraction offering size queries, emptiness and validity checks, copying, type
 * conversion and release.
 */
package com.renrolia.mobbscan.tools;

public interface OpenCVImage {

    boolean isValid();

    int width();

    int height();

    int cols();

    int rows();

    boolean empty();

    void copyTo(OpenCVImage openCVImage);

    void convertTo(OpenCVImage dst, int rtype, double alpha, double beta);

    void release();
}
