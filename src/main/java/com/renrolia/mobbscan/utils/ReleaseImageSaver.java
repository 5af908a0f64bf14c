/*
 * Implements ImageSaver without writing anything. Every overload logs a warning and returns null,
 * so callers must accept a null result from any overload. The constructor ignores its context and
 * detector arguments.
 */
package com.renrolia.mobbscan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscandetector.MobbScanDetector;

import org.opencv.core.Mat;

public class ReleaseImageSaver implements ImageSaver {
    private static final Logger logger = LoggerFactory.getLogger(ReleaseImageSaver.class);


    public ReleaseImageSaver(Context context, MobbScanDetector mobbScanDetector) {
    }

    @Override
    public String saveImage(String filename, String extension, Bitmap bitmap) {
        logger.warn("Saving images is not allowed in release buildType");

        return null;
    }

    @Override
    public String saveImage(String filename, String extension, Mat croppedMat) {
        logger.warn("Saving images is not allowed in release buildType");

        return null;
    }

    @Override
    public String saveImage(String filename, String extension, Mat croppedMat, ImageFormat imageFormat) {
        logger.warn("Saving images is not allowed in release buildType");

        return null;
    }
}
