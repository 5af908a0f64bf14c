/*
 * Builds a face guide in two steps that share static state. makeFaceRect sizes a 5:7 box inside
 * the given bounds, stores its unrotated corners in the static portrait fields and rewrites the
 * bounds for the rotation. makeFacePath then draws an egg-shaped outline from those stored corners
 * and rotates it. Until makeFaceRect has run, the corners are zero and the outline collapses to a
 * point.
 */
package com.renrolia.mobbscan.ux.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

/***
 * Utility to draw contours in face screen
 */
public abstract class FaceViewUtil {

    /**
     * Width to height ratio of the face box, so a width of 600 gives a height of about 840.
     */
    private static final float FACE_ASPECT_RATIO = 5.0f / 7.0f;
    private static final float FACE_HEIGHT = 280.0f;
    private static final float FACE_WIDTH = 200.0f;
    private static final float FACE_SIZE_PERCENTAGE = 0.6f;

    private static int portraitLeft;
    private static int portraitTop;
    private static int portraitRight;
    private static int portraitBottom;

    public static void makeFacePath(final Path path, final Rect bound, final float scale, final int rotation) {
        float portraitWidth = portraitRight - portraitLeft;
        float portraitHeight = portraitBottom - portraitTop;

        float adjustedSize = portraitWidth * scale;
        float adjustedHeight = adjustedSize / FACE_ASPECT_RATIO;

        // Maps the 200-unit-wide design box onto adjustedSize: a 600-pixel box at scale 1 gives 3,
        // so the outline spans 600 by 840.
        float adjust = adjustedSize / FACE_WIDTH;
        path.reset();
        // Face outline drawn in a 200x280 box, scaled by adjust
        path.moveTo(adjust * 100.0f, adjust * 0.0f);
        path.cubicTo(adjust * FACE_WIDTH, adjust * 0.0f,
                adjust * FACE_WIDTH, adjust * 80.0f,
                adjust * 193.0f, adjust * 152.0f);
        path.cubicTo(adjust * 186.0f, adjust * 224.0f,
                adjust * 150.0f, adjust * FACE_HEIGHT,
                adjust * 100.0f, adjust * FACE_HEIGHT);
        path.cubicTo(adjust * 50.0f, adjust * FACE_HEIGHT,
                adjust * 14.0f, adjust * 224.0f,
                adjust * 7.0f, adjust * 152.0f);
        path.cubicTo(adjust * 0.0f, adjust * 80.0f,
                adjust * 0.0f, adjust * 0.0f,
                adjust * 100.0f, adjust * 0.0f);


        // Centers the scaled outline in the stored box; both are zero at scale 1.
        float offsetX = (portraitWidth / 2f) - (adjustedSize / 2f);
        float offsetY = (portraitHeight / 2f) - (adjustedHeight / 2f);
        Log.d("RandomLogs", "X: " + (bound.left + offsetX) + ", Y: " + (bound.top + offsetY));
        // Offset the path to center it and make the correct size.
        path.offset(portraitLeft + offsetX, portraitTop + offsetY);

        Matrix rotate = new Matrix();
        RectF outlineBounds = new RectF();
        path.computeBounds(outlineBounds, true);
        // The angle is not the rotation value itself: 90 gives no turn, 180 gives 270, 270 gives
        // 180 and any other value 90, always about the outline's center.
        if (rotation == 90)
            rotate.postRotate(0, outlineBounds.centerX(), outlineBounds.centerY());
        else if (rotation == 180)
            rotate.postRotate(270, outlineBounds.centerX(), outlineBounds.centerY());
        else if (rotation == 270)
            rotate.postRotate(180, outlineBounds.centerX(), outlineBounds.centerY());
        else
            rotate.postRotate(90, outlineBounds.centerX(), outlineBounds.centerY());

        path.transform(rotate);
        path.close();
    }

    public static void makeFaceRect(final Rect bound, final int rotation) {
        float boundWidth = bound.right - bound.left;
        float boundHeight = bound.bottom - bound.top;
        float resultWidth;
        float resultHeight;
        // The box takes 60% of the smaller side, so a 1000 by 1600 bound gives about 600 by 840.
        if (boundWidth < boundHeight) {
            resultWidth = (int) (FACE_SIZE_PERCENTAGE * boundWidth);
            resultHeight = (int) (resultWidth / FACE_ASPECT_RATIO);
        } else {
            resultHeight = (int) (FACE_SIZE_PERCENTAGE * boundHeight);
            resultWidth = (int) (FACE_ASPECT_RATIO * resultHeight);
        }

        // Only width and height are used, so the box is placed relative to 0,0, not to the bound's
        // original corner.
        bound.left = (int) ((boundWidth / 2) - (resultWidth / 2));
        bound.top = (int) ((boundHeight / 2) - (resultHeight / 2));
        bound.right = (int) (bound.left + resultWidth);
        bound.bottom = (int) (bound.top + resultHeight);

        portraitLeft = bound.left;
        portraitRight = bound.right;
        portraitTop = bound.top;
        portraitBottom = bound.bottom;

        // Swap width and height of the rect when not in 90/270 rotation
        if (rotation != 90 && rotation != 270) {
            // For that 1000 by 1600 bound at rotation 0, the swapped box is about 840 wide and 600
            // tall, at left about 80 and top 500.
            bound.left = (int) (((boundWidth - resultHeight) / 2));
            bound.top = (int) (((boundHeight - resultWidth) / 2));
            bound.right = (int) (bound.left + resultHeight);
            bound.bottom = (int) (bound.top + resultWidth);
        }

        Log.d("RandomLogs", "Bounds: " + bound.left + ", " + bound.top + ", " + bound.right + ", " + bound.bottom);
    }

}
