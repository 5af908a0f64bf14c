/*
 * Checks that the custom face acquisitor closes its camera once it has delivered a face.
 * Robolectric's camera is shadowed to capture the preview and face-detection callbacks that the
 * acquisitor registers. The platform face finder is shadowed to report one fixed face. The test
 * can then act as the camera: it starts capture, pushes detection events and a preview frame by
 * hand, and checks the listener's result and the camera view's open state.
 */
package com.renrolia.mobbscan.api.face.acquisitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Looper;
import android.widget.FrameLayout;

import com.renrolia.android.cameraview.CameraView;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {DefaultCustomFaceAcquisitorTest.ShadowFaceCamera.class,
                DefaultCustomFaceAcquisitorTest.ShadowOneFaceDetector.class})
public class DefaultCustomFaceAcquisitorTest {

    /** Keeps the preview and face detection callbacks so the test can feed them. */
    @Implements(Camera.class)
    public static class ShadowFaceCamera extends ShadowCamera {
        /**
         * Static, so the test reads the callbacks without a handle on the shadow instance. Each
         * registration replaces the previous one.
         */
        static Camera.PreviewCallback previewCallback;
        static Camera.FaceDetectionListener faceDetectionListener;

        @Implementation
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            previewCallback = callback;
        }

        @Implementation
        protected void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
            faceDetectionListener = listener;
        }

        /**
         * Left empty so no real detection starts; the test sends the detection events itself.
         */
        @Implementation
        protected void startFaceDetection() {
        }
    }

    /** The device's face finder: one face with its eyes 20 pixels apart at (60, 80). */
    @Implements(FaceDetector.class)
    public static class ShadowOneFaceDetector {
        /**
         * Empty, so no native detector is built.
         */
        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) throws Exception {
            // Face is an inner class whose constructor takes the outer detector, so it is built by
            // reflection with a null outer instance.
            Constructor<FaceDetector.Face> constructor =
                    FaceDetector.Face.class.getDeclaredConstructor(FaceDetector.class);
            constructor.setAccessible(true);
            FaceDetector.Face face = constructor.newInstance(new Object[] {null});
            set(face, "mConfidence", 0.9f);
            set(face, "mMidPointX", 60f);
            set(face, "mMidPointY", 80f);
            set(face, "mEyesDist", 20f);
            // Only the first slot is filled, and 1 is returned as the number of faces found.
            faces[0] = face;
            return 1;
        }

        /**
         * Writes the platform class's private float fields by name.
         */
        private static void set(FaceDetector.Face face, String name, float value) throws Exception {
            Field field = FaceDetector.Face.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setFloat(face, value);
        }
    }

    // Set by the listener and read after the preview frame is fed.
    private MobbScanFaceAcquisitorResult result;

    @Test
    public void cameraIsReleasedOnceTheFaceIsDelivered() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Two cameras are registered before the acquisitor is built: id 0 faces back, and id 1
        // faces front with orientation 270.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout frameLayout = new FrameLayout(activity);
        FaceAcquisitorListener listener = new FaceAcquisitorListener() {
            @Override
            public void onFaceAcquired(MobbScanFaceAcquisitorResult acquired, MobbScanFaceAcquisitorData data,
                                       MobbScanAPIError error) {
                result = acquired;
            }
        };
        DefaultCustomFaceAcquisitor acquisitor = new DefaultCustomFaceAcquisitor(frameLayout, activity, listener);
        // The acquisitor's CameraView is the layout's first child, and its camera is already open
        // when the constructor returns.
        CameraView cameraView = (CameraView) frameLayout.getChildAt(0);
        assertTrue(cameraView.isCameraOpened());

        acquisitor.capture(listener);
        // Advancing the main looper by one second runs what capture posted before any events
        // arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Camera.Face face = new Camera.Face();
        face.score = 100;
        // The loop runs for i = 0..20, sending 21 identical detections of one face scored 100.
        for (int i = 0; i <= 20; i++) {
            ShadowFaceCamera.faceDetectionListener.onFaceDetection(new Camera.Face[] {face}, null);
        }
        // The array is 460,800 bytes, 1.5 bytes per pixel, the size of a 640×480 YUV 4:2:0 preview
        // frame. Its content is all zero, because the shadowed finder supplies the face.
        ShadowFaceCamera.previewCallback.onPreviewFrame(new byte[640 * 480 * 3 / 2], null);

        assertEquals(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, result);
        // Delivering the result also closed the camera.
        assertFalse(cameraView.isCameraOpened());
    }
}
