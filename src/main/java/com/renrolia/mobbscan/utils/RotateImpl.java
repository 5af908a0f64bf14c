/*
 * Rotates an OpenCVImage by a multiple of 90 degrees into a new image, leaving the input
 * unchanged.
 */
package com.renrolia.mobbscan.utils;

import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rotate;

import org.opencv.core.Mat;

public class RotateImpl implements Rotate {

    /**
     * Rotates an image according to the given rotation index.
     *
     * @param inputImage          Image to be rotated
     * @param rotationInformation Rotation index (0 to 3)
     * @return Image rotated according to rotation info
     */
    @Override
    public OpenCVImage rotateImage(OpenCVImage inputImage, int rotationInformation) {
        OpenCVImage preparedImage = new OpenCVImageImpl();
        OpenCVImageImpl inputImageImpl = (OpenCVImageImpl) inputImage;
        // Index 1 is a transpose followed by a flip around the x axis, which is 90 degrees
        // counter-clockwise. Index 2 is a transpose followed by a flip around the y axis, which is
        // 90 degrees clockwise. Index 3 flips both axes, which is 180 degrees. Example: a 640x480
        // input becomes 480x640 for indexes 1 and 2.
        switch (rotationInformation) {
            case 0:
                inputImageImpl.copyTo((Mat) preparedImage);
                break;
            case 1:
                org.opencv.core.Core.transpose(inputImageImpl, (OpenCVImageImpl) preparedImage);
                org.opencv.core.Core.flip((Mat) preparedImage, (Mat) preparedImage, 0);
                break;
            case 2:
                org.opencv.core.Core.transpose(inputImageImpl, (OpenCVImageImpl) preparedImage);
                org.opencv.core.Core.flip((Mat) preparedImage, (Mat) preparedImage, 1);
                break;
            case 3:
                inputImageImpl.copyTo((Mat) preparedImage);
                org.opencv.core.Core.flip((Mat) preparedImage, (Mat) preparedImage, -1);
                break;
            // Any other index returns an empty image rather than the input.
            default:
                break;
        }
        return preparedImage;
    }
}
