package com.renrolia.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

/**
 * A camera preview to put in a layout. It runs the first camera API when
 * CameraViewConfig.isForceCamera1 is set (or below Android 5), else camera2.
 */
public class CameraView extends FrameLayout {

    /**
     * The screen orientation the preview is laid out for: NONE follows the screen, PORTRAIT and
     * LANDSCAPE keep it fixed whatever the screen does.
     */
    public enum FixedMode {
        NONE, PORTRAIT, LANDSCAPE
    }

    private final PreviewImpl preview;
    private final CameraViewImpl impl;
    private final OrientationEventListener orientationListener;
    private final ScaleGestureDetector scaleDetector;
    private FixedMode fixedMode = FixedMode.NONE;
    /**
     * -1 matches no real rotation, so the first updateDisplayOrientation always passes a value to
     * impl and lays out again.
     */
    private int displayOrientation = -1;
    private boolean adjustViewBounds;
    private boolean focusOnTouch;
    private boolean zoomEnabled;

    public CameraView(Context context) {
        this(context, null);
    }

    /**
     * The listener hears when the camera is open and its preview runs.
     */
    public CameraView(Context context, CameraStatusListener cameraStatusListener) {
        super(context);
        // Built first because every impl takes the preview; it also adds the SurfaceView as this
        // view's child.
        preview = new PreviewImpl(context, this);
        // The flag is read only here, so changing it later leaves existing views on the API they
        // already use.
        if (CameraViewConfig.isForceCamera1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            impl = new Camera1(preview, cameraStatusListener);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            impl = new Camera2(preview, context, cameraStatusListener);
        } else {
            impl = new Camera2Api23(preview, context, cameraStatusListener);
        }
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The angle is unknown while the device lies flat; the last rounded orientation is
                // then kept.
                if (orientation != ORIENTATION_UNKNOWN) {
                    // Rounds to the nearest quarter turn and wraps 360 to 0: 44 gives 0, 46 gives
                    // 90, 350 gives 395 / 90 * 90 = 360, so 0.
                    impl.setDeviceOrientation((orientation + 45) / 90 * 90 % 360);
                    // The screen may have turned along with the device. This only costs a layout
                    // when the screen rotation actually changed.
                    updateDisplayOrientation();
                }
            }
        };
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                impl.zoomBy(detector.getScaleFactor());
                return true;
            }
        });
        // Gives impl a display orientation before any layout, even if the view is never attached.
        updateDisplayOrientation();
    }

    /**
     * Opens the camera and starts the preview; without a camera of the set facing it stays closed.
     */
    public void start() {
        impl.start();
    }

    public void stop() {
        impl.stop();
    }

    public boolean isCameraOpened() {
        return impl.isCameraOpened();
    }

    /**
     * 0 off, 1 on, 2 torch, 3 auto, 4 red-eye.
     */
    public void setFlash(int flash) {
        impl.setFlash(flash);
    }

    /**
     * 0 the back camera, 1 the front camera.
     */
    public void setFacing(int facing) {
        impl.setFacing(facing);
    }

    public void setAutoFocus(boolean autoFocus) {
        impl.setAutoFocus(autoFocus);
    }

    /**
     * A tap on the preview focuses the camera there.
     */
    public void setFocusOnTouch(boolean focusOnTouch) {
        this.focusOnTouch = focusOnTouch;
    }

    /**
     * A pinch on the preview zooms the camera.
     */
    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    /**
     * The ratio (landscape, as the sensor sees it) of the preview and pictures; the camera's
     * nearest ratio is used when it lacks this one. With adjustViewBounds the view sizes itself to
     * the ratio where its layout leaves it free.
     */
    public void setAspectRatio(AspectRatio ratio, boolean adjustViewBounds) {
        this.adjustViewBounds = adjustViewBounds;
        impl.setAspectRatio(ratio);
        // The ratio and adjustViewBounds both feed onMeasure, so the view must be measured again.
        requestLayout();
    }

    public void setFixedMode(FixedMode fixedMode) {
        this.fixedMode = fixedMode;
        updateDisplayOrientation();
    }

    /**
     * Focuses on a point of the view (in pixels) once; continuous focus resumes afterwards.
     */
    public void setFocusArea(float x, float y) {
        focusAt(x, y, false);
    }

    /**
     * Focuses on a point of the view (in pixels); with isCameraFocusOnMarker the focus stays on
     * that point instead of returning to continuous focus.
     */
    public void setForceFocusArea(float x, float y, boolean isCameraFocusOnMarker) {
        focusAt(x, y, isCameraFocusOnMarker);
    }

    public void setOnFrameListener(CameraViewImpl.OnFrameListener onFrameListener) {
        impl.setOnFrameListener(onFrameListener);
    }

    public void setOnPictureTakenListener(CameraViewImpl.OnPictureTakenListener onPictureTakenListener) {
        impl.setOnPictureTakenListener(onPictureTakenListener);
    }

    /**
     * Takes a picture for the OnPictureTakenListener; nothing happens while the camera is closed.
     */
    public void takePicture() {
        impl.takePicture();
    }

    /**
     * Records an H.264 video of at most durationSeconds into file (first camera API only).
     */
    public void startVideoCapture(int durationSeconds, File file) throws IOException {
        impl.startVideoCapture(durationSeconds, file);
    }

    public void endVideoCapture() {
        impl.endVideoCapture();
    }

    /**
     * Starts the camera's own face detection (first camera API only); throws
     * IllegalArgumentException when the camera cannot detect faces.
     */
    public void startFaceDetection(Camera.FaceDetectionListener listener) {
        impl.startFaceDetection(listener);
    }

    private void focusAt(float x, float y, boolean keepFocus) {
        // Before the first layout the size is 0, and dividing by it would pass NaN or infinity to
        // impl.
        if (getWidth() > 0 && getHeight() > 0) {
            // Converts to fractions: a tap at x 540 on a 1080 pixel wide view gives 0.5.
            impl.focusAt(x / getWidth(), y / getHeight(), keepFocus);
        }
    }

    private void updateDisplayOrientation() {
        int orientation;
        switch (fixedMode) {
            case PORTRAIT:
                // PORTRAIT and LANDSCAPE act as if the screen sat at rotation 0 or 90, whatever
                // its real rotation.
                orientation = 0;
                break;
            case LANDSCAPE:
                orientation = 90;
                break;
            default:
                WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                orientation = toDegrees(windowManager.getDefaultDisplay().getRotation());
        }
        // Orientation events come often, so an unchanged value neither reaches impl nor triggers a
        // layout.
        if (orientation != displayOrientation) {
            displayOrientation = orientation;
            impl.setDisplayOrientation(orientation);
            requestLayout();
        }
    }

    private static int toDegrees(int surfaceRotation) {
        switch (surfaceRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // Covers ROTATION_0 and any value not listed.
                return 0;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without an orientation sensor, device orientation stays at its default of 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        updateDisplayOrientation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops sensor updates while the view is off screen; onAttachedToWindow enables them
        // again.
        orientationListener.disable();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            // The detector sees events only while zoom is on, so with zoom off it never reports a
            // pinch in progress.
            scaleDetector.onTouchEvent(event);
        }
        // Focuses on the final lift of a tap, and not while the detector reports a pinch under
        // way.
        if (focusOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP && !scaleDetector.isInProgress()) {
            focusAt(event.getX(), event.getY(), false);
        }
        // Returning true keeps the rest of the gesture, including the ACTION_UP, coming to this
        // view.
        return focusOnTouch || zoomEnabled || super.onTouchEvent(event);
    }

    /**
     * With adjustViewBounds a free side follows the ratio. The preview then covers the whole view
     * at the camera's ratio, anchored at the top left; what goes past the view is cut off.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AspectRatio ratio = impl.getAspectRatio();
        // A rotation of 0 or 180 means an upright screen.
        if (displayOrientation % 180 == 0) {
            // The sensor's landscape image shows turned on an upright screen.
            ratio = ratio.inverse();
        }
        if (adjustViewBounds) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            boolean widthFixed = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
            boolean heightFixed = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
            if (widthFixed && !heightFixed) {
                // For example, with a ratio of 3:4 after the inversion and a fixed width of 1080,
                // the height becomes 1440.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio.toFloat()), MeasureSpec.EXACTLY);
            } else if (heightFixed && !widthFixed) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * ratio.toFloat()), MeasureSpec.EXACTLY);
            }
        }
        // Measures this view and its children with the adjusted specs. The preview is measured
        // again just below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Enlarges one side so the preview covers the view. With a view of 1080 x 1920 and a ratio
        // of 0.75: 1920 is not below 1440, so the width becomes 1440 and the sides are cut. With a
        // view of 1080 x 1200, the height becomes 1440 and the bottom is cut.
        if (height < width / ratio.toFloat()) {
            height = Math.round(width / ratio.toFloat());
        } else {
            width = Math.round(height * ratio.toFloat());
        }
        // Overrides the size that super.onMeasure gave the preview; it may be larger than this
        // view.
        preview.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
