/*
 * Draws a document-scanning overlay that dims everything outside a focus rectangle and shows a
 * machine-readable-zone block of two or three lines in an OCR-B font on a rounded backing box,
 * with a hint text line beside it. Each onDraw feeds the display size and margin listener to
 * MRZFocusMargin, cuts the inherited rectangle path out of the dimmed layer, then rotates the
 * canvas by the current orientation before drawing the text. The three MRZ lines hold filler
 * strings until drawMRZ replaces them with a read, and clear puts the filler back. The MRZ font
 * shrinks until the first line fits the focus width, and the shrunk size is kept across frames
 * until a reset. After each draw the document margin listener receives the current margins.
 */
package com.renrolia.mobbscan.ux;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.renrolia.mobbscan.ux.utils.MRZFocusMargin;
import com.renrolia.mobbscan.ux.utils.UItils;

public class DetectorViewMRZ extends DetectorView {

    /**
     * drawThirdLineMRZ compares the lines against these exact strings to tell filler from real
     * text, so editing them changes when the third line is shown.
     */
    private final String MRZ_FIRST_LINE = "I<<<<<<<<<<<<<<<<<<<<<<<<<<<<<";
    private final String MRZ_LINE = "<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<";

    /**
     * Starting text sizes in pixels for portrait and landscape; clear and a non-passport drawMRZ
     * restore them.
     */
    private final float FONT_SIZE_ORIGINAL_MRZ = 57;
    private final float FONT_SIZE_ORIGINAL_MRZ_LANDSCAPE = 95;
    /**
     * Working sizes that fitsTextOnScreen lowers; because they persist, each later frame starts
     * shrinking from the last fitted size, not the original.
     */
    private float fontSizeMRZ = FONT_SIZE_ORIGINAL_MRZ;
    private float fontSizeMRZLandscape = FONT_SIZE_ORIGINAL_MRZ_LANDSCAPE;

    private String textMRZFirstLine = MRZ_FIRST_LINE;
    private String textMRZSecondLine = MRZ_LINE;
    private String textMRZThirdLine = MRZ_LINE;

    private OnMarginsUpdates documentMarginsListener;
    private Paint.FontMetrics fontMetricsMRZ;
    private Paint textPaintMRZ;

    /**
     * Set only by setPassportMode and never cleared; it decides whether clear leaves a third line
     * and whether the backing box is sized for two lines.
     */
    private boolean isPassport = false;

    private MRZFocusMargin mrzFocusMargin = new MRZFocusMargin();

    public DetectorViewMRZ(Context context) {
        this(context, null);
    }

    public DetectorViewMRZ(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetectorViewMRZ(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Focus sizes are prepared here so the first onDraw has geometry before updateHeight and
        // updateWidth run.
        mrzFocusMargin.updateSizes();

        // The font must exist at this asset path; Typeface.createFromAsset throws when the asset
        // cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ocrb2.ttf");

        textPaintMRZ = new Paint();
        textPaintMRZ.setTypeface(typeface);
        textPaintMRZ.setColor(getResources().getColor(R.color.text_color));
        textPaintMRZ.setTextSize(fontSizeMRZ);
        textPaintMRZ.setTextAlign(Paint.Align.CENTER);

        // rectangleTextPaint is built after setBackgroundColorHex so it picks up whatever
        // backgroundColor that call leaves, making the text boxes share the overlay color.
        setBackgroundColorHex("#95000000");
        rectangleTextPaint = new Paint();
        rectangleTextPaint.setColor(backgroundColor);
        rectangleTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setOrientation(int rotation) {
        super.setOrientation(rotation);
        // mrzFocusMargin is assigned only after the superclass constructor returns, so a call
        // arriving before that finds it null and only the superclass state is updated.
        if (mrzFocusMargin!=null) {
            mrzFocusMargin.setRotation(rotation);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The status bar height is subtracted only when the app is not full screen and the bar is
        // no taller than dpToPx(24); if that threshold were 72 px, a 63 px bar is subtracted while
        // a 96 px bar counts as 0.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        int statusHeight = 0;
        if (resourceId > 0) {
            if (!UItils.isFullScreen(getContext())) {
                statusHeight = getResources().getDimensionPixelSize(resourceId);
            }
            statusBarHeight =  statusHeight > UItils.dpToPx(24) ? 0 : statusHeight;
        }

        // Focus bounds use the display height, not the view height, minus the status bar, and the
        // canvas width; calculateFocusBounds runs every frame so rotation changes take effect at
        // once.
        mrzFocusMargin.updateHeight(getResources().getDisplayMetrics().heightPixels - statusBarHeight);
        mrzFocusMargin.updateWidth(canvas.getWidth());
        mrzFocusMargin.calculateFocusBounds(marginsListener);

        float height = getResources().getDisplayMetrics().heightPixels - statusBarHeight;
        float centerHeight = height / 2;
        float centerWidth = canvas.getWidth() / 2f;
        final Path path = createRectanglePath(centerWidth, centerHeight);

        // The DIFFERENCE clip fills only the area outside the rectangle; restoring before stroking
        // lets the outline and the later text draw unclipped.
        canvas.save();
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(backgroundColor);
        canvas.restore();
        canvas.save();
        canvas.drawPath(path, rectanglePaint);
        canvas.restore();

        if (text != null || textMRZFirstLine != null) {
            PointF textPoint = createTextPoint(centerWidth, centerHeight);
            RectF textRectangle = createTextRectangle(centerWidth, centerHeight);

            // This call must come before fontMetricsMRZ is read below, because fitsTextOnScreen
            // inside it is what sets the metrics for the current size.
            PointF textPointMRZ = createTextPointMRZ(canvas.getWidth(), height);

            canvas.save();
            // Everything up to the matching restore is drawn in rotated space around the screen
            // centre, so the text turns with the device orientation.
            canvas.rotate(rotationDegrees, centerWidth, centerHeight);

            if (screenOrientation == ScreenOrientation.LANDSCAPE_LEFT || screenOrientation == ScreenOrientation.LANDSCAPE_RIGHT) {
                canvas.drawRoundRect(textRectangle, 7, 7, rectangleTextPaint);
            }

            // The ascent magnitude serves as the line height; the first baseline sits half a line
            // above the anchor point.
            float textHeight = Math.abs(fontMetricsMRZ.ascent);
            float yPos = textPointMRZ.y - (textHeight / 2);

            // With only two lines the block moves down one line; for an anchor at y 1000 and
            // ascent 40, yPos goes from 980 to 1020.
            if (!drawThirdLineMRZ()) {
                yPos += textHeight;
            }

            RectF mrzRectangle = createTextRectangleMRZ(textPointMRZ.x, yPos, textHeight);
            canvas.drawRoundRect(mrzRectangle, 25, 25, rectangleTextPaint);
            canvas.drawText(textMRZFirstLine, textPointMRZ.x, yPos, textPaintMRZ);
            canvas.drawText(textMRZSecondLine, textPointMRZ.x, yPos + textHeight, textPaintMRZ);
            if (drawThirdLineMRZ()) {
                canvas.drawText(textMRZThirdLine, textPointMRZ.x, yPos + (textHeight * 2), textPaintMRZ);
            }
            canvas.drawText(text, textPoint.x, textPoint.y, textPaint);
            canvas.restore();
        }

        if (documentMarginsListener != null) {
            documentMarginsListener.onUpdate(getMarginLeft(), getMarginTop(), getMarginRight(), getMarginBottom());
        }
    }

    public void setDocumentMarginListener(OnMarginsUpdates documentMarginsListener) {
        this.documentMarginsListener = documentMarginsListener;
    }

    /**
     * The third line shows when it is non-null and either holds real text or all three lines are
     * still filler; after a passport read into a non-passport-cleared view, the first line is real
     * and the third is still filler, so it stays hidden.
     */
    private boolean drawThirdLineMRZ() {
        return textMRZThirdLine != null && (!textMRZThirdLine.equals(MRZ_LINE)
                || (textMRZFirstLine.equals(MRZ_FIRST_LINE) && textMRZSecondLine.equals(MRZ_LINE)));
    }

    public void setTextMRZFirstLine(String textMRZFirstLine) {
        this.textMRZFirstLine = textMRZFirstLine;
    }

    public void setTextMRZSecondLine(String textMRZSecondLine) {
        this.textMRZSecondLine = textMRZSecondLine;
    }

    public void setTextMRZThirdLine(String textMRZThirdLine) {
        this.textMRZThirdLine = textMRZThirdLine;
    }

    public void setPassportMode() {
        this.isPassport = true;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    public void setTextMRZColorHexadecimal(final String colorHexadecimal) {
        textPaintMRZ.setColor(Color.parseColor(colorHexadecimal));
    }

    /**
     * In passport mode the third line becomes null, which hides it in drawThirdLineMRZ and
     * shortens the backing box to two lines.
     */
    public void clear() {
        fontSizeMRZ = FONT_SIZE_ORIGINAL_MRZ;
        fontSizeMRZLandscape = FONT_SIZE_ORIGINAL_MRZ_LANDSCAPE;
        textMRZFirstLine = MRZ_FIRST_LINE;
        textMRZSecondLine = MRZ_LINE;
        if (!isPassport) {
            textMRZThirdLine = MRZ_LINE;
        } else {
            textMRZThirdLine = null;
        }
        setTextMRZColorHexadecimal("#FFFFFF");
    }

    /**
     * A passport string is split into two equal halves, so 88 characters give two lines of 44 and
     * an odd length drops its last character; any other string needs at least 90 characters for
     * three lines of 30, or substring throws StringIndexOutOfBoundsException. A null isPassport
     * throws when unboxed.
     */
    public void drawMRZ(String mrz, Boolean isPassport) {
        int linesLength;
        if (isPassport) {
            linesLength = mrz.length() / 2;
        } else {
            fontSizeMRZ = FONT_SIZE_ORIGINAL_MRZ;
            fontSizeMRZLandscape = FONT_SIZE_ORIGINAL_MRZ_LANDSCAPE;
            linesLength = 30;
        }
        textPaintMRZ.setColor(getResources().getColor(R.color.mrz_text_green));
        this.textMRZFirstLine = mrz.substring(0, linesLength);
        this.textMRZSecondLine = mrz.substring(linesLength, linesLength * 2);
        if (!isPassport) {
            this.textMRZThirdLine = mrz.substring(linesLength * 2, linesLength * 3);
        }
    }

    /**
     * The anchor x is the display centre; y is the display centre plus half the focus height,
     * minus two ascents, then lowered by 5 percent: height 2000, focus height 600 and ascent 40
     * give 1000 + 300 - 80 = 1220, then 1159.
     */
    private PointF createTextPointMRZ(float widthDisplay, float heightDisplay) {
        float widthCenter = widthDisplay / 2;
        float heightCenter = heightDisplay / 2;
        float yFinalPoint = Math.abs(leftTop.y - rightBottom.y) / 2;

        // In landscape the canvas is later rotated, so the text is fitted to the focus rectangle's
        // vertical extent and the offset uses half its horizontal extent.
        if (this.screenOrientation != ScreenOrientation.LANDSCAPE_LEFT && this.screenOrientation != ScreenOrientation.LANDSCAPE_RIGHT) {
            textPaintMRZ.setTextSize(fontSizeMRZ);
            fontSizeMRZ = fitsTextOnScreen(textPaintMRZ, textMRZFirstLine, fontSizeMRZ, Math.abs(leftTop.x - rightBottom.x));
        } else {
            textPaintMRZ.setTextSize(fontSizeMRZLandscape);
            fontSizeMRZLandscape = fitsTextOnScreen(textPaintMRZ, textMRZFirstLine, fontSizeMRZLandscape, Math.abs(leftTop.y - rightBottom.y));
            yFinalPoint = Math.abs(leftTop.x - rightBottom.x) / 2;
        }

        yFinalPoint =  heightCenter + (yFinalPoint -
                Math.abs(fontMetricsMRZ.ascent) * 2);
        yFinalPoint = yFinalPoint - (0.05f * yFinalPoint);
        return new PointF(widthCenter, yFinalPoint);
    }

    /**
     * The box reaches 25 px past the first line on each side, from one line above the first
     * baseline to three lines below it (two for passport or no third line), with 10 px extra at
     * the top.
     */
    protected RectF createTextRectangleMRZ(float centerX, float firstLineY, float textHeight) {
        float leftTopX = centerX - (textPaintMRZ.measureText(textMRZFirstLine) / 2) - 25;
        float rightBottomX = centerX + (textPaintMRZ.measureText(textMRZFirstLine) / 2) + 25;
        float leftTopY = firstLineY - textHeight;
        float rightBottomY = firstLineY + (textHeight * 3);

        if (isPassport || textMRZThirdLine == null) {
            rightBottomY = firstLineY + (textHeight * 2);
        }

        leftTopY -= 10;
        if (this.screenOrientation != ScreenOrientation.LANDSCAPE_LEFT && this.screenOrientation != ScreenOrientation.LANDSCAPE_RIGHT) {
            // Both sides move inward one pixel per step until the box is no wider than the focus
            // rectangle; a 700 px box against a 650 px focus width takes 25 steps and, after the
            // final 3 px inset, comes out 644 px wide.
            while (Math.abs(leftTop.x - rightBottom.x) < Math.abs(leftTopX - rightBottomX)){
                leftTopX += 1;
                rightBottomX -= 1;
            }
        }
        else {
            while (Math.abs(leftTop.y - rightBottom.y) < Math.abs(leftTopX - rightBottomX)){
                leftTopX += 1;
                rightBottomX -= 1;
            }
        }
        return new RectF(leftTopX + 3, leftTopY, rightBottomX - 3, rightBottomY);
    }

    /**
     * Shrinks the size in steps of 2 by recursion while the measured width exceeds widthText and
     * the size is above 2, and leaves the paint at the returned size. fontMetricsMRZ is refreshed
     * on every level, so afterwards it holds the metrics captured by the deepest level, which
     * onDraw uses as the line height.
     */
    private float fitsTextOnScreen(Paint paint, String text, float textSize, int widthText){
        fontMetricsMRZ = paint.getFontMetrics();
        int textWidth =  Math.round(paint.measureText(text));
        if (textWidth > widthText && textSize > 2) {
            paint.setTextSize(textSize);
            textSize = textSize - 2;
            textSize = fitsTextOnScreen(paint, text, textSize, widthText);
        } else {
            paint.setTextSize(textSize);
        }
        return textSize;
    }
}
