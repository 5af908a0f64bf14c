package com.renrolia.mobbscan.api.detection.detectionTrack;

import android.util.Pair;
import android.view.ViewGroup;

/**
 * Holds the camera view container and an optional lifecycle listener. The lifecycle calls are
 * forwarded only when a listener is set.
 */
public class MobbScanDetectionTrack {

    protected ViewGroup cameraViewContainer;
    protected DetectionTrackListener listener;

    MobbScanDetectionTrack() { }

    /**
     * Set view container
     */
    public MobbScanDetectionTrack(ViewGroup cameraViewContainer) {
        this.cameraViewContainer = cameraViewContainer;
    }

    /**
     * Get camera view container
     * @return Camera view container
     */
    public ViewGroup getCameraViewContainer() {
        return cameraViewContainer;
    }

    /**
     * Get detectionTrack listener
     * @return Detection listener
     */
    public DetectionTrackListener getListener() {
        return listener;
    }

    /**
     * Set detection track listener
     * @param listener Listener
     */
    public void setListener(DetectionTrackListener listener) {
        this.listener = listener;
    }

    /**
     * Get the view track middle point
     * @return return the middle point
     */
    public Pair<Float, Float> getTrackMiddlePoint() {
        // The integer division happens before the cast, so odd sizes round down: a width of 1081
        // gives x = 540.0, not 540.5.
        Float x = (float) (cameraViewContainer.getWidth() / 2);
        Float y = (float) (cameraViewContainer.getHeight() / 2);
        return new Pair<>(x, y);
    }

    /**
     * Get view height
     * @return height
     */
    public int getViewHeight(){
        // This uses the measured size, while getTrackMiddlePoint uses the laid-out size. The two
        // can differ before layout has finished.
        return this.cameraViewContainer.getMeasuredHeight();

    }

    /**
     * Get view width
     * @return width
     */
    public int getViewWidth() {
        return this.cameraViewContainer.getMeasuredWidth();

    }

    /**
     * Stop listener
     */
    public void stop(){
        // stop and onDestroy both forward to listener.onDestroy, so a listener may see onDestroy
        // twice.
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * onPause listener
     */
    public void onPause(){
        if (listener != null){
            listener.onPause();
        }
    }

    /**
     * onResume listener
     */
    public void onResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    /**
     * onDestroy listener
     */
    public void onDestroy(){
        if (listener != null) {
            listener.onDestroy();
        }
    }

    /**
     * Set the camera view container
     * @param cameraViewContainer Camera view container
     */
    public void setCameraViewContainer(ViewGroup cameraViewContainer) {
        this.cameraViewContainer = cameraViewContainer;
    }

}
