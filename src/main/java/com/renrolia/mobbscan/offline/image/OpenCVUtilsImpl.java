/*
 * Links the image wrapper and OpenCV. readImage turns the wrapped Android Bitmap into a Mat-backed
 * image, resize and createImage build or scale such images, and writeImage turns a Mat back into a
 * Bitmap on the wrapper. The rectangle helpers clamp a box to an image or widen an MRZ box, and
 * both change the given Rect in place. The rotate, flip and crop tools are set through setters and
 * returned unchanged by their getters.
 */
package com.renrolia.mobbscan.offline.image;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.tools.Crop;
import com.renrolia.mobbscan.tools.Flip;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.OpenCVUtils;
import com.renrolia.mobbscan.tools.Rect;
import com.renrolia.mobbscan.tools.Rotate;
import com.renrolia.mobbscan.utils.OpenCVImageImpl;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Implementation of the OpenCV utils needed to manipulate the images loaded from 
 * the camera or loaded from file.
 */
public class OpenCVUtilsImpl implements OpenCVUtils {

    private Rotate rotate;
    private Flip flip;
    private Crop crop;

    private Size toCvSize(com.renrolia.mobbscan.tools.Size size) {
        return new Size(size.getWidth(), size.getHeight());
    }

    @Override
    public Rect checkBBIsNotOutOfBounds(Rect rect, MobbScanImage mobbScanImage) {
        // The image is decoded only to learn its columns and rows, and it is released at the end.
        // On a 100x50 image, x=90 with width=30 keeps x and cuts width to 10, and x=-5 becomes 0.
        // A wrapper with no bitmap reads as 0x0, which collapses the box to zero size at 0,0.
        OpenCVImage image = readImage(mobbScanImage);
        if (rect.x < 0) {
            rect.x = 0;
        } else if (rect.x > image.cols()) {
            rect.x=image.cols();
            }
        if (rect.y < 0) {
            rect.y = 0;
        } else if (rect.y > image.rows()) {
            rect.y = image.rows();
        }

        // Check for negative size
        if (rect.width < 0) {
            rect.width = 0;
        }
        if (rect.height < 0) {
            rect.height = 0;
        }

        // Check for right out of limits.
        if (rect.x + rect.width > image.cols()) {
            rect.width = image.cols() - rect.x;
        }

        // Check for bottom out of limits
        if (rect.y + rect.height > image.rows()) {
            rect.height = image.rows() - rect.y;
        }
        image.release();
        return rect;
    }


    @Override
    public OpenCVImage createImage() {
        return new OpenCVImageImpl();
    }

    @Override
    public Rect extendMRZCoordinates(Rect mrzCoordinate) {
        // Create extended ROI
        Rect extendedMrzRect=mrzCoordinate;
        // Only a box with positive area is widened: 10% of its width on each side and 20% of its
        // height above and below, rounded. For example, x=100, y=50, 200x50 becomes x=80, y=40,
        // 240x70. The Rect returned is the argument itself.
        if(extendedMrzRect.area() > 0) {
            extendedMrzRect.x=extendedMrzRect.x - (int) Math.round(extendedMrzRect.width * 0.10);
            extendedMrzRect.y=extendedMrzRect.y - (int) Math.round(extendedMrzRect.height * 0.20);
            extendedMrzRect.width=((int) Math.round(extendedMrzRect.width * 1.2));
            extendedMrzRect.height=((int) Math.round(extendedMrzRect.height * 1.4));
        }
        return extendedMrzRect;
    }

    @Override
    public Crop getCrop() {
        return this.crop;
    }

    @Override
    public Flip getFlip() {
        return this.flip;
    }

    @Override
    public int getOpenCVType(String type) {
        // Any name other than these two returns 0, and a null name throws.
        if (type.equals("8UC1")) {
            return CvType.CV_8UC1;
        } else if (type.equals("8UC3")) {
            return CvType.CV_8UC3;
        }
        return 0;
    }

    @Override
    public Rotate getRotate() {
        return this.rotate;
    }

    @Override
    public OpenCVImage readImage(MobbScanImage mobbScanImage) {
        OpenCVImageImpl openCVImageImpl = new OpenCVImageImpl();
        // A null wrapper, or one with no bitmap, gives an empty image. The value must be an
        // Android Bitmap; bitmapToMat yields four channels, and the conversion drops alpha to
        // leave three.
        if (mobbScanImage != null && mobbScanImage.getValue() != null) {
            Utils.bitmapToMat((Bitmap) mobbScanImage.getValue(), openCVImageImpl);
            Imgproc.cvtColor(openCVImageImpl, openCVImageImpl, Imgproc.COLOR_RGBA2RGB);
        }
        return openCVImageImpl;
    }

    @Override
    public OpenCVImage readImage(MobbScanImage mobbScanImage, int type) {
        OpenCVImageImpl openCVImageImpl = new OpenCVImageImpl();
        if (mobbScanImage != null && mobbScanImage.getValue() != null) {
            Utils.bitmapToMat((Bitmap) mobbScanImage.getValue(), openCVImageImpl);
            // Only CV_8UC3 keeps colour; any other type, CV_8UC1 included, becomes one grey
            // channel.
            if(type == CvType.CV_8UC3) {
                Imgproc.cvtColor(openCVImageImpl, openCVImageImpl, Imgproc.COLOR_RGBA2RGB);
            } else {
                Imgproc.cvtColor(openCVImageImpl, openCVImageImpl, Imgproc.COLOR_BGRA2GRAY);
            }
        }
        return openCVImageImpl;
    }

    @Override
    public void resize(OpenCVImage originalImage, OpenCVImage destImage, com.renrolia.mobbscan.tools.Size size) {
        // Both images must be OpenCVImageImpl, or the casts throw.
        Imgproc.resize((OpenCVImageImpl) originalImage, (OpenCVImageImpl) destImage, toCvSize(size));
    }

    public void setCrop(Crop crop) {
        this.crop = crop;
    }

    public void setFlip(Flip flip) {
        this.flip = flip;
    }

    public void setRotate(Rotate rotate) {
        this.rotate = rotate;
    }

    @Override
    public void writeImage(MobbScanImage mobbScanImage, OpenCVImage openCVImage) {
        // The Bitmap is sized cols by rows, because matToBitmap needs matching dimensions. It
        // replaces the wrapper's value.
        Bitmap bitmap = Bitmap.createBitmap(openCVImage.cols(), openCVImage.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap((OpenCVImageImpl) openCVImage, bitmap);
        mobbScanImage.setValue(bitmap);
    }

    @Override
    public OpenCVImage createImage(int rows, int cols, String type) {
        // The type name goes through getOpenCVType, so an unknown name creates a type-0 image.
        return new OpenCVImageImpl(rows, cols, getOpenCVType(type));
    }
}
