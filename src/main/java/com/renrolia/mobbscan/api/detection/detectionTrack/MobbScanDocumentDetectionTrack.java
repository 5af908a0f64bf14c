package com.renrolia.mobbscan.api.detection.detectionTrack;

import android.graphics.RectF;
import android.util.Pair;
import android.view.ViewGroup;

/**
 * Keeps the document and MRZ rectangles in view coordinates. Both start as all-zero rectangles
 * only when the container constructor is used.
 */
public class MobbScanDocumentDetectionTrack extends MobbScanDetectionTrack{

    private RectF documentBounds;
    private RectF mrzBounds;

    /**
     * With this constructor both bounds stay null, and getTrackMiddlePoint will throw until a
     * bounds setter is called.
     */
    public MobbScanDocumentDetectionTrack() { }

    /**
     * Get the document bounds
     * @return The document bounds
     */
    public RectF getDocumentBounds() {
        return documentBounds;
    }

    /**
     * Get the mrz bounds
     * @return The document mrz bounds
     */
    public RectF getMrzBounds() {
        return mrzBounds;
    }

    /**
     * Constructor
     * @param cameraViewContainer The container view
     */
    public MobbScanDocumentDetectionTrack(ViewGroup cameraViewContainer) {
        super(cameraViewContainer);
        this.documentBounds = new RectF(0f, 0f, 0f, 0f);
        this.mrzBounds = new RectF(0f, 0f, 0f, 0f);
    }

    /**
     * Get the view track middle point
     *
     * @return return the middle point
     */
    @Override
    public Pair<Float, Float> getTrackMiddlePoint() {
        final RectF bounds = getDocumentBounds();
        // The middle is the centre of the document bounds, not of the view. For example, bounds
        // 100,200 to 500,400 give (300, 300).
        Float x = (bounds.left + bounds.right) / 2;
        Float y = (bounds.top + bounds.bottom) / 2;
        return new Pair<>(x, y);
    }

    /**
     * Set document clear zone
     *
     * @param x1 X left
     * @param y1 Y top
     * @param x2 X right
     * @param y2 Y bottom
     */
    public void setClearZone(final float x1, final float y1, final float x2, final float y2){
        // This replaces the rectangle rather than mutating it, so callers holding the old RectF
        // keep the old values.
        this.documentBounds = new RectF(x1, y1, x2, y2);
    }

    /**
     * Set mrz clear zone
     *
     * @param x1 X left
     * @param y1 Y top
     * @param x2 X right
     * @param y2 Y bottom
     */
    public void setMRZClearZone(final float x1, final float y1, final float x2, final float y2){
        this.mrzBounds = new RectF(x1, y1, x2, y2);
    }

    /**
     * Set the document bounds
     * @param documentBounds The document bounds
     */
    public void setDocumentBounds(RectF documentBounds) {
        this.documentBounds = documentBounds;
    }

    /**
     * Set the mrz bounds
     * @param mrzBounds The mrz bounds
     */
    public void setMrzBounds(RectF mrzBounds) {
        this.mrzBounds = mrzBounds;
    }
}
