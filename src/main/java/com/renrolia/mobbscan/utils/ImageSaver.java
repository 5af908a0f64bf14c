/*
 * Declares how a bitmap or an OpenCV Mat is written under a path and file name, returning a
 * String. Each enum constant carries its file extension with the leading dot.
 */
package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public interface ImageSaver {

    enum ImageFormat {
        JPEG(".jpeg"),
        PNG(".png"),
        WEBP(".webp")
        ;

        ImageFormat(String extension) {
            this.extension = extension;
        }

        public final String extension;
    }

    String saveImage(String path, String fileName, Bitmap bitmapImage);
    String saveImage(String path, String fileName, Mat croppedMat);
    String saveImage(String path, String fileName, Mat croppedMat, ImageFormat format);
}
