/*
 * Crops images to a rectangle in several forms: Bitmap-backed MobbScanImage to MobbScanImage, the
 * same while also returning an OpenCV copy, OpenCVImage to MobbScanImage, OpenCVImage to a new
 * OpenCVImage, and an MRZ crop that drops the alpha channel first. Each method turns the project
 * Rect into an OpenCV Rect and checks fits before taking a submatrix. If the rectangle does not
 * fit, the destination image is left unchanged.
 */
package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.mobbscandetector.MobbScanDetectorInterface;
import com.renrolia.mobbscan.tools.Crop;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Rect;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class CropImpl implements Crop {

    private OpenCVUtils openCVUtils;

    private MobbScanDetectorInterface mobbScanDetector;

    /**
     * The cropped Mat is a view into src, so the bitmap is filled before either one is released.
     */
    @Override
    public void cropImage(MobbScanImage sourceImage, MobbScanImage destinationImage, Rect rect) {
        org.opencv.core.Rect r = openCVRect(rect);

        Mat src = new Mat();

        // Recorte y conversión a bitmap.
        Utils.bitmapToMat((Bitmap) sourceImage.getValue(), src);
        if (fits(src.width(), src.height(), r)) {
            // Building a Mat from src and a Rect shares src's pixel data rather than copying it.
            Mat cropped = new Mat(src, r);
            Bitmap croppedBitmap = Bitmap.createBitmap(cropped.cols(), cropped.rows(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, croppedBitmap);
            destinationImage.setValue(croppedBitmap);
            cropped.release();
        }
        src.release();
    }

    @Override
    public OpenCVImage cropImage(MobbScanImage sourceImage, MobbScanImage destinationImage,
            Rect rect, boolean returnOpenCVImage) {
        org.opencv.core.Rect r = openCVRect(rect);
        Mat src = new Mat();

        // Recorte y conversión a bitmap.
        Utils.bitmapToMat((Bitmap) sourceImage.getValue(), src);
        // If the rectangle does not fit, this empty Mat is the one copied below, so the returned
        // image is empty and the destination is untouched.
        Mat cropped = new Mat();
        if (fits(src.width(), src.height(), r)) {
            cropped = new Mat(src, r);
            Bitmap croppedBitmap = Bitmap.createBitmap(cropped.cols(), cropped.rows(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, croppedBitmap);
            destinationImage.setValue(croppedBitmap);
        }
        src.release();
        OpenCVImageImpl openCVImageValue = new OpenCVImageImpl();
        // Takes a real copy, because cropped and src are both released before returning.
        cropped.copyTo(openCVImageValue);
        cropped.release();

        return openCVImageValue;
    }

    @Override
    public void cropImage(OpenCVImage sourceImage, MobbScanImage destinationImage, Rect rect) {
        org.opencv.core.Rect r = openCVRect(rect);
        if (fits(sourceImage.width(), sourceImage.height(), r)) {
            // The submatrix shares the source's data, so the caller's sourceImage must stay alive
            // until the bitmap conversion finishes.
            Mat cropped = new Mat(((OpenCVImageImpl) sourceImage), r);
            Bitmap croppedBitmap = Bitmap.createBitmap(cropped.cols(), cropped.rows(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, croppedBitmap);
            destinationImage.setValue(croppedBitmap);
            cropped.release();
        }
    }

    @Override
    public OpenCVImage cropImage(OpenCVImage sourceImage, Rect rect) {
        org.opencv.core.Rect r = openCVRect(rect);

        // When the rectangle does not fit, the same source object comes back unchanged.
        OpenCVImage openCVImageValue = sourceImage;
        if (fits(sourceImage.width(), sourceImage.height(), r)) {
            Mat cropped = new Mat(((OpenCVImageImpl) openCVImageValue), r);
            // Releasing the source after taking the submatrix only drops one reference; OpenCV's
            // reference counting keeps the shared pixels alive through cropped and the new
            // wrapper.
            sourceImage.release();
            openCVImageValue = new OpenCVImageImpl(cropped);
        }
        return openCVImageValue;
    }

    /**
     * Copies x, y, width and height field by field; bounds are checked separately by fits.
     */
    private org.opencv.core.Rect openCVRect(Rect rect) {
        return new org.opencv.core.Rect(rect.getX(), rect.getY(),
                rect.getWidth(), rect.getHeight());
    }

    /**
     * Whether the crop lies inside an image of that size: neither a negative x or y nor a far edge
     * beyond the image.
     */
    private boolean fits(int width, int height, org.opencv.core.Rect r) {
        // Example: for a 100x50 image, a rectangle at x 60 with width 40 fits (60+40 = 100), but
        // width 41 does not.
        return r.x >= 0 && r.y >= 0 && width >= r.x + r.width && height >= r.y + r.height;
    }


    @Override public void cropMRZPassport(MobbScanImage sourceImage,
            MobbScanImage destinationImage, Rect mrzROI) {
        org.opencv.core.Rect r = openCVRect(mrzROI);
        Mat src = new Mat();
        // Recorte y conversión a bitmap.
        Utils.bitmapToMat((Bitmap) sourceImage.getValue(), src);
        // The crop is taken from this three-channel copy, and matToBitmap then writes it into the
        // ARGB_8888 bitmap.
        Imgproc.cvtColor(src, src, Imgproc.COLOR_RGBA2RGB);
        if (fits(src.width(), src.height(), r)) {
            Mat cropped = new Mat(src, r);
            Bitmap croppedBitmap = Bitmap.createBitmap(cropped.cols(), cropped.rows(),
                    Bitmap.Config.ARGB_8888);
            Utils.matToBitmap(cropped, croppedBitmap);
            destinationImage.setValue(croppedBitmap);
            cropped.release();
        }
        src.release();
    }

    @Override
    public void setMobbScanDetector(MobbScanDetectorInterface mobbScanDetectorInterface) {
        this.mobbScanDetector = mobbScanDetectorInterface;
    }

    @Override
    public void setOpenCVUtils(OpenCVUtils openCVUtils) {
        this.openCVUtils = openCVUtils;
    }

}
