/*
 * Dims the camera preview outside a face-shaped outline and strokes a progress line along that
 * outline. Each onDraw reads the canvas clip bounds into bound, has FaceViewUtil turn bound into
 * the face rectangle and outline for the current rotation, fills everything outside the outline,
 * then strokes the outline and the progress path. setProgress rebuilds the progress path from the
 * same bound and keeps a leading share of it equal to progress, so it relies on bound having been
 * filled by an earlier draw. The margin getters report whatever bound holds, and the listener
 * receives them after every draw.
 */
package com.renrolia.mobbscan.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.renrolia.mobbscan.ux.utils.FaceViewUtil;

public class FaceFeedbackView extends View {

    /**
     * Never assigned, so it keeps the int default 0, which as an ARGB color is fully transparent;
     * the progress stroke stays invisible until updateProgressPath or setRecordingProgress set a
     * resource color.
     */
    private static int PROGRESS_HIDDEN_COLOR;

    protected int backgroundColor = getResources().getColor(R.color.face_overlay_color);
    private Paint outlinePaint;
    private Paint progressPaint;
    private Path faceOutlinePath;
    /**
     * Starts at 90, so the face shape is built for landscape left until setOrientation is called;
     * screenOrientation stays null until then.
     */
    private int rotation = 90;
    private float progress;
    private Rect bound;
    private PathMeasure progressPathMeasure;
    private Path progressPath;

    protected ScreenOrientation screenOrientation;
    protected OnMarginsUpdates marginsListener;

    enum ScreenOrientation {
        LANDSCAPE_LEFT, LANDSCAPE_RIGHT, PORTRAIT, PORTRAIT_INVERSE
    }

    public FaceFeedbackView(Context context) {
        super(context);
        initView();
    }

    public FaceFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FaceFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Any rotation other than 0, 90, 180 or 270 is still stored and used for the face shape, but
     * screenOrientation keeps its previous value.
     */
    public void setOrientation(int rotation) {
        this.rotation = rotation;
        switch (rotation) {
            case 0:
                screenOrientation = ScreenOrientation.PORTRAIT;
                break;
            case 90:
                screenOrientation = ScreenOrientation.LANDSCAPE_LEFT;
                break;
            case 180:
                screenOrientation = ScreenOrientation.PORTRAIT_INVERSE;
                break;
            case 270:
                screenOrientation = ScreenOrientation.LANDSCAPE_RIGHT;
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.getClipBounds(bound);
        FaceViewUtil.makeFaceRect(bound, rotation);
        FaceViewUtil.makeFacePath(faceOutlinePath, bound, 1f, rotation);
        // The clip is never restored, so the outline and progress strokes that follow only show
        // their parts outside the face path; SRC replaces the pixels with the overlay color, alpha
        // included, instead of blending.
        canvas.clipPath(faceOutlinePath, Region.Op.DIFFERENCE);
        canvas.drawColor(backgroundColor, PorterDuff.Mode.SRC);
        canvas.drawPath(faceOutlinePath, outlinePaint);
        canvas.drawPath(progressPath, progressPaint);

        if (marginsListener != null) {
            marginsListener.onUpdate(getMarginLeft(), getMarginTop(), getMarginRight(), getMarginBottom());
        }
    }

    public void setProgress(final float progress) {
        // An unchanged value skips rebuilding the path and redrawing.
        if (this.progress == progress) return;

        this.progress = progress;
        // The full outline is rebuilt first because updateProgressPath replaces progressPath with
        // only a segment of itself.
        FaceViewUtil.makeFacePath(progressPath, bound, 1f, rotation);
        updateProgressPath();
        invalidate();
    }

    /**
     * Re-extracts the current progress path over its own full length, so the stroked part keeps
     * its shape and only its color changes.
     */
    public void setRecordingProgress() {
        progressPathMeasure.setPath(progressPath, false);
        progressPath.reset();
        progressPaint.setColor(getResources().getColor(R.color.face_recording_color));
        float length = progressPathMeasure.getLength();
        progressPathMeasure.getSegment(0, length, progressPath, true);
        invalidate();
    }

    private void initView() {
        // get resources
        final float outlineStrokeWidth = getResources().getDimension(R.dimen.face_detector_border_size);
        // outline paint
        outlinePaint = new Paint();
        outlinePaint.setColor(getResources().getColor(R.color.face_outline_color));
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(outlineStrokeWidth);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        // progress paint
        progressPaint = new Paint(outlinePaint);
        progressPaint.setColor(PROGRESS_HIDDEN_COLOR);
        progressPaint.setStrokeJoin(Paint.Join.BEVEL);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        bound = new Rect();

        faceOutlinePath = new Path();
        progressPath = new Path();
        // A zero-length line makes the path non-empty before the PathMeasure is created over it.
        progressPath.rLineTo(0, 0);
        progressPathMeasure = new PathMeasure(progressPath, false);
    }

    private void updateProgressPath() {
        progressPathMeasure.setPath(progressPath, false);
        progressPath.reset();
        progressPaint.setColor(this.getResources().getColor(R.color.face_progress_color));
        // progress is a fraction of the outline length; 0.5 on a 1200 px outline keeps the first
        // 600 px, and the segment starts with a moveTo so no stray line joins it.
        float length = progressPathMeasure.getLength() * progress;
        progressPathMeasure.getSegment(0, length, progressPath, true);
    }

    /**
     * Overrides View.setBackgroundColor so the view's own background is left alone; the color only
     * affects the next onDraw, as nothing is invalidated here.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setMarginsListener(OnMarginsUpdates marginsListener) {
        this.marginsListener = marginsListener;
    }

    public float getMarginLeft() {
        return bound != null ? bound.left : 0;
    }

    public float getMarginTop() {
        return bound != null ? bound.top : 0;
    }

    public float getMarginRight() {
        return bound != null ? bound.right : 0;
    }

    public float getMarginBottom() {
        return bound != null ? bound.bottom : 0;
    }
}
