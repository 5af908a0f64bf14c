package com.renrolia.mobbscan.api.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.renrolia.mobbscan.utils.CameraImageUtils;

/**
 * The overlay shown when detecting a face
 */
public class FaceOverlayView extends View {
    private Paint paint;
    private Camera.Face[] faces;
    private int displayOrientation;
    private int orientation;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTOR
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public FaceOverlayView(Context context) {
        super(context);
        initPaint();
    }

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PRIVATE_METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Initializes the painter to draw faces
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.GREEN);
        paint.setAlpha(128);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
    }

    /**
     * Method called when the view needs to be rendered
     *
     * @param canvas Canvas to be used
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null or empty faces array draws nothing. Setting it to null clears the boxes on the
        // next draw.
        if (faces != null && faces.length > 0) {
            Matrix matrix = new Matrix();
            // Builds the matrix that maps camera face coordinates to view pixels for the current
            // display orientation. The second argument is passed as true.
            CameraImageUtils.buildPreviewMatrix(matrix, true, displayOrientation, getWidth(), getHeight());
            // The canvas is saved so the rotation below is undone by restore.
            canvas.save();
            // The matrix and the canvas are rotated by the same angle in opposite directions.
            matrix.postRotate(this.orientation);
            canvas.rotate(-this.orientation);
            RectF rectF = new RectF();

            // One rectangle is reused for every face to avoid allocating during draw.
            for (Camera.Face face : faces) {
                rectF.set(face.rect);
                matrix.mapRect(rectF);
                canvas.drawRect(rectF, paint);
            }

            canvas.restore();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC_METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Sets the display orientation (device orientation) and forces the view to redraw
     *
     * @param displayOrientation The current device orientation in degrees
     */
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        invalidate();
    }

    /**
     * Sets the faces and forces the view to redraw
     *
     * @param faces The detected faces
     */
    public void setFaces(Camera.Face[] faces) {
        this.faces = faces;
        invalidate();
    }

    /**
     * Sets the rotation applied when drawing the faces
     *
     * @param orientation The rotation in degrees
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
