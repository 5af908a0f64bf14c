/*
 * Static helpers for camera preview work: turning the display's Surface rotation constant into
 * degrees, combining that with a camera's sensor orientation to get the rotation a frame needs,
 * building a Matrix that maps points from a -1000..1000 space into a view of given size, writing a
 * Bitmap to a file, and converting a YUV frame to an OpenCV Mat through the detector. The degrees
 * from getDisplayRotation are meant to feed getCameraRotation's displayOrientation. The methods
 * share no state.
 */
package com.renrolia.mobbscan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscandetector.MobbScanDetector;

import java.io.FileOutputStream;
import java.io.IOException;

import org.opencv.core.Mat;

public class CameraImageUtils {

    /**
     * Any value outside the four Surface constants falls through to 0.
     */
    static public int getDisplayRotation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * Example: a front camera with sensor orientation 270 and display at 90 gives (270+90)%360 =
     * 0, then (360-0)%360 = 0; a back camera at 90 with display at 270 gives (90-270+360)%360 =
     * 180. Adding 360 before the modulo keeps the back-facing result non-negative.
     */
    static public int getCameraRotation(int displayOrientation, int id) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int orientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (info.orientation + displayOrientation) % 360;
            orientation = (360 - orientation) % 360;  // compensate the mirror
        } else {  // back-facing
            orientation = (info.orientation - displayOrientation + 360) % 360;
        }
        return orientation;
    }

    /**
     * The steps apply in order: optional horizontal mirror, rotation in degrees, then scale and
     * shift so a point in -1000..1000 lands in 0..width and 0..height. For example, with width
     * 1000, x = -1000 scales to -500 and shifts to 0, and x = 1000 ends at 1000. setScale
     * overwrites whatever the passed matrix held.
     */
    static public void buildPreviewMatrix(Matrix matrix, boolean scaleX, int rotation, int width, int height){

        matrix.setScale(scaleX ? -1 : 1, 1);
        matrix.postRotate(rotation);
        matrix.postScale(width/ 2000f, height/ 2000f);
        matrix.postTranslate(width/ 2f, height/ 2f);
    }

    /**
     * Returns false only if opening the file or compressing throws. A failed close is printed but
     * does not change the result, and the boolean from compress is not checked.
     */
    static public boolean saveBitmap(Bitmap bitmap, String fileName, Bitmap.CompressFormat format, int quality) {

        boolean result = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(format, quality, out);
            result = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        finally {
            try{
                if (out != null) {
                    out.close();
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Method to transform a YUV image into a Mat object
     *
     * @param data Input YUV image
     * @param width Image width
     * @param height Image height
     * @param quality Image quality
     * @return Mat containing the image
     */
    static public Mat convertYuvToMat(byte [] data, int width, int height, int quality) {

        // A new detector is built on every call, and its resources folder is set before the
        // conversion runs.
        MobbScanDetector mobbScanDetector = new MobbScanDetector();
        // Resources folder is the "detector" user data directory.
        String directory = MobbScanAPI.getInstance().getUserDataDirectoryPath("detector");
        mobbScanDetector.setResourcesFolder(directory);
        return mobbScanDetector.getMatFromYuv(data, width, height, quality);
    }
}
