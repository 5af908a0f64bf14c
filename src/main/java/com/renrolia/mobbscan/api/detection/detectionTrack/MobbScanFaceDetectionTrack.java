package com.renrolia.mobbscan.api.detection.detectionTrack;

import android.graphics.RectF;
import android.util.Pair;
import android.view.ViewGroup;

/**
 * Tracks the face rectangle. It is null when the no-argument constructor is used.
 */
public class MobbScanFaceDetectionTrack extends MobbScanDetectionTrack{

    private RectF faceBounds;

    public MobbScanFaceDetectionTrack() { }

    /**
     * Get face bounds
     * @return face bounds
     */
    public RectF getFaceBounds() {
        return faceBounds;
    }

    /**
     * Set the face bounds
     * @param faceBounds face bounds
     */
    public void setFaceBounds(RectF faceBounds) {
        this.faceBounds = faceBounds;
    }

    /**
     * Constructor
     * @param cameraViewContainer Camera view container
     */
    public MobbScanFaceDetectionTrack(ViewGroup cameraViewContainer) {
        super(cameraViewContainer);
        this.faceBounds = new RectF(0f,0f,0f,0f);
    }

    /**
     * Get the view track middle point
     *
     * @return return the middle point
     */
    @Override
    public Pair<Float, Float> getTrackMiddlePoint() {
        final RectF bounds = getFaceBounds();
        // The midpoint of the face bounds. An all-zero rectangle gives (0, 0).
        Float x = (bounds.left + bounds.right) / 2;
        Float y = (bounds.top + bounds.bottom) / 2;
        return new Pair<>(x, y);
    }

    /**
     * Set face clear zone
     *
     * @param x1 X left
     * @param y1 Y top
     * @param x2 X right
     * @param y2 Y bottom
     */
    public void setClearZone(final float x1, final float y1, final float x2, final float y2){
        this.faceBounds = new RectF(x1, y1, x2, y2);
    }


}
