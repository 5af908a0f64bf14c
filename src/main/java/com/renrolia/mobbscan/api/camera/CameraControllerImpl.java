/*
 * Implements CameraController by creating one CameraView, making it the only child of the given
 * container, and forwarding most calls to it. The first open call builds the view and attaches the
 * frame listener; while cameraView is set, later open calls do nothing, so they can neither change
 * the facing nor replace the listener. stopPreview and startPreview check for a missing view, but
 * the other methods dereference cameraView directly and need an open call first. Every setup also
 * sets a static flag on CameraViewConfig before the view is created.
 */
package com.renrolia.mobbscan.api.camera;

import android.content.Context;
import android.view.ViewGroup;

import com.renrolia.android.cameraview.AspectRatio;
import com.renrolia.android.cameraview.CameraView;
import com.renrolia.android.cameraview.CameraViewConfig;
import com.renrolia.android.cameraview.CameraViewImpl;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.tools.Size;

import java.io.File;
import java.io.IOException;

public final class CameraControllerImpl implements CameraController {

    private final Context context;
    private final ViewGroup container;

    private CameraView cameraView;

    public CameraControllerImpl(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * isForceCamera1 is a static field, so it is set for the class as a whole rather than for this
     * instance.
     */
    private void forceCamera1() {
        CameraViewConfig.isForceCamera1 = true;
    }

    private void setupBackCamera() {
        forceCamera1();

        cameraView = createCameraView(context);
        cameraView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraView.setFlash(0);
        // The only difference from setupFrontCamera is the facing value: 0 here, 1 there.
        cameraView.setFacing(0);
        cameraView.setFocusOnTouch(true);
        cameraView.setKeepScreenOn(true);

        // Clearing the container first leaves the camera view as its only child.
        container.removeAllViews();
        container.addView(cameraView);
    }

    private void setupFrontCamera() {
        forceCamera1();

        cameraView = createCameraView(context);
        cameraView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cameraView.setFlash(0);
        cameraView.setFacing(1);
        cameraView.setFocusOnTouch(true);
        cameraView.setKeepScreenOn(true);

        container.removeAllViews();
        container.addView(cameraView);
    }

    @Override
    public void openFrontCamera(FrameListener frameListener) {
        // Only the first open takes effect; cameraView is never reset to null, so this instance
        // cannot reopen or switch cameras.
        if (cameraView == null) {
            setupFrontCamera();
            // The listener must be attached after setup, because setFrameListener dereferences
            // cameraView.
            setFrameListener(frameListener);
        }
    }

    @Override
    public void openBackCamera(FrameListener frameListener) {
        if (cameraView == null) {
            setupBackCamera();
            setFrameListener(frameListener);
        }
    }

    @Override
    public Size getMeasuredSize() {
        // Measured sizes come from the last measure pass, while getSize reports the laid-out width
        // and height; both are 0 before the view has been measured or laid out.
        Size size = new Size();
        size.setWidth(cameraView.getMeasuredWidth());
        size.setHeight(cameraView.getMeasuredHeight());
        return size;
    }

    @Override
    public void stopPreview() {
        // Does nothing before an open call or while the camera is already closed.
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
    }

    @Override
    public Size getSize() {
        Size size = new Size();
        size.setWidth(cameraView.getWidth());
        size.setHeight(cameraView.getHeight());
        return size;
    }

    private void setFrameListener(final FrameListener frameListener) {
        // Adapts the CameraView callback to FrameListener, passing all four arguments through
        // unchanged.
        cameraView.setOnFrameListener(new CameraViewImpl.OnFrameListener() {
            @Override
            public void onFrame(byte[] data, int width, int height, int rotation) {
                frameListener.onFrameCaptured(data, width, height, rotation);
            }
        });
    }

    @Override
    public void startPreview() {
        if (cameraView != null && !cameraView.isCameraOpened()) {
            cameraView.start();
        }
    }

    @Override
    public void endVideoRecording() {
        cameraView.endVideoCapture();
    }

    @Override
    public void startVideoRecording(int durationSeconds, File videoFileName) throws IOException {
        cameraView.startVideoCapture(durationSeconds, videoFileName);
    }

    @Override
    public void setFixedMode(MobbScanAPI.FixedMode fixedMode) {
        // Maps between the two enums by constant name, so valueOf throws IllegalArgumentException
        // if CameraView.FixedMode has no constant with the same name.
        cameraView.setFixedMode(CameraView.FixedMode.valueOf(fixedMode.toString()));
    }

    @Override
    public void setFocusArea(float x, float y) {
        cameraView.setFocusArea(x, y);
    }

    @Override
    public void setForceFocusArea(float x, float y, boolean isCameraFocusOnMarker) {
        cameraView.setForceFocusArea(x, y, isCameraFocusOnMarker);
    }

    /**
     * The view gets a 16:9 aspect ratio and zoom turned off; the parameter shadows the context
     * field.
     */
    private CameraView createCameraView(Context context) {
        CameraView cameraView = new CameraView(context);
        cameraView.setAspectRatio(AspectRatio.of(16, 9), true);
        cameraView.setZoomEnabled(false);
        return cameraView;
    }

}
