/*
 * Drives a camera through the camera2 API. It finds the first camera whose lens faces the wanted
 * way and opens it. Once both the device and the preview surface exist, it opens one capture
 * session that feeds the preview surface, a YUV frame reader and a JPEG picture reader. Opening
 * and session setup finish later on a main-thread handler, so start returns before the camera is
 * ready and readiness is signalled from the configured session. Focus, flash and zoom live in
 * fields and in the previewRequest builder, and each change takes effect by restarting the
 * repeating preview request.
 */
package com.renrolia.android.cameraview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The camera view on the camera2 API (Android 5 and later). Video capture and Camera1 face
 * detection need the first camera API: set CameraViewConfig.isForceCamera1 for them.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class Camera2 extends CameraViewImpl {

    private static final String TAG = "Camera2";

    private final CameraManager cameraManager;
    /**
     * Camera, session, capture and reader callbacks are all posted to the main thread through this
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SizeMap previewSizes = new SizeMap();
    private final SizeMap pictureSizes = new SizeMap();

    private String cameraId;
    /**
     * Set by chooseCamera and read for focus, zoom and rotation.
     */
    private CameraCharacteristics characteristics;
    private CameraDevice camera;
    private CameraCaptureSession session;
    /**
     * Built when a session starts and cleared by closeReaders; settings changed while it is null
     * are only stored.
     */
    private CaptureRequest.Builder previewRequest;
    private ImageReader pictureReader;
    private ImageReader frameReader;
    private Size previewSize;
    private AspectRatio aspectRatio = AspectRatio.of(4, 3);
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean autoFocus = true;
    private int flash;
    /**
     * Digital zoom factor, where 1 means the full sensor.
     */
    private float zoom = 1f;

    /**
     * onOpened stores the device and starts the session now if the surface is ready; otherwise the
     * surface callback starts it.
     */
    private final CameraDevice.StateCallback cameraCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice openedCamera) {
            camera = openedCamera;
            startCaptureSession();
        }

        @Override
        public void onDisconnected(CameraDevice disconnected) {
            // On loss or error the device is closed and both fields are cleared, so isCameraOpened
            // turns false.
            disconnected.close();
            camera = null;
            session = null;
        }

        @Override
        public void onError(CameraDevice failed, int error) {
            Log.e(TAG, "Camera " + failed.getId() + " failed with error " + error);
            failed.close();
            camera = null;
            session = null;
        }
    };

    Camera2(PreviewImpl preview, Context context) {
        this(preview, context, null);
    }

    Camera2(PreviewImpl preview, Context context, CameraStatusListener cameraStatusListener) {
        super(preview, cameraStatusListener);
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Each surface change rebuilds the session; startCaptureSession returns early while no
        // camera is open.
        preview.setCallback(new PreviewImpl.Callback() {
            @Override
            public void onSurfaceChanged() {
                startCaptureSession();
            }
        });
    }

    @Override
    boolean start() {
        try {
            if (!chooseCamera()) {
                Log.w(TAG, "No camera with facing " + facing);
                return false;
            }
            // Opening finishes later, so true only means the request was made; cameraCallback
            // completes the work.
            cameraManager.openCamera(cameraId, cameraCallback, handler);
            return true;
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "Cannot open camera " + cameraId, e);
            return false;
        }
    }

    @Override
    void stop() {
        // The session is closed before its device, then the readers; closeReaders also drops
        // previewRequest.
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        closeReaders();
    }

    @Override
    boolean isCameraOpened() {
        return camera != null;
    }

    @Override
    void setFacing(int facing) {
        // A new facing is stored and, when a camera is open, applied by reopening.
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
        // Without a session the ratio is only stored, and the next session uses it.
        if (session != null) {
            session.close();
            session = null;
            startCaptureSession();
        }
    }

    @Override
    AspectRatio getAspectRatio() {
        // Reports the chosen preview size's reduced ratio once one exists.
        return previewSize == null ? aspectRatio : AspectRatio.of(previewSize.getWidth(), previewSize.getHeight());
    }

    @Override
    void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
        // Before a session has built previewRequest, the value is only stored.
        if (previewRequest != null) {
            applyFocusMode(previewRequest);
            repeatPreview();
        }
    }

    @Override
    void setFlash(int flash) {
        this.flash = flash;
        if (previewRequest != null) {
            applyFlashMode(previewRequest);
            repeatPreview();
        }
    }

    @Override
    void takePicture() {
        if (session == null) {
            Log.w(TAG, "takePicture: the camera is not open");
            return;
        }
        try {
            // The still request targets only the picture reader; the JPEG arrives through that
            // reader's listener and deliverPicture.
            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            request.addTarget(pictureReader.getSurface());
            applyFocusMode(request);
            applyFlashMode(request);
            // Copying the preview's crop region makes the picture use the current zoom.
            request.set(CaptureRequest.SCALER_CROP_REGION, previewRequest.get(CaptureRequest.SCALER_CROP_REGION));
            session.capture(request.build(), null, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot take a picture", e);
        }
    }

    @Override
    void focusAt(float x, float y, final boolean keepFocus) {
        // Ignored until a session exists.
        if (session == null) {
            return;
        }
        // The point on the screen back to a point of the sensor image: undo the turn (and the
        // mirror of the front camera) the preview is shown with.
        Matrix toView = new Matrix();
        toView.setTranslate(-0.5f, -0.5f);
        toView.postScale(isFrontFacing() ? -1 : 1, 1);
        // The system turns a camera2 preview to the screen itself; the display orientation only
        // maps focus points.
        toView.postRotate(getPreviewRotation(sensorOrientation(), isFrontFacing()));
        toView.postTranslate(0.5f, 0.5f);
        Matrix toSensor = new Matrix();
        toView.invert(toSensor);
        float[] point = {x, y};
        toSensor.mapPoints(point);

        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The region is a square whose side is a tenth of the array's shorter side. On a 4000 by
        // 3000 array starting at 0,0, half is 150, and the centre (0.5, 0.5) maps to (2000, 1500),
        // giving 1850..2150 by 1350..1650.
        int half = Math.min(active.width(), active.height()) / 20;
        // The centre is clamped so the square stays inside the active array.
        int centerX = Math.max(active.left + half, Math.min(active.right - half, active.left + Math.round(point[0] * active.width())));
        int centerY = Math.max(active.top + half, Math.min(active.bottom - half, active.top + Math.round(point[1] * active.height())));
        MeteringRectangle[] regions = {new MeteringRectangle(
                new Rect(centerX - half, centerY - half, centerX + half, centerY + half), MeteringRectangle.METERING_WEIGHT_MAX)};

        previewRequest.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
        previewRequest.set(CaptureRequest.CONTROL_AE_REGIONS, regions);
        // The trigger needs the auto mode, and it is sent once with capture rather than in the
        // repeating request.
        previewRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            session.capture(previewRequest.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession completed, CaptureRequest request, TotalCaptureResult result) {
                    // previewRequest is null if the session was torn down before the capture
                    // completed.
                    if (previewRequest == null) {
                        return;
                    }
                    // The trigger goes back to idle so the repeating request doesn't keep sending
                    // the start.
                    previewRequest.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    // The regions stay in the request; only the focus mode returns to the usual
                    // one, and only when keepFocus is false.
                    if (!keepFocus) {
                        applyFocusMode(previewRequest);
                    }
                    repeatPreview();
                }
            }, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot focus", e);
        }
    }

    @Override
    void zoomBy(float factor) {
        if (previewRequest == null) {
            return;
        }
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing maximum means no zoom, so the factor stays 1.
        zoom = Math.max(1f, Math.min(maxZoom == null ? 1f : maxZoom, zoom * factor));
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The crop is the array shrunk by the zoom and centred: a 4000 by 3000 array at zoom 2
        // gives 2000 by 1500 at (1000, 750).
        int cropWidth = Math.round(active.width() / zoom);
        int cropHeight = Math.round(active.height() / zoom);
        int left = (active.width() - cropWidth) / 2;
        int top = (active.height() - cropHeight) / 2;
        previewRequest.set(CaptureRequest.SCALER_CROP_REGION, new Rect(left, top, left + cropWidth, top + cropHeight));
        repeatPreview();
    }

    @Override
    void startVideoCapture(int durationSeconds, File file) {
        throw new UnsupportedOperationException("Video capture needs the first camera API (CameraViewConfig.isForceCamera1)");
    }

    @Override
    void endVideoCapture() {
    }

    @Override
    void startFaceDetection(Camera.FaceDetectionListener listener) {
        throw new UnsupportedOperationException("Face detection needs the first camera API (CameraViewConfig.isForceCamera1)");
    }

    /**
     * Adds the sizes a JPEG picture can be taken at.
     */
    protected void collectPictureSizes(SizeMap sizes, StreamConfigurationMap map) {
        // Being protected, this method can be overridden by a subclass to offer other picture
        // sizes.
        for (android.util.Size size : map.getOutputSizes(ImageFormat.JPEG)) {
            sizes.add(new Size(size.getWidth(), size.getHeight()));
        }
    }

    private boolean chooseCamera() throws CameraAccessException {
        // The facing is kept as a first-API CameraInfo constant and mapped to the camera2 lens
        // value.
        int wanted = facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // Takes the first matching camera and caches its characteristics and size lists for later
        // sessions.
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics candidate = cameraManager.getCameraCharacteristics(id);
            Integer lensFacing = candidate.get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null && lensFacing == wanted) {
                cameraId = id;
                characteristics = candidate;
                StreamConfigurationMap map = candidate.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                previewSizes.clear();
                // The preview sizes are the outputs the system offers for a SurfaceHolder.
                for (android.util.Size size : map.getOutputSizes(SurfaceHolder.class)) {
                    previewSizes.add(new Size(size.getWidth(), size.getHeight()));
                }
                pictureSizes.clear();
                collectPictureSizes(pictureSizes, map);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a session once both the camera and the preview surface are there: the preview surface
     * and a frame reader get the preview, a JPEG reader gets the pictures.
     */
    private void startCaptureSession() {
        if (!isCameraOpened() || !preview.isReady()) {
            return;
        }
        AspectRatio ratio = previewSizes.closest(aspectRatio);
        // The preview takes the last size of the ratio, the largest, without fitting it to the
        // surface.
        previewSize = previewSizes.sizes(ratio).last();
        Size pictureSize = pictureSizes.sizes(pictureSizes.closest(ratio)).last();

        // Any earlier session and readers are closed before new ones are made for the new sizes.
        if (session != null) {
            session.close();
            session = null;
        }
        closeReaders();
        // Each reader holds at most two images, so every image acquired must be closed for
        // delivery to go on.
        pictureReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
        pictureReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                deliverPicture(reader);
            }
        }, handler);
        frameReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, 2);
        frameReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                deliverFrame(reader);
            }
        }, handler);

        // The buffer size is set before the surface is taken, so the surface carries the chosen
        // preview size.
        preview.setBufferSize(previewSize.getWidth(), previewSize.getHeight());
        Surface surface = preview.getSurface();
        try {
            previewRequest = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequest.addTarget(surface);
            // The repeating request feeds the screen and the frame reader; only takePicture feeds
            // the picture reader.
            previewRequest.addTarget(frameReader.getSurface());
            // Every surface used later has to be listed when the session is created, the picture
            // reader included.
            camera.createCaptureSession(Arrays.asList(surface, frameReader.getSurface(), pictureReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession configured) {
                            // If the camera was closed while the session was being built, this
                            // session is left unused.
                            if (camera == null) {
                                return;
                            }
                            session = configured;
                            applyFocusMode(previewRequest);
                            applyFlashMode(previewRequest);
                            repeatPreview();
                            // Readiness is signalled here rather than in start, because only now
                            // can preview and pictures run.
                            notifyCameraReady();
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession failed) {
                            Log.e(TAG, "Cannot configure the capture session");
                        }
                    }, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot start the capture session", e);
        }
    }

    private void repeatPreview() {
        if (session == null) {
            return;
        }
        try {
            // Rebuilding from the builder is how every change to previewRequest takes effect.
            session.setRepeatingRequest(previewRequest.build(), null, handler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot restart the preview", e);
        }
    }

    private void applyFocusMode(CaptureRequest.Builder request) {
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean continuous = false;
        for (int mode : modes) {
            continuous |= mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
        }
        // Continuous picture focus when autofocus is on and the camera offers it; otherwise
        // autofocus is off.
        request.set(CaptureRequest.CONTROL_AF_MODE, autoFocus && continuous
                ? CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE : CaptureRequest.CONTROL_AF_MODE_OFF);
    }

    /**
     * The CameraView flash value: 0 off, 1 on, 2 torch, 3 auto, 4 red-eye.
     */
    private void applyFlashMode(CaptureRequest.Builder request) {
        // A value of 0, or any value outside 1..4, leaves auto exposure on with the flash off;
        // torch keeps exposure on and lights the flash steadily.
        int aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
        int flashMode = CaptureRequest.FLASH_MODE_OFF;
        switch (flash) {
            case 1:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
                break;
            case 2:
                flashMode = CaptureRequest.FLASH_MODE_TORCH;
                break;
            case 3:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
                break;
            case 4:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE;
                break;
        }
        request.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
        request.set(CaptureRequest.FLASH_MODE, flashMode);
    }

    private void deliverPicture(ImageReader reader) {
        // Only the newest image is taken; an older image still waiting is dropped.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // A JPEG image has one plane that holds the whole file.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        // The image is closed before decoding, which frees the reader's slot early.
        image.close();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null && onPictureTakenListener != null) {
            onPictureTakenListener.onPictureTaken(bitmap, getPictureRotation(sensorOrientation(), isFrontFacing()));
        }
    }

    private void deliverFrame(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // The image is converted only when a listener is set, and it is closed either way.
        if (onFrameListener != null) {
            onFrameListener.onFrame(toNv21(image), image.getWidth(), image.getHeight(),
                    getFrameRotation(sensorOrientation(), isFrontFacing()));
        }
        image.close();
    }

    /**
     * YUV_420_888 planes to NV21: all Y bytes, then V and U bytes interleaved.
     */
    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Y takes width times height bytes, and V and U a quarter of that each: 640 by 480 gives
        // 307200 plus 153600, 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        copyPlane(planes[0], width, height, nv21, 0, 1);
        // V (plane 2) fills the even places after the Y bytes and U (plane 1) the odd ones, each
        // with a step of 2.
        copyPlane(planes[2], width / 2, height / 2, nv21, width * height, 2);
        copyPlane(planes[1], width / 2, height / 2, nv21, width * height + 1, 2);
        return nv21;
    }

    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int offset, int step) {
        ByteBuffer buffer = plane.getBuffer();
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                // The row and pixel strides locate each sample, so padded rows and interleaved
                // chroma planes are copied sample by sample.
                out[offset] = buffer.get(row * plane.getRowStride() + column * plane.getPixelStride());
                offset += step;
            }
        }
    }

    private void closeReaders() {
        if (pictureReader != null) {
            pictureReader.close();
            pictureReader = null;
        }
        if (frameReader != null) {
            frameReader.close();
            frameReader = null;
        }
        // previewRequest targets the frame reader's surface, so it is dropped along with the
        // readers and rebuilt by the next session.
        previewRequest = null;
    }

    private boolean isFrontFacing() {
        // Reads the requested facing, which matches the chosen camera because chooseCamera only
        // picks a lens facing that way.
        return facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    private int sensorOrientation() {
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // 0 when the characteristics give no orientation.
        return orientation == null ? 0 : orientation;
    }
}
