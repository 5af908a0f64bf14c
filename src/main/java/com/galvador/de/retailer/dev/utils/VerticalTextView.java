package com.galvador.de.retailer.dev.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn turned a quarter to the left, so its text reads from bottom to top; the camera
 * screens use it as the take-picture button beside a landscape preview.
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measured as a horizontal TextView with width and height swapped.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped; e.g. a 48x300 view lays its text out 300 wide and 48
        // high.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();
        // With the turn, text point (x, y) lands at (y, height - x), so lines run upward.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Drawn without super.onDraw, so only the text layout appears, no compound drawables.
        getLayout().draw(canvas);
        canvas.restore();
    }
}
