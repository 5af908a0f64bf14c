package com.renrolia.mobbscan.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.ux.utils.MRZFocusMargin;
import com.renrolia.mobbscan.ux.utils.UItils;

/***
 * Focus area for capture view
 */

public class FocusView extends View {

    // Paint
    private Paint mTransparentPaint, mSemiBlackPaint;
    private Path mPath = new Path();

    private MRZFocusMargin mrzFocusMargin;
    private OnMarginsUpdates marginsListener;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mrzFocusMargin = new MRZFocusMargin();
        initPaints();
        // Loads the rotation 0 sizes; setRotation reloads them for later rotations.
        mrzFocusMargin.updateSizes();
    }

    /**
     * The new rotation takes effect on the next draw, where the margins are recalculated.
     */
    public void setRotation(int rotation) {

        mrzFocusMargin.setRotation(rotation);
        invalidate();
    }

    /**
     * Initialize the margins listener.
     * @param marginsListener {@link OnMarginsUpdates}
     */
    public void setMarginsListener(OnMarginsUpdates marginsListener) {

        this.marginsListener = marginsListener;
    }

    /**
     * Initialize the paints to draw on-screen elements.
     */
    private void initPaints() {
        // Transparent color
        mTransparentPaint = new Paint();
        mTransparentPaint.setColor(Color.TRANSPARENT);
        mTransparentPaint.setStrokeWidth(10);

        // Surrounding area color, also transparent
        mSemiBlackPaint = new Paint();
        mSemiBlackPaint.setColor(Color.TRANSPARENT);
        mSemiBlackPaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int statusBarHeight = 0;
        // Looks up the platform status bar height so it can be taken off the display height; a
        // resource id of 0 means it was not found, and then nothing is taken off.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {

            int height = 0;
            // In full screen there is no status bar, so the height stays 0.
            if (!UItils.isFullScreen(getContext())) {
                height = getResources().getDimensionPixelSize(resourceId);
            }

            // Only a bar of 24dp or less is taken off; a taller value is ignored and the full
            // display height is used.
            if (height <= UItils.dpToPx(24)) {
                statusBarHeight = height;
            }
        }

        // The focus area is sized from the display height minus the status bar, not from the view
        // height, while the width comes from the canvas.
        int heightPixels = getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        int widthPixels = canvas.getWidth();

        // Width and height must be set before calculateFocusBounds, since every margin is derived
        // from them; the listener is notified on each draw.
        mrzFocusMargin.updateHeight(heightPixels);
        mrzFocusMargin.updateWidth(widthPixels);
        mrzFocusMargin.calculateFocusBounds(marginsListener);

        // Clear paths to avoid previous draws
        mPath.reset();
        // Draw a rectangle path to be the valid area for video capture
        mPath.addRect(mrzFocusMargin.getMarginLeft(),
                mrzFocusMargin.getMarginTop(),
                mrzFocusMargin.getMarginRight(),
                mrzFocusMargin.getMarginBottom(),
                Path.Direction.CW);
        // Inverse clip, anything inside the path will not be drawn
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        // Draw the rectangle over the video surface
        canvas.drawRect(mrzFocusMargin.getMarginLeft(),
                mrzFocusMargin.getMarginTop(),
                mrzFocusMargin.getMarginRight(),
                mrzFocusMargin.getMarginBottom(),
                mTransparentPaint);
        // Draw the path around the rectangle
        canvas.drawPath(mPath, mSemiBlackPaint);
        // Clip the surface view to the rectangle
        canvas.clipPath(mPath);
        // Paint clipped area in semi transparent black
        canvas.drawColor(Color.parseColor("#77000000"));
    }

    public float getMarginTop() {
        return mrzFocusMargin.getMarginTop();
    }

    public float getMarginBottom() {
        return mrzFocusMargin.getMarginBottom();
    }

    public float getMarginLeft() {
        return mrzFocusMargin.getMarginLeft();
    }

    public float getMarginRight() {
        return mrzFocusMargin.getMarginRight();
    }

    /**
     * Set the readPDF417
     * @param readPDF417
     */
    public void setReadPDF417(boolean readPDF417) {
        mrzFocusMargin.setReadPDF417(readPDF417);
    }

    /**
     * Set the mobbscanDocumentType
     * @param mobbScanDocumentType
     */
    public void setMobbScanDocumentType(MobbScanDocumentType mobbScanDocumentType) {
        mrzFocusMargin.setMobbScanDocumentType(mobbScanDocumentType);
    }
}
