/*
 * Draws the overlay for face video capture: everything outside a rounded rectangle is filled with
 * a background color, the rectangle is outlined, and a ring is stroked around its centre. The
 * rectangle, centre and ring radius are computed once, on the first draw, by FaceVideoViewUtil
 * from the view size, and then reported to the position listener. Corner radius and ring alpha are
 * read from AnimatorManager on every frame, while the animate methods only pass listeners that
 * invalidate on each tick. The setters reject bad values and forward the rest to the helpers; the
 * size multiplier and vertical offset matter only if set before the first draw, because the
 * geometry is cached.
 */
package com.renrolia.mobbscan.ux;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.renrolia.mobbscan.ux.utils.FaceVideoViewUtil;
import com.renrolia.mobbscan.ux.utils.PaintUtil;

public class FaceVideoFeedbackView extends View {

    /**
     * Default stroke width in dp; the outline uses twice the converted value.
     */
    private static final float DEFAULT_STROKE_WIDTH = 3f;
    /**
     * Extra pixels added to the ring radius so the ring sits outside the border width reported by
     * FaceVideoViewUtil.
     */
    private static final int BORDER_SPACE = 22;
    float strokeWidth;
    float outlineStrokeWidth;

    private RectF clipRect;
    private Path clipPath;
    private Paint outlinePaint;
    private Paint borderPaint;

    private int ringRadius;
    private Point squareCenter;

    PaintUtil paintUtil;
    FaceVideoViewUtil faceVideoViewUtil;
    AnimatorManager animatorManager;
    ClippedRectPositionListener positionListener;

    public interface ClippedRectPositionListener {
        void onPositionChanged(int startX, int startY, int endX, int endY, int viewWidth, int viewHeight);
    }

    public FaceVideoFeedbackView(final Context context) {
        super(context);
        outlineStrokeWidth = strokeWidth * 2;
        initView();

    }

    public FaceVideoFeedbackView(final Context context,
                                 final AttributeSet attrs) {
        super(context, attrs);
        outlineStrokeWidth = strokeWidth * 2;
        initView();

    }

    public FaceVideoFeedbackView(final Context context,
                                 final AttributeSet attrs,
                                 final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineStrokeWidth = strokeWidth * 2;
        // initView must run after super so getResources and the display metrics are available for
        // the dp conversion.
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Positions depend on getWidth and getHeight, which are known once the view is laid out
        // and drawn.
        calculatePositions();
        // The path is rebuilt every frame because the corner radius animates; rewind clears it
        // while keeping its internal storage.
        clipPath.rewind();
        clipPath.addRoundRect(clipRect, animatorManager.getRadius(), animatorManager.getRadius(), Path.Direction.CW);
        canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        canvas.drawColor(paintUtil.getIntColorFromResourceId(R.color.face_video_background), PorterDuff.Mode.SRC);
        // Ring alpha follows the border animation on each frame.
        borderPaint.setAlpha(animatorManager.getAlpha());
        canvas.drawPath(clipPath, outlinePaint);
        // The canvas is still clipped here, so only the parts of the ring outside the rounded
        // rectangle appear.
        canvas.drawCircle(squareCenter.x, squareCenter.y, ringRadius + BORDER_SPACE, borderPaint);
    }

    private void initView() {
        setStrokeWidth(DEFAULT_STROKE_WIDTH);
        paintUtil = new PaintUtil(getResources());
        faceVideoViewUtil = new FaceVideoViewUtil();
        animatorManager = new AnimatorManager(getResources().getDisplayMetrics().density);
        clipPath = new Path();
        outlinePaint = paintUtil.createStrokePaint(R.color.face_video_outline, outlineStrokeWidth);
        borderPaint = paintUtil.createStrokePaint(R.color.face_video_recording_border, strokeWidth);
    }

    private void calculatePositions() {
        // The null check computes geometry only once; clipRect is never cleared, so a later size
        // change keeps the first layout's rectangle.
        if (clipRect == null) {
            clipRect = new RectF();
            faceVideoViewUtil.calculateRectPosition(getWidth(), getHeight(), clipRect);
            squareCenter = new Point();
            faceVideoViewUtil.calculateBorderCenterPosition(clipRect, squareCenter);
            // The ring radius is half the border width, so a 400 px border gives 200, drawn at 222
            // with BORDER_SPACE.
            ringRadius = faceVideoViewUtil.calculateBorderWidth(clipRect) / 2;
            if (positionListener != null) {
                // The arguments are passed in the order left, top, right, bottom.
                positionListener.onPositionChanged((int) clipRect.left, (int) clipRect.top, (int) clipRect.right, (int) clipRect.bottom, getWidth(), getHeight());
            }
        }
    }

    public void animateClip() {
        animatorManager.animateClip(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
    }

    public void animateBorder() {
        animatorManager.animateBorder(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
    }

    public void finishBorderAnimation(boolean success) {
        // The result color is set before the final animation so its first frame already uses it.
        paintUtil.changePaintColorToResult(borderPaint, success);
        animatorManager.finishBorderAnimation(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidate();
            }
        });
    }

    public void setClippedRectPositionListener(final ClippedRectPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Zero is accepted; only negative radii throw.
     */
    public void setFinalBorderRadius(final int finalBorderRadius) {
        if (finalBorderRadius < 0) {
            throw new IllegalArgumentException("The border radius passed is not a legal value.");
        }
        animatorManager.setFinalBorderRadius(finalBorderRadius);
    }

    public void setClipAnimationTime(final int animationTime) {
        if (animationTime < 0) {
            throw new IllegalArgumentException("The animation time passed is not a legal value.");
        }
        animatorManager.setClipAnimationTime(animationTime);
    }

    public void setBorderAnimationTime(final int animationTime) {
        if (animationTime < 0) {
            throw new IllegalArgumentException("The animation time passed is not a legal value.");
        }
        animatorManager.setBorderAnimationTime(animationTime);
    }

    public void setResultAnimationTime(final int animationTime) {
        if (animationTime < 0) {
            throw new IllegalArgumentException("The animation time passed is not a legal value.");
        }
        animatorManager.setResultAnimationTime(animationTime);
    }

    public void setStrokeWidth(final float strokeWidth) {
        // Zero and negative widths throw before any conversion.
        if (strokeWidth <= 0) {
            throw new IllegalArgumentException("The stroke width passed is not a legal value.");
        }
        // The value is taken in dp and stored in pixels; paints already created are updated too.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());
        // With a density of 2, a width of 3 dp becomes 6 px for the border and 12 px for the
        // outline.
        outlineStrokeWidth = this.strokeWidth * 2;
        // During initView's first call the paints do not exist yet, so only the fields change and
        // initView then builds the paints from them; this is why setStrokeWidth runs before the
        // paints are created.
        if (outlinePaint != null && borderPaint != null) {
            outlinePaint.setStrokeWidth(outlineStrokeWidth);
            borderPaint.setStrokeWidth(this.strokeWidth);
            invalidate();
        }
    }

    public void setSizeMultiplier(final float sizeMultiplier) {
        if (sizeMultiplier <= 0f) {
            throw new IllegalArgumentException("The multiplier passed is not a legal value.");
        }
        // The multiplier is read by FaceVideoViewUtil when the geometry is first computed.
        faceVideoViewUtil.setSizeMultiplier(sizeMultiplier);
    }

    public void setVerticalOffset(final float verticalOffset) {
        // Zero is rejected as well as negative offsets.
        if (verticalOffset <= 0f) {
            throw new IllegalArgumentException("The offset passed is not a legal value.");
        }
        faceVideoViewUtil.setVerticalOffset(verticalOffset);
    }

}
