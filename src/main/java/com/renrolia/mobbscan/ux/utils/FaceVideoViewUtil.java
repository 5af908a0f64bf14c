package com.renrolia.mobbscan.ux.utils;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

/**
 * Helper class for calculating the face rect size depending on the screen size.
 */
public class FaceVideoViewUtil {
    private static final String LOG_TAG = FaceVideoViewUtil.class.getName();

    // The multiplier allows the user to increase or decrease the size of the face rect square
    private float sizeMultiplier = 1.1f;
    // Scales the top offset of the face rect: values near 0.0 move it to the top of the view,
    // 1.0 centers it vertically.
    private float verticalOffset = 0.7f;

    public void setSizeMultiplier(float sizeMultiplier) {
        if (sizeMultiplier <= 0f) {
            throw new IllegalArgumentException("The multiplier passed is not a legal value.");
        }

        this.sizeMultiplier = sizeMultiplier;
    }

    public void setVerticalOffset(float verticalOffset) {
        if (verticalOffset <= 0f) {
            throw new IllegalArgumentException("The offset passed is not a legal value.");
        }

        this.verticalOffset = verticalOffset;
    }

    /**
     * Calculates the position of the face rectangle within the provided space (width and height)
     * @param containerWidth The width resource.
     * @param containerHeight The height resource.
     * @param resultRect The resulting {@link RectF} with the calculated coordinates.
     */
    public void calculateRectPosition(int containerWidth, int containerHeight, RectF resultRect) {
        //Setting SIZE of the FACE BORDER dynamically
        int borderWidth = (containerWidth / 4) * 3;
        // The compound assignment truncates back to int. For a 1000px width: 750 * 1.1 = 825.
        borderWidth *= sizeMultiplier;

        // Only a multiplier above about 1.33 can exceed the container; the rect then shrinks to
        // 50px less than the width.
        if (borderWidth > containerWidth) {
            borderWidth = containerWidth - 50;
            Log.w(LOG_TAG, "Calculated width with provided multiplier was bigger than the screen. "
                    + "Automatically resized to fit the screen");
        }
        // In a view wider than tall, the square side is also limited by the height.
        if (borderWidth > containerHeight) {
            borderWidth = containerHeight;
        }

        float left = (containerWidth - borderWidth) / 2f;
        float right = left + borderWidth;

        // The blank vertical space left after subtracting the rectangle height from the view height
        int possibleMaxOffset = containerHeight - borderWidth;
        // The offset we want to apply to the top position of the rectangle is half of that space
        // scaled by the verticalOffset variable, but, if after applying the offset, the rectangle
        // goes out of the view bounds, we will calculate a new value for the offset, this way the
        // rectangle will always be fully visible
        float offset = possibleMaxOffset / 2f * verticalOffset;
        // Truncated to whole pixels. For height 1600 and width 825: (1600 - 825) / 2 * 0.7 =
        // 271.25, so top is 271.
        float top = (int) offset;
        if (top + borderWidth > containerHeight) {
            // Puts the rect 50px above the lowest position that still fits, but not above the view.
            top = Math.max(0, possibleMaxOffset - 50);
            Log.w(LOG_TAG, "Rect position calculated with provided verticalOffset was bigger "
                    + "than the screen. Automatically resized to fit the screen.");
        }
        float bottom = top + borderWidth;

        resultRect.left = left;
        resultRect.top = top;
        resultRect.right = right;
        resultRect.bottom = bottom;
    }

    /**
     * Calculates the position point of rectangle center.
     * @param rect Required {@link RectF} with rectangle coordinates to calculate its position
     *                   center.
     * @param resultPoint The resulting {@link Point} with the calculated coordinates.
     */
    public void calculateBorderCenterPosition(RectF rect, Point resultPoint) {
        // The width is used for both axes, so this assumes a square rect, as calculateRectPosition
        // produces.
        resultPoint.x = (int) ((calculateBorderWidth(rect) / 2) + rect.left);
        resultPoint.y = (int) ((calculateBorderWidth(rect) / 2) + rect.top);
    }

    /**
     * Calculates the rect dimension and returns it.
     * @param rect Required {@link RectF} with rectangle coordinates to calculate its width.
     * @return The calculated value.
     */
    public int calculateBorderWidth(RectF rect) {
        return (int) (rect.right - rect.left);
    }
}
