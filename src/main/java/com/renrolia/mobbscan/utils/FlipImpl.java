package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.tools.Flip;
import com.renrolia.mobbscan.tools.OpenCVImage;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;

/**
 * Turns a crop of vertical text into horizontal lines: transpose followed by a horizontal flip,
 * a 90° clockwise rotation as in {@link RotateImpl}. The result is written into the output image
 * as a bitmap.
 */
public class FlipImpl implements Flip {

    @Override
    public void flipImage(MobbScanImage inputImage, MobbScanImage outputImage) {
        Mat src = new Mat();
        // bitmapToMat fills src with four-channel RGBA pixels, which match the ARGB_8888 bitmap
        // written back.
        Utils.bitmapToMat((Bitmap) inputImage.getValue(), src);
        flip(src, outputImage);
        // The output bitmap holds its own copy of the pixels, so src can be released here.
        src.release();
    }

    @Override
    public void flipImage(OpenCVImage inputOpenCVImage, MobbScanImage outputImage) {
        // The input stays owned by the caller.
        flip((OpenCVImageImpl) inputOpenCVImage, outputImage);
    }

    /**
     * An empty src writes nothing, so outputImage keeps its previous value.
     */
    private void flip(Mat src, MobbScanImage outputImage) {
        if (src.empty()) {
            return;
        }
        Mat flipped = new Mat();
        Core.transpose(src, flipped);
        Core.flip(flipped, flipped, 1);
        // Width and height swap: a 300×100 crop gives a 100×300 bitmap, the size matToBitmap
        // requires.
        Bitmap bitmap = Bitmap.createBitmap(flipped.cols(), flipped.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(flipped, bitmap);
        outputImage.setValue(bitmap);
        flipped.release();
    }
}
