/*
 * Image toolkit contract: reads and writes between MobbScanImage and OpenCVImage, creates and
 * resizes images, maps type names to OpenCV type codes, hands out crop, flip and rotate helpers,
 * and adjusts bounding boxes.
 */
package com.renrolia.mobbscan.tools;

import com.renrolia.mobbscan.api.MobbScanImage;

public interface OpenCVUtils {

    OpenCVImage readImage(MobbScanImage mobbScanImage, int flags);

    OpenCVImage readImage(MobbScanImage mobbScanImage);

    void writeImage(MobbScanImage mobbScanImage, OpenCVImage openCVImage);

    int getOpenCVType(String type);

    Crop getCrop();

    Flip getFlip();

    Rotate getRotate();

    OpenCVImage createImage();

    OpenCVImage createImage(int rows, int cols, String type);

    Rect checkBBIsNotOutOfBounds(Rect bb, MobbScanImage image);

    void resize(OpenCVImage src, OpenCVImage dst, Size sz);

    Rect extendMRZCoordinates(Rect bb);

}
