/*
 * Exercises CameraView on the Camera1 path under Robolectric, using a shadow camera that returns a
 * real JPEG and records the preview callback. Setup registers a back camera whose sensor
 * orientation is 90, forces Camera1, builds the view in an activity, asks for 16:9 and starts it.
 * Each test then drives the shadow. takePicture delivers its JPEG within the call, so the
 * listener's fields can be checked right after. The recorded preview callback is invoked directly
 * with an NV21 buffer.
 */
package com.renrolia.android.cameraview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = CameraViewTest.ShadowJpegCamera.class)
public class CameraViewTest {

    /**
     * Robolectric's camera hands over an empty picture; this one hands over a 64x48 JPEG, and
     * keeps the preview callback so a test can feed it frames.
     */
    @Implements(Camera.class)
    public static class ShadowJpegCamera extends ShadowCamera {
        /**
         * Static, so it is shared by every camera instance and every test in the JVM, and it holds
         * whichever callback was registered last; it stays null until CameraView registers one
         * during start().
         */
        static Camera.PreviewCallback previewCallback;

        /**
         * Replaces Camera.setPreviewCallback: the callback is only stored here and is not passed
         * on to ShadowCamera's own handling.
         */
        @Implementation
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            previewCallback = callback;
        }

        /**
         * Ignores the shutter and raw callbacks and calls the jpeg callback on the calling thread
         * before returning, so a null jpeg callback would throw here.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A blank 64x48 bitmap compressed at quality 90; the test checks the width of 64 after
            // the bytes are decoded back.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private CameraView cameraView;
    private Bitmap picture;
    private int pictureRotation;

    @Before
    public void openBackCamera() {
        // Sensor orientation 90 is what both tests expect back: 90 as the picture rotation and -90
        // as the frame rotation.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // A static flag that stays set for any later test in the same JVM.
        CameraViewConfig.isForceCamera1 = true;
        // Gives a created, started and resumed activity to use as the view's context.
        Activity activity = Robolectric.setupActivity(Activity.class);
        cameraView = new CameraView(activity);
        cameraView.setAspectRatio(AspectRatio.of(16, 9), true);
        // The frame test depends on start() having registered a preview callback with the shadow.
        cameraView.start();
    }

    @Test
    public void takenPictureReachesTheListenerWithItsRotation() {
        cameraView.setOnPictureTakenListener(new CameraViewImpl.OnPictureTakenListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, int rotation) {
                picture = bitmap;
                pictureRotation = rotation;
            }
        });

        cameraView.takePicture();

        assertNotNull(picture);
        assertEquals(64, picture.getWidth());
        // The rotation handed over equals the 90-degree orientation of the back sensor.
        assertEquals(90, pictureRotation);
    }

    @Test
    public void previewFramesReachTheListenerAtThePreviewSize() {
        // Single-element arrays let the anonymous listener write results that the test reads:
        // frame holds width, height and rotation in that order.
        final int[] frame = new int[3];
        final byte[][] data = new byte[1][];
        cameraView.setOnFrameListener(new CameraViewImpl.OnFrameListener() {
            @Override
            public void onFrame(byte[] bytes, int width, int height, int rotation) {
                data[0] = bytes;
                frame[0] = width;
                frame[1] = height;
                frame[2] = rotation;
            }
        });
        // NV21 uses 12 bits per pixel, so 640 * 480 * 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];

        // Plays the camera's part; the Camera argument is null because the listener path under
        // test does not need it.
        ShadowJpegCamera.previewCallback.onPreviewFrame(nv21, null);

        // Checks identity, not equality: the very buffer given to the callback reaches the
        // listener.
        assertSame(nv21, data[0]);
        // No preview surface yet: the largest 4:3 size stands in for the missing 16:9 one.
        assertEquals(640, frame[0]);
        assertEquals(480, frame[1]);
        // The same 90-degree back sensor gives -90 here, the opposite sign of the picture
        // rotation.
        assertEquals(-90, frame[2]);
    }
}
