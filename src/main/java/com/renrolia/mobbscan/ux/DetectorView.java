package com.renrolia.mobbscan.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.renrolia.mobbscan.ux.utils.UItils;

/**
 * Custom view that draws a rectangle and a background on this draw.
 */
public class DetectorView extends View{

    protected static final float PASSPORT_WIDTH = 1011f;
    protected static final float PASSPORT_HEIGHT = 712f;
    protected static final float DOCUMENT_WIDTH = 1011f;
    protected static final float DOCUMENT_HEIGHT = 637f;
    /**
     * Width over height; about 1.42 for passports and 1.59 for other documents.
     */
    protected static final float PASSPORT_RATIO = PASSPORT_WIDTH / PASSPORT_HEIGHT;
    protected static final float DOCUMENT_RATIO = DOCUMENT_WIDTH / DOCUMENT_HEIGHT;
    protected int backgroundColor;
    protected float marginPercentagePortrait;
    protected float marginPercentageLandscape;
    protected Paint rectanglePaint;
    protected Paint rectangleTextPaint;
    protected Paint textPaint;
    protected String text;
    protected Paint.FontMetrics fontMetrics;
    protected float fontSize;
    protected float halfDocumentWidth;
    protected float halfDocumentHeight;
    protected boolean isPassport;
    protected ScreenOrientation screenOrientation;
    protected int rotationDegrees;
    protected OnMarginsUpdates marginsListener;
    protected Point leftTop;
    protected Point rightBottom;

    enum ScreenOrientation {
        LANDSCAPE_LEFT,
        LANDSCAPE_RIGHT,
        PORTRAIT,
        PORTRAIT_INVERSE
    }


    public DetectorView(Context context) {
        this(context, null);
    }

    public DetectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Background colour drawn outside the detection rectangle; the setters below replace it.
        backgroundColor = getResources().getColor(R.color.background_default_color);
        fontSize = 55;
        marginPercentagePortrait = 10;
        marginPercentageLandscape = 35;
        isPassport = false;

        float borderRectangleSize = getResources().getDimension(R.dimen.rectangle_detector_border_size);

        rectanglePaint = new Paint();
        rectanglePaint.setColor(getResources().getColor(R.color.rectangle_default_color));
        rectanglePaint.setStyle(Paint.Style.STROKE);
        rectanglePaint.setStrokeWidth(borderRectangleSize);

        rectangleTextPaint = new Paint();
        rectangleTextPaint.setColor(backgroundColor);
        rectangleTextPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.text_color));
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Starts in portrait; setOrientation must be called again when the device rotates.
        setOrientation(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int statusBarOffset = getStatusBarOffset();
        float centerY;

        // The vertical centre is half the display height minus the status bar, not the view's own
        // height.
        centerY = (getResources().getDisplayMetrics().heightPixels - statusBarOffset) / 2f;

        // The horizontal centre is half the canvas width.
        float centerX = canvas.getWidth() / 2f;
        Path path = createRectanglePath(centerX, centerY);


        canvas.save();
        // DIFFERENCE clips away the rectangle, so the background colour fills only the area around
        // it.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(backgroundColor);
        canvas.restore();

        // draw rectangle
        canvas.save();
        canvas.drawPath(path, rectanglePaint);
        canvas.restore();

        // draw text with rectangle
        if (text != null){
            PointF position = createTextPoint(centerX, centerY);
            RectF textRectangle = createTextRectangle(centerX, centerY);
            canvas.save();
            // The text is rotated about the rectangle centre so it reads upright in the current
            // orientation.
            canvas.rotate(rotationDegrees,centerX,centerY);
            if (screenOrientation == ScreenOrientation.LANDSCAPE_LEFT
                    || screenOrientation == ScreenOrientation.LANDSCAPE_RIGHT) {
                // The rounded box behind the text is drawn only in landscape.
                canvas.drawRoundRect(textRectangle, 7, 7, rectangleTextPaint);
            }
            canvas.drawText(text, position.x, position.y, textPaint);
            canvas.restore();
        }

        //notify margins update
        if (marginsListener != null){
            // The listener is called on every draw, even if the margins are unchanged.
            marginsListener.onUpdate(getMarginLeft(),
                    getMarginTop(),
                    getMarginRight(),
                    getMarginBottom());
        }
    }

    /**
     * Height of the status bar to subtract from the display height, or 0 when it is
     * missing or taller than 24dp
     */
    private int getStatusBarOffset() {
        int statusBarOffset = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int statusBarHeight;
            // If full screen is active, then status bar wouldnt take space on device screen
            if (!UItils.isFullScreen(getContext())) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } else {
                statusBarHeight = 0;
            }
            // A status bar taller than 24dp is ignored and gives an offset of 0.
            if (statusBarHeight <= UItils.dpToPx(24)) {
                statusBarOffset = statusBarHeight;
            }
        }
        return statusBarOffset;
    }

    /**
     * The rendering is done to adapt the ui's orientation with screen
     * @param orientation rotationDegrees
     */
    public void setOrientation(int orientation) {
        this.rotationDegrees = orientation;
        // Values other than 0, 90, 180 and 270 update rotationDegrees but keep the previous
        // screenOrientation.
        switch (orientation) {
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
    
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /**
     * Use this method if you want to be notified when draw margins changes
     * @param listener listener
     */
    public void setMarginsListener(OnMarginsUpdates listener){
        this.marginsListener = listener;
    }

    public void setColorRectangleBorder(int color) {
        rectanglePaint.setColor(color);
    }

    public void setDetectedColorBorder() {
        rectanglePaint.setColor(getResources().getColor(R.color.rectangle_detect_color));
    }

    public void setPathEffect(PathEffect pathEffect) {
        rectanglePaint.setPathEffect(pathEffect);
    }

    public void setSizeRectangleBorder(float size) {
        rectanglePaint.setStrokeWidth(size);
    }

    public float getMarginPercentagePortrait() {
        return marginPercentagePortrait;
    }

    /**
     * Margins take effect on the next draw; these setters do not call invalidate().
     */
    public void setMarginPercentagePortrait(float percentage) {
        this.marginPercentagePortrait = percentage;
    }

    public float getMarginPercentageLandscape() {
        return marginPercentageLandscape;
    }

    public void setMarginPercentageLandscape(float percentage) {
        this.marginPercentageLandscape = percentage;
    }

    public void setBackgroundColorHex(String hexColor) {
        // Throws IllegalArgumentException for a string Color.parseColor cannot read.
        backgroundColor = Color.parseColor(hexColor);
    }

    /**
     * set a custom color for background
     * @param color int color, use {@link android.graphics.Color#parseColor(String)} to
     *              convert from hex string
     */
    @Override
    public void setBackgroundColor(int color){
        // Overrides the View method so the colour applies only to the area outside the rectangle,
        // not the whole view.
        backgroundColor = color;
    }


    /**
     * Creates a rectangle shape
     * @param centerWidthDisplay first coord (width axis) used to center the rectangle
     * @param centerHeightDisplay second coord (height axis) used to center the rectangle
     * @param ratio true is passport ratio, false is document ratio
     * @return rectangle that represents the ui visible rectangle
     */
    private RectF createRectangle(float centerWidthDisplay, float centerHeightDisplay, boolean ratio) {

        float widthRectangle;
        float heightRectangle;

        // portrait display
        widthRectangle = getResources().getDisplayMetrics().widthPixels * getMargin();
        // In portrait width follows the screen width, e.g. 1080 px with a 10% margin gives 972 px
        // wide and 972 / 1.59 ≈ 612 px high.
        heightRectangle = widthRectangle / (ratio ? PASSPORT_RATIO : DOCUMENT_RATIO);

        // landscape display
        if (screenOrientation == ScreenOrientation.LANDSCAPE_LEFT
                || screenOrientation == ScreenOrientation.LANDSCAPE_RIGHT) {
            // In landscape the display height drives the size and the width is height divided by
            // the ratio, so the rectangle is taller than it is wide.
            heightRectangle = getResources().getDisplayMetrics().heightPixels * getMargin();
            widthRectangle = heightRectangle / (ratio ? PASSPORT_RATIO : DOCUMENT_RATIO);
        }

        // Calculate well display margins
        halfDocumentWidth = widthRectangle / 2.0f;
        halfDocumentHeight = heightRectangle / 2.0f;

        // Corners are rounded to whole pixels and saved so the margin getters report the last
        // drawn rectangle.
        leftTop = new Point(Math.round(centerWidthDisplay - halfDocumentWidth),
                Math.round(centerHeightDisplay - halfDocumentHeight));

        rightBottom =  new Point(Math.round(centerWidthDisplay + halfDocumentWidth),
                Math.round(centerHeightDisplay + halfDocumentHeight));


        return new RectF(leftTop.x,
                leftTop.y,
                rightBottom.x,
                rightBottom.y);
    }

    /**
     * Creates a rectangle path with rounded corners
     * @param centerWidthDisplay first coord (width axis) used to center the rectangle
     * @param centerHeightDisplay second coord (height axis) used to center the rectangle
     * @return  Path with a rectangle
     */
    protected Path createRectanglePath(float centerWidthDisplay, float centerHeightDisplay) {
        Path path = new Path();

        float radius = 25;

        path.addRoundRect(createRectangle(centerWidthDisplay, centerHeightDisplay, isPassport)
                , radius, radius, Path.Direction.CW);

        return path;
    }

    private float getMargin() {
        float margin;
        if (screenOrientation == ScreenOrientation.LANDSCAPE_LEFT
                || screenOrientation == ScreenOrientation.LANDSCAPE_RIGHT) {
            // The percentage is of the screen side, e.g. 35 gives a factor of 0.65.
            margin = 1 - (marginPercentageLandscape / 100);
        } else {
            margin = 1 - (marginPercentagePortrait / 100);
        }
        return margin;
    }

    /**
     * Creates the point where the text will be located
     * @param centerWidthDisplay first coord (width axis) used to locate the text
     * @param centerHeightDisplay second coord (height axis) used to locate the text
     * @return PointF where the text will be located
     */
    protected PointF createTextPoint(float centerWidthDisplay, float centerHeightDisplay) {

        if (screenOrientation == ScreenOrientation.LANDSCAPE_LEFT
                || screenOrientation == ScreenOrientation.LANDSCAPE_RIGHT) {
            // In landscape the text stays at the rectangle centre and may take up to twice the
            // centre y.
            fitsTextOnScreen(textPaint, text, fontSize, ((int) centerHeightDisplay * 2));
        } else {
            // In portrait the text is placed 140 px below the rectangle's bottom edge.
            centerHeightDisplay = Math.round(centerHeightDisplay + halfDocumentHeight) + 140;
            fitsTextOnScreen(textPaint, text, fontSize, ((int) centerWidthDisplay * 2));
        }

        return new PointF(centerWidthDisplay, centerHeightDisplay);
    }

    /**
     * Shrinks the font size so that the string fits into the maximum width of the screen
     * @param textPaint paint to draw the text
     * @param text string to be drawn
     * @param fontSize font size
     * @param widthToFitStringInto maximum width
     */
    private void fitsTextOnScreen(Paint textPaint, String text, float fontSize, int widthToFitStringInto) {
        // Stores the font size finally chosen so the next draw starts from it rather than from 55.
        this.fontSize = fontSize;
        // Metrics are read before the size is changed, so the text box uses the previous size's
        // ascent and descent.
        fontMetrics = textPaint.getFontMetrics();

        if (Math.round(textPaint.measureText(text)) > widthToFitStringInto) {
            // Shrinks 2 px per step and stops at 2 or less, so very long text may still overflow.
            if (fontSize > 2) {
                textPaint.setTextSize(fontSize);
                fitsTextOnScreen(textPaint, text, fontSize - 2, widthToFitStringInto);
            } else {
                textPaint.setTextSize(fontSize);
            }
        } else {
            textPaint.setTextSize(fontSize);

        }
    }

    /**
     * Creates a ractangle that houses the text
     * @param centerWidthDisplay first coord (width axis) used to locate the rectangle
     * @param centerHeightDisplay second coord (height axis) used to locate the rectangle
     * @return RectF with the location of the rectangle
     */
    protected RectF createTextRectangle(float centerWidthDisplay, float centerHeightDisplay) {
        // The box is the measured text width plus 25 px on each side and 13 px above and below the
        // font bounds.
        float left = centerWidthDisplay - (textPaint.measureText(text) / 2) - 25;
        float top = centerHeightDisplay + fontMetrics.ascent - 13;
        float right = centerWidthDisplay + (textPaint.measureText(text) / 2) + 25;
        float bottom = centerHeightDisplay + fontMetrics.descent + 13;

        return new RectF(left, top, right, bottom);
    }

    public Point getLeftTop() {
        return leftTop;
    }

    public void setLeftTop(Point leftTop) {
        this.leftTop = leftTop;
    }

    public Point getRightBottom() {
        return rightBottom;
    }

    public void setRightBottom(Point rightBottom) {
        this.rightBottom = rightBottom;
    }

    public float getDocumentHeight() {
        return halfDocumentHeight * 2;
    }

    public float getDocumentWidth() {
        return halfDocumentWidth * 2;
    }

    public void drawPassportRatio() {
        isPassport = true;
    }

    public void drawDocumentRatio() {
        isPassport = false;
    }

    public float getMarginLeft() {
        // Before the first draw, and while no rectangle exists, each margin reads as 0.
        return leftTop != null ? leftTop.x : 0f;
    }

    public float getMarginTop() {
        return leftTop != null ? leftTop.y : 0f;
    }

    public float getMarginRight() {
        return rightBottom != null ? rightBottom.x : 0f;
    }

    public float getMarginBottom() {
        return rightBottom != null ? rightBottom.y : 0f;
    }

    
}
