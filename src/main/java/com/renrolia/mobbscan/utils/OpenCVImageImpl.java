/*
 * Lets an OpenCV Mat serve as the project's OpenCVImage, so other code can cast between the two.
 * The interface methods cast their OpenCVImage arguments back to this class and call the Mat
 * versions, so any other OpenCVImage implementation throws ClassCastException.
 */
package com.renrolia.mobbscan.utils;

import com.renrolia.mobbscan.tools.OpenCVImage;

import org.opencv.core.Range;

public class OpenCVImageImpl extends org.opencv.core.Mat implements OpenCVImage {

    public OpenCVImageImpl() {
        super();
    }

    public OpenCVImageImpl(org.opencv.core.Mat image) {
        // Range.all over the rows makes a header that shares the given Mat's data instead of
        // copying it.
        super(image, Range.all());
    }

    public OpenCVImageImpl(int rows, int cols, int type) {
        super(rows, cols, type);
    }

    @Override
    public void convertTo(OpenCVImage dstImage, int rtype, double alpha, double beta) {
        super.convertTo((OpenCVImageImpl) dstImage, rtype, alpha, beta);

    }

    @Override
    public void copyTo(OpenCVImage dstImage) {
        super.copyTo((OpenCVImageImpl) dstImage);
    }

    @Override
    public boolean isValid() {
        boolean result = false;
        // A Mat with no data, such as one from the default constructor or after release, reports
        // address 0.
        long dataAddr = this.dataAddr();
        if (dataAddr != 0) {
            result = true;
        }
        return result;
    }

    @Override
    public void release() {
        super.release();

    }
}
