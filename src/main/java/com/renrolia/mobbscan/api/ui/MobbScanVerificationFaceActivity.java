package com.renrolia.mobbscan.api.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.ViewGroup;

import com.renrolia.android.cameraview.CameraView;
import com.renrolia.android.cameraview.CameraViewConfig;
import com.renrolia.android.cameraview.CameraViewImpl;
import com.renrolia.mobbscan.api.event.BitmapFaceCapturedEvent;
import com.renrolia.mobbscan.api.event.FaceDetectedEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * The selfie screen of the default face acquisitor: when the front camera is ready it waits for
 * the camera to see exactly one face, takes a picture and posts it as a BitmapFaceCapturedEvent.
 */
public class MobbScanVerificationFaceActivity extends Activity {

    private CameraView cameraView;
    private boolean pictureRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobbscan_preview);
        // The camera's own face detection belongs to the first camera API.
        CameraViewConfig.isForceCamera1 = true;
        cameraView = new CameraView(this, new CameraReadyListener(this));
        cameraView.setFacing(1);
        cameraView.setOnPictureTakenListener(new CameraViewImpl.OnPictureTakenListener() {
            @Override
            public void onPictureTaken(Bitmap bitmap, int rotation) {
                postFace(bitmap, rotation);
            }
        });
        ((ViewGroup) findViewById(R.id.cameraViewContainer)).addView(cameraView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause frees the camera while the screen is hidden. onResume
        // starts it again.
        cameraView.stop();
        super.onPause();
    }

    /**
     * Called once the camera runs: the picture is taken when exactly one face shows, at once when
     * the camera cannot detect faces.
     */
    void handleCameraReady() {
        try {
            cameraView.startFaceDetection(new Camera.FaceDetectionListener() {
                @Override
                public void onFaceDetection(Camera.Face[] faces, Camera camera) {
                    // Frames with no face or with several faces are ignored. Detection keeps
                    // reporting until a frame shows exactly one.
                    if (faces.length == 1) {
                        takePicture();
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // A camera that cannot detect faces ends up here, and the picture is taken at once
            // with no face check.
            takePicture();
        }
    }

    private void takePicture() {
        // The face listener fires on every frame with one face, so this flag keeps it to a single
        // takePicture. The flag is never reset, so the screen takes one picture in its lifetime.
        if (!pictureRequested) {
            pictureRequested = true;
            cameraView.takePicture();
        }
    }

    private void postFace(Bitmap bitmap, int rotation) {
        Matrix upright = new Matrix();
        // Rotating by the reported rotation turns the picture upright; filtering smooths the
        // rotated pixels.
        upright.postRotate(rotation);
        ArrayList<Bitmap> faces = new ArrayList<>();
        faces.add(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), upright, true));
        BitmapFaceCapturedEvent captured = new BitmapFaceCapturedEvent();
        // The event carries a list, which here holds the one face.
        captured.setFaceBitmap(faces);
        EventBus.getDefault().post(captured);
        finish();
    }

    /**
     * Leaving the screen cancels the capture.
     */
    @Override
    public void onBackPressed() {
        FaceDetectedEvent cancelled = new FaceDetectedEvent();
        // Backing out posts a FaceDetectedEvent with RESULT_CANCELED instead of a captured face.
        cancelled.setResult(RESULT_CANCELED);
        EventBus.getDefault().post(cancelled);
        super.onBackPressed();
    }
}
