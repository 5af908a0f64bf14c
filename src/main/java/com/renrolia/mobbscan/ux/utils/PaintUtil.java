package com.renrolia.mobbscan.ux.utils;

import android.content.res.Resources;
import android.graphics.Paint;

import com.renrolia.mobbscan.ux.R;

/**
 * Utility to manage paint colors according to the results.
 */
public class PaintUtil {

    private Resources resources;

    /**
     * Used to resolve every color id; the resources are held for the lifetime of this object.
     */
    public PaintUtil(Resources resources) {
        this.resources = resources;
    }

    /**
     * Creates a paint element to draw a rectangle.
     * @param colorResourceId The color resource id of the rectangle border.
     * @param strokeWidth The width of the rectangle line.
     * @return The created stroke {@link Paint}.
     */
    public Paint createStrokePaint(int colorResourceId, float strokeWidth) {
        // Stroke style draws only the outline, so a rectangle drawn with it leaves its inside
        // unpainted.
        Paint brush = new Paint();
        brush.setColor(getIntColorFromResourceId(colorResourceId));
        brush.setStrokeWidth(strokeWidth);
        brush.setStyle(Paint.Style.STROKE);
        brush.setAntiAlias(true);
        brush.setFilterBitmap(true);
        brush.setDither(true);
        return brush;
    }

    /**
     * Changes the border color of a rectangle according to the result.
     * @param paint The previously created {@link Paint} using {@link #createStrokePaint(int, float)}
     *              method
     * @param success The result of the face recognition (the face checks are ok).
     */
    public void changePaintColorToResult(Paint paint, boolean success) {
        // Both colors are resolved on every call; only the paint color changes, and its stroke
        // settings are kept.
        int successColor = getIntColorFromResourceId(R.color.face_video_recording_success);
        paint.setColor(success ? successColor : getIntColorFromResourceId(R.color.face_video_recording_error));
    }

    /**
     * Resolves the android color resourceId to its int value
     * @param colorResourceId The id of the resource
     * @return The int value of the resource
     */
    public int getIntColorFromResourceId(int colorResourceId) {
        return resources.getColor(colorResourceId);
    }

}
