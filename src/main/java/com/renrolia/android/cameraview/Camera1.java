/*
 * Drives a camera through the first Android camera API: it picks the first camera with the wanted
 * facing, opens it, sizes the preview and pictures, and delivers preview frames, pictures and
 * video. Facing, ratio, focus, flash and zoom are kept in fields. While a camera is open, each
 * change is written into the cached Camera.Parameters and pushed with setParameters. start opens
 * the camera and stop releases it along with any recording. The preview surface callback
 * re-attaches the surface and picks sizes again whenever it changes. Picture, frame and preview
 * rotations come from the chosen camera's sensor orientation and facing.
 */
package com.renrolia.android.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;

/**
 * The camera view on the first camera API, android.hardware.Camera.
 */
@SuppressWarnings("deprecation")
class Camera1 extends CameraViewImpl {

    private static final String TAG = "Camera1";

    /** Flash modes by the CameraView flash value: 0 off, 1 on, 2 torch, 3 auto, 4 red-eye. */
    private static final String[] FLASH_MODES = {
            Camera.Parameters.FLASH_MODE_OFF,
            Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH,
            Camera.Parameters.FLASH_MODE_AUTO,
            Camera.Parameters.FLASH_MODE_RED_EYE};

    /**
     * Filled by chooseCamera, so after a match it describes the chosen camera; isFrontFacing and
     * every rotation read it.
     */
    private final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Sizes the open camera offers, refilled on each openCamera because they differ from camera to
     * camera.
     */
    private final SizeMap previewSizes = new SizeMap();
    private final SizeMap pictureSizes = new SizeMap();

    private Camera camera;
    /**
     * -1 while no camera with the wanted facing has been found.
     */
    private int cameraId = -1;
    /**
     * Every setting change edits this copy and pushes it whole with setParameters; openCamera
     * replaces it for each new camera.
     */
    private Camera.Parameters parameters;
    private Size previewSize;
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean autoFocus = true;
    private int flash;
    /**
     * Current zoom as a factor, where 1 means no zoom; zoomBy multiplies it.
     */
    private float zoom = 1f;
    /**
     * Lets adjustCameraParameters stop and restart a running preview around a size change.
     */
    private boolean showingPreview;
    /**
     * Non-null only while a recording runs.
     */
    private MediaRecorder mediaRecorder;

    Camera1(PreviewImpl preview, CameraStatusListener cameraStatusListener) {
        super(preview, cameraStatusListener);
        // choosePreviewSize depends on the surface size, so a changed surface is attached again
        // and the sizes are picked anew; before start there is no camera to update.
        preview.setCallback(new PreviewImpl.Callback() {
            @Override
            public void onSurfaceChanged() {
                if (camera != null) {
                    setUpPreview();
                    adjustCameraParameters();
                }
            }
        });
    }

    @Override
    boolean start() {
        if (!chooseCamera()) {
            Log.w(TAG, "No camera with facing " + facing);
            return false;
        }
        // openCamera also sets the parameters, the display rotation and the frame callback; if the
        // surface isn't ready yet, the preview callback attaches it later.
        openCamera();
        if (preview.isReady()) {
            setUpPreview();
        }
        camera.startPreview();
        showingPreview = true;
        notifyCameraReady();
        return true;
    }

    @Override
    void stop() {
        if (camera != null) {
            // The recording ends first because releasing it locks the camera again, which needs
            // the camera still open.
            endVideoCapture();
            // Removing the frame callback first stops frames arriving for a camera that is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            showingPreview = false;
            camera.release();
            camera = null;
        }
    }

    @Override
    boolean isCameraOpened() {
        return camera != null;
    }

    @Override
    void setFacing(int facing) {
        // An unchanged facing does nothing; a new one is stored and, if a camera is open, applied
        // by reopening.
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (isCameraOpened()) {
            stop();
            start();
        }
    }

    @Override
    void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
        if (isCameraOpened()) {
            adjustCameraParameters();
        }
    }

    @Override
    AspectRatio getAspectRatio() {
        // Once a preview size is chosen, this is that size's reduced ratio, which can differ from
        // the requested ratio.
        return previewSize == null ? aspectRatio : AspectRatio.of(previewSize.getWidth(), previewSize.getHeight());
    }

    @Override
    void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (isCameraOpened()) {
            applyFocusMode();
            camera.setParameters(parameters);
        }
    }

    @Override
    void setFlash(int flash) {
        this.flash = flash;
        if (isCameraOpened()) {
            applyFlashMode();
            camera.setParameters(parameters);
        }
    }

    @Override
    void takePicture() {
        if (!isCameraOpened()) {
            Log.w(TAG, "takePicture: the camera is not open");
            return;
        }
        // Fixed before the shot, so the listener gets the rotation of the camera that took the
        // picture.
        final int rotation = getPictureRotation(cameraInfo.orientation, isFrontFacing());
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                // Taking a picture stops the preview; it goes on for the next frames.
                if (camera != null) {
                    camera.startPreview();
                }
                // When the bytes don't decode, only a log line is written and the listener hears
                // nothing for that shot.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    Log.w(TAG, "The camera delivered a picture that does not decode");
                } else if (onPictureTakenListener != null) {
                    onPictureTakenListener.onPictureTaken(bitmap, rotation);
                }
            }
        });
    }

    @Override
    void setDisplayOrientation(int displayOrientation) {
        super.setDisplayOrientation(displayOrientation);
        if (isCameraOpened()) {
            // The rotation is read after the base class has taken the new orientation.
            camera.setDisplayOrientation(previewRotation());
        }
    }

    @Override
    void focusAt(float x, float y, final boolean keepFocus) {
        // A tap is ignored when the camera offers no focus areas.
        if (!isCameraOpened() || parameters.getMaxNumFocusAreas() == 0) {
            return;
        }
        // The inverse of the mapping from the driver's -1000..1000 square to the view: mirror
        // for the front camera, rotate as the preview is shown, scale and centre.
        Matrix toView = new Matrix();
        toView.setScale(isFrontFacing() ? -1 : 1, 1);
        toView.postRotate(previewRotation());
        toView.postScale(1 / 2000f, 1 / 2000f);
        toView.postTranslate(0.5f, 0.5f);
        Matrix toDriver = new Matrix();
        toView.invert(toDriver);
        // x and y are fractions of the view; for a back camera with no rotation, (0.5, 0.5) maps
        // to driver point (0, 0) and (1, 1) maps to (1000, 1000).
        float[] point = {x, y};
        toDriver.mapPoints(point);
        // Clamping the centre to ±900 keeps the 200 by 200 area inside the driver square; the
        // (1000, 1000) above becomes (900, 900), giving 800..1000 on each axis.
        int centerX = Math.max(-900, Math.min(900, Math.round(point[0])));
        int centerY = Math.max(-900, Math.min(900, Math.round(point[1])));
        // 1000 is the largest weight the API allows for an area.
        List<Camera.Area> areas = Collections.singletonList(
                new Camera.Area(new Rect(centerX - 100, centerY - 100, centerX + 100, centerY + 100), 1000));

        // Any focus run in progress is cancelled before the areas change.
        camera.cancelAutoFocus();
        parameters.setFocusAreas(areas);
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(areas);
        }
        // The focus areas are used by the auto mode, so that mode is switched on when the camera
        // offers it.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera focused) {
                // Unless keepFocus is set, the usual focus mode comes back after the run; a
                // callback from a camera that has since been closed or replaced is ignored.
                if (!keepFocus && camera == focused) {
                    applyFocusMode();
                    camera.setParameters(parameters);
                }
            }
        });
    }

    @Override
    void zoomBy(float factor) {
        if (!isCameraOpened() || !parameters.isZoomSupported()) {
            return;
        }
        // The ratios are ascending and given in hundredths, with 100 meaning no zoom.
        List<Integer> ratios = parameters.getZoomRatios();
        zoom = Math.max(1f, Math.min(ratios.get(ratios.size() - 1) / 100f, zoom * factor));
        int index = 0;
        // Picks the last ratio not above the zoom: with ratios 100, 150, 200, 300 and zoom 2.2
        // (220), the index is 2, ratio 200.
        while (index + 1 < ratios.size() && ratios.get(index + 1) <= zoom * 100) {
            index++;
        }
        parameters.setZoom(index);
        camera.setParameters(parameters);
    }

    @Override
    void startVideoCapture(int durationSeconds, File file) throws IOException {
        if (!isCameraOpened()) {
            throw new IOException("The camera is not open");
        }
        // The camera must be unlocked before MediaRecorder can take it; releaseRecorder locks it
        // again.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // MediaRecorder needs the source, then the output format, then the encoder, in this order.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Video is recorded at the current preview size, which openCamera has already chosen.
        mediaRecorder.setVideoSize(previewSize.getWidth(), previewSize.getHeight());
        mediaRecorder.setOrientationHint(getPictureRotation(cameraInfo.orientation, isFrontFacing()));
        // Milliseconds: 30 seconds becomes 30000.
        mediaRecorder.setMaxDuration(durationSeconds * 1000);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        mediaRecorder.setPreviewDisplay(preview.getSurface());
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder recorder, int what, int extra) {
                // Reaching the limit ends and releases the recording the same way a manual stop
                // does.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    endVideoCapture();
                }
            }
        });
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // On a failed start the recorder is released and the camera locked again before the
            // error goes on to the caller.
            releaseRecorder();
            throw e;
        }
    }

    @Override
    void endVideoCapture() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after the start leaves no valid file; the recording is dropped.
                Log.w(TAG, "Video capture stopped without data", e);
            }
            // The recorder is released whether or not stop succeeded, so mediaRecorder is null
            // afterwards.
            releaseRecorder();
        }
    }

    @Override
    void startFaceDetection(Camera.FaceDetectionListener listener) {
        // Does nothing while no camera is open.
        if (isCameraOpened()) {
            camera.setFaceDetectionListener(listener);
            camera.startFaceDetection();
        }
    }

    private void releaseRecorder() {
        mediaRecorder.reset();
        mediaRecorder.release();
        mediaRecorder = null;
        // Returns the camera to this process after MediaRecorder has used it.
        camera.lock();
    }

    private boolean isFrontFacing() {
        // Reads the chosen camera's info, not the requested facing.
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private boolean chooseCamera() {
        // Takes the first camera whose facing matches; with none, cameraId goes back to -1 and
        // start returns false.
        for (int id = 0, count = Camera.getNumberOfCameras(); id < count; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == facing) {
                cameraId = id;
                return true;
            }
        }
        cameraId = -1;
        return false;
    }

    private void openCamera() {
        camera = Camera.open(cameraId);
        parameters = camera.getParameters();
        previewSizes.clear();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            previewSizes.add(new Size(size.width, size.height));
        }
        pictureSizes.clear();
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            pictureSizes.add(new Size(size.width, size.height));
        }
        // A new camera starts unzoomed, so the stored factor is reset with it.
        zoom = 1f;
        // Needs the size maps just filled; the preview size is decided here, before any frame
        // arrives.
        adjustCameraParameters();
        camera.setDisplayOrientation(previewRotation());
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera frameCamera) {
                // Frames go out with the chosen preview size and the chosen camera's frame
                // rotation; frames with no data are skipped.
                if (onFrameListener != null && data != null) {
                    onFrameListener.onFrame(data, previewSize.getWidth(), previewSize.getHeight(),
                            getFrameRotation(cameraInfo.orientation, isFrontFacing()));
                }
            }
        });
    }

    private void setUpPreview() {
        try {
            camera.setPreviewDisplay(preview.getSurfaceHolder());
        } catch (IOException e) {
            // A failure to attach the surface reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks the preview and picture sizes of the wanted ratio (or the offered ratio nearest to it)
     * and applies them with the focus and flash modes.
     */
    private void adjustCameraParameters() {
        // The preview ratio is the offered ratio nearest the wanted one. The picture ratio is then
        // the one nearest the preview's, so pictures keep the preview's framing. The picture size
        // is the last one in that ratio's set.
        AspectRatio ratio = previewSizes.closest(aspectRatio);
        previewSize = choosePreviewSize(previewSizes.sizes(ratio));
        Size pictureSize = pictureSizes.sizes(pictureSizes.closest(ratio)).last();

        // The preview size can't change while the preview runs, so a running preview is stopped
        // and restarted around the change.
        if (showingPreview) {
            camera.stopPreview();
        }
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        // NV21 is the layout passed on to onFrame.
        parameters.setPreviewFormat(ImageFormat.NV21);
        parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
        applyFocusMode();
        applyFlashMode();
        camera.setParameters(parameters);
        if (showingPreview) {
            camera.startPreview();
        }
    }

    /**
     * The smallest size that covers the preview surface (the surface is measured in the screen's
     * orientation, the sizes in the sensor's), else the largest size.
     */
    private Size choosePreviewSize(SortedSet<Size> sizes) {
        if (!preview.isReady()) {
            return sizes.last();
        }
        // Sizes are in sensor orientation, so with a 90 or 270 degree turn the surface's sides are
        // swapped before comparing; a 1080 by 1920 portrait surface is matched against 1920 by
        // 1080.
        boolean turned = previewRotation() % 180 != 0;
        int surfaceWidth = turned ? preview.getHeight() : preview.getWidth();
        int surfaceHeight = turned ? preview.getWidth() : preview.getHeight();
        for (Size size : sizes) {
            if (size.getWidth() >= surfaceWidth && size.getHeight() >= surfaceHeight) {
                return size;
            }
        }
        // When no size covers the surface, the last one is used.
        return sizes.last();
    }

    private void applyFocusMode() {
        List<String> modes = parameters.getSupportedFocusModes();
        // With autofocus on, continuous picture focus is preferred; with it off, fixed focus is
        // preferred. Either falls back to auto, and with none of these modes offered the focus
        // mode stays as it was.
        if (autoFocus && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (!autoFocus && modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    private void applyFlashMode() {
        List<String> modes = parameters.getSupportedFlashModes();
        // Null modes mean the camera has no flash; a flash value outside 0..4, or one not
        // supported, leaves the mode unchanged.
        if (modes != null && flash >= 0 && flash < FLASH_MODES.length && modes.contains(FLASH_MODES[flash])) {
            parameters.setFlashMode(FLASH_MODES[flash]);
        }
    }

    private int previewRotation() {
        return getPreviewRotation(cameraInfo.orientation, isFrontFacing());
    }
}
