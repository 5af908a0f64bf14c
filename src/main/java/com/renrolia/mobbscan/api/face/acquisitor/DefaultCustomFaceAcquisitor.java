/*
 * Captures a single face from a camera preview shown inside a given layout. Construction adds a
 * CameraView to the layout and starts it, and capture then arms the camera's face detection after
 * a one-second delay. Detection callbacks count consecutive callbacks that hold exactly one
 * confident face, and after enough of them a frame listener is installed. Each preview frame is
 * then converted from NV21 to a Bitmap and searched with the platform FaceDetector. The first face
 * found sets faceFound, is cropped around the eyes, the camera is stopped and the crop goes to the
 * listener; the counters and faceFound are shared between these callbacks.
 */
package com.renrolia.mobbscan.api.face.acquisitor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.FrameLayout;

import com.renrolia.android.cameraview.AspectRatio;
import com.renrolia.android.cameraview.CameraView;
import com.renrolia.android.cameraview.CameraViewConfig;
import com.renrolia.android.cameraview.CameraViewImpl;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.face.listener.FaceAcquisitorListener;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorData;
import com.renrolia.mobbscan.api.result.MobbScanFaceAcquisitorResult;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DefaultCustomFaceAcquisitor implements FaceAcquisitor {

  private final String tag = DefaultCustomFaceAcquisitor.class.getSimpleName();
  /**
   * Run of consecutive detection callbacks with one accepted face; reset to 0 whenever the
   * condition breaks or the frame listener is installed.
   */
  private int faceFrameCount = 0;
  /**
   * Set once a face is cropped and delivered; once true it stays true, which stops frame
   * processing and further frame-listener installs.
   */
  private boolean faceFound = false;
  /**
   * Detections whose first face scores 0 are counted; on the 101st such callback with the default
   * limit of 100, acceptAnyFace drops the score requirement for good.
   */
  private int zeroScoreCount = 0;
  private int zeroScoreLimit = 100;
  private boolean acceptAnyFace = false;
  private FaceAcquisitorListener listener;
  private CameraView cameraView;
  private FrameLayout frameLayout;
  private Context context;

  /**
   * Opens and starts the camera preview straight away, but detection only begins when capture is
   * called, and the listener given here is replaced by capture's.
   */
  public DefaultCustomFaceAcquisitor(
      FrameLayout frameLayout, Context context, FaceAcquisitorListener listener) {
    this.frameLayout = frameLayout;
    this.context = context;
    this.listener = listener;
    setUpCameraView();
  }

  /**
   * A null crop is reported as a capture-face error with errorDetails set; otherwise the crop is
   * wrapped as a one-element list in the acquisition data.
   */
  private void deliverResult(Bitmap bitmap) {
    if (bitmap == null) {
      MobbScanAPIError apiError = new MobbScanAPIError(MobbScanAPIErrorCode.CAPTURE_FACE_ERROR);
      Map<String, String> extraInfo = new HashMap<>();
      extraInfo.put("errorDetails", "No face detected");
      apiError.setExtraInfo(extraInfo);
      listener.onFaceAcquired(MobbScanFaceAcquisitorResult.ERROR, null, apiError);
    } else {
      ArrayList<Bitmap> faces = new ArrayList<Bitmap>();
      faces.add(bitmap);
      MobbScanFaceAcquisitorData data = new MobbScanFaceAcquisitorData(faces);
      listener.onFaceAcquired(MobbScanFaceAcquisitorResult.FACE_ACQUIRED, data, null);
    }
  }

  private Camera.FaceDetectionListener createFaceDetectionListener() {
    return new Camera.FaceDetectionListener() {
      @Override
      public void onFaceDetection(Camera.Face[] faces, Camera camera) {

        // Only faces[0] is checked, so a zero score is counted even when several faces are
        // present.
        if (faces.length > 0 && faces[0].score == 0) {
          zeroScoreCount++;
          Log.w(tag, "Num faces detected = " + faces.length + ", score = " + faces[0].score);

          if (zeroScoreCount > zeroScoreLimit) {
            acceptAnyFace = true;
          }
        }

        synchronized (this) {
          // A callback qualifies only with exactly one face scoring above 30, or any score once
          // acceptAnyFace is set; two faces or a low score break the run.
          if (faces.length == 1 && (faces[0].score > 30 || acceptAnyFace)) {

            faceFrameCount++;

            // On the 21st consecutive qualifying callback frame capture is switched on and the
            // count restarts from 0.
            if (faceFrameCount > 20 && !faceFound) {
              Log.w(tag, "Enable frame acquisition....");
              faceFrameCount = 0;
              cameraView.setOnFrameListener(createFrameListener());
            }
          } else {
            // Face lost, restart count (to prevent background faces catch)
            faceFrameCount = 0;
          }
        }
      }
    };
  }

  private CameraViewImpl.OnFrameListener createFrameListener() {
    return new CameraViewImpl.OnFrameListener() {
      @Override
      public void onFrame(byte[] data, int width, int height, int orientation) {
        // Each preview frame arrives as NV21, is encoded to a full-size JPEG at quality 100 and
        // decoded back into a Bitmap that detectFace examines.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] imageBytes = out.toByteArray();
        Bitmap image =
            BitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length);
        detectFace(image);
      }
    };
  }

  private void startFaceDetection() {
    try {
      Log.d(tag, "Starting face detection...");

      // Starts detection after a one-second delay. Exceptions thrown inside onFinish are caught
      // there, since this try block does not cover the timer callback.
      new CountDownTimer(1000, 1000) {
        public void onTick(long millisUntilFinished) {}

        public void onFinish() {
          try {
            // A new detection listener is built here, but the counters it updates are fields of
            // this acquisitor.
            cameraView.startFaceDetection(createFaceDetectionListener());
          } catch (IllegalArgumentException e) {
            Log.d(tag, "Face detection not supported");
          } catch (RuntimeException e) {
            Log.e(tag, "Exception starting face detection: " + e.getMessage());
          }
        }
      }.start();

    } catch (IllegalArgumentException e) {
      Log.d(tag, "Face detection not supported");
    } catch (RuntimeException e) {
      Log.e(tag, "Exception starting face detection, trying again: " + e.getMessage());
    }
  }

  /**
   * Synchronized on this acquisitor, so frames arriving together are examined one at a time and
   * only one of them can set faceFound and deliver.
   */
  synchronized private void detectFace(Bitmap bitmap) {
    if (!faceFound) {
      Log.d(tag, "Rotate bitmap, Resolution " + bitmap.getWidth() + " x " + bitmap.getHeight());

      // rotateBitmap recycles the frame bitmap, so it must not be used after this call.
      Bitmap rotatedBitmap = rotateBitmap(bitmap, 90);

      // The platform FaceDetector accepts only RGB_565 bitmaps, hence the copy.
      rotatedBitmap = rotatedBitmap.copy(Bitmap.Config.RGB_565, false);

      int imageWidth = rotatedBitmap.getWidth();
      int imageHeight = rotatedBitmap.getHeight();

      FaceDetector.Face[] foundFaces = new FaceDetector.Face[1];

      // The detector is sized to this bitmap and asked for at most one face, matching the one-slot
      // foundFaces array.
      FaceDetector detector = new FaceDetector(imageWidth, imageHeight, 1);

      Log.d(tag, "Find faces...");

      // Only a single face is expected to be present
      if (detector.findFaces(rotatedBitmap, foundFaces) > 0 && !faceFound) {

        faceFound = true;

        Log.d(tag, "Face detected...");

        FaceDetector.Face face = foundFaces[0];

        PointF eyesMidPoint = new PointF();
        face.getMidPoint(eyesMidPoint);
        float eyesDistance = face.eyesDistance();

        // The crop is a square 4 eye-distances wide, centred on the eye midpoint. For example, a
        // midpoint of (200,300) with eyesDistance 50 gives (100,200)-(300,400).
        Rect cropRect =
            new Rect(
                (int) (eyesMidPoint.x - 2 * eyesDistance),
                (int) (eyesMidPoint.y - 2 * eyesDistance),
                (int) (eyesMidPoint.x + 2 * eyesDistance),
                (int) (eyesMidPoint.y + 2 * eyesDistance));

        int cropLeft = cropRect.left;
        int cropTop = cropRect.top;
        int cropWidth = cropRect.right - cropRect.left;
        int cropHeight = cropRect.bottom - cropRect.top;

        // Clamping moves the origin but keeps the width and height, which the next two checks then
        // trim: a 200-wide crop at left -70 gets left 0 and keeps width 200.
        if (cropLeft < 0) {
          cropLeft = 0;
        }

        if (cropTop < 0) {
          cropTop = 0;
        }

        // Trims the crop so it ends at the bitmap edge: left 400 with width 200 on a 480-wide
        // bitmap gives width 80.
        if (cropLeft + cropWidth > rotatedBitmap.getWidth()) {
          cropWidth = rotatedBitmap.getWidth() - cropLeft;
        }

        if (cropTop + cropHeight > rotatedBitmap.getHeight()) {
          cropHeight = rotatedBitmap.getHeight() - cropTop;
        }

        Log.d(tag, "Crop face bitmap...");

        Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, cropLeft, cropTop, cropWidth, cropHeight);

        rotatedBitmap.recycle();

        // The face is captured, so the camera this class started is released before delivery.
        cameraView.stop();

        deliverResult(croppedBitmap);

        Log.d(tag, "Finish Face verification activity...");

      } else {
        faceFound = false;
      }
    }
  }

  private void forceCamera1() {
    // A static setting, so it applies to every reader of CameraViewConfig, not just this instance;
    // it is set before the CameraView is created.
    CameraViewConfig.isForceCamera1 = true;
  }

  /**
   * Scaling both axes by -1 is a half turn, so together with the 90-degree rotation the net turn
   * is 270 degrees; the filter flag smooths the result and the source bitmap is recycled.
   */
  private Bitmap rotateBitmap(Bitmap bm, float angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    matrix.preScale(-1.0f, -1.0f);
    Bitmap rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    bm.recycle();
    return rotatedBitmap;
  }

  private void setUpCameraView() {
    forceCamera1();
    cameraView = new CameraView(context);
    frameLayout.addView(cameraView);
    // The preview starts here, before the settings in setUpCamera are applied.
    cameraView.start();
    setUpCamera();
  }

  private void setUpCamera() {
    if (cameraView != null) {
      cameraView.setFlash(0);
      cameraView.setFacing(1);
      cameraView.setAutoFocus(true);
      cameraView.setFocusOnTouch(true);
      cameraView.setKeepScreenOn(true);
      cameraView.setAspectRatio(AspectRatio.of(16, 9), true);
      cameraView.setZoomEnabled(false);
    }
  }

  @Override
  public void capture(FaceAcquisitorListener listener) {
    // Replaces the constructor's listener, so the result of this capture goes only to the listener
    // given here.
    this.listener = listener;
    startFaceDetection();
  }
}
