/*
 * Computes the document scan rectangle from the view size, the rotation and the PDF417 flag.
 * Callers store the size with updateHeight and updateWidth, then call calculateFocusBounds, which
 * derives all four edges and passes them to the listener. The getters return the last computed
 * edges. setRotation reruns updateSizes, which picks the divisors, but the edges only change on
 * the next calculateFocusBounds.
 */
package com.renrolia.mobbscan.ux.utils;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.ux.OnMarginsUpdates;

/***
 * MRZ Focus margin
 */

public class MRZFocusMargin {

    private float marginTop = 0f;
    private float marginBottom = 0f;
    private float marginLeft = 0f;
    private float marginRight = 0f;
    private int height = 0;
    private int width = 0;
    /**
     * Divisors: strip half-height is height/focusHeight, side margin width/size, and the strip
     * center sits height/bottomMargin above the bottom.
     */
    private float focusHeight = 8f;
    private float size = 10f;
    /**
     * Values other than 0, 90, 180 and 270 get the rotation-0 layout but the 90/270 divisors.
     */
    private int rotation = 0;
    private float bottomMargin = 2.4f;
    private boolean readPDF417 = false;
    private MobbScanDocumentType mobbScanDocumentType = MobbScanDocumentType.IDDocumentMRZ;

    public void setRotation(int rotation) {

        this.rotation = rotation;
        updateSizes();
    }

    public void setReadPDF417(boolean readPDF417) {
        this.readPDF417 = readPDF417;
    }

    public void setMobbScanDocumentType(MobbScanDocumentType mobbScanDocumentType) {
        this.mobbScanDocumentType = mobbScanDocumentType;
    }

    public void updateSizes() {

        if (rotation == 0 || rotation == 180) {
            focusHeight = 16f;
            size = 20;
            bottomMargin = 2.4f;
        } else {
            focusHeight = 6.5f;
            size = 9;
            bottomMargin = 2f;
        }

    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void calculateFocusBounds(OnMarginsUpdates marginsListener) {

        marginLeft = getLateralMargin();

        // With height 1600, width 1000 and rotation 0: center 1600 - 1600/2.4, about 933;
        // half-height 100; margin 50. The edges are left 50, top about 833, right 950, bottom
        // about 1033.
        switch (rotation) {
            case 90:
                // Landscape strips span 73% of the height, so height 1000 runs from 135 to 865.
                marginTop = getFocusPosition() - getFocusWidthLandscape();
                marginBottom = getFocusPosition() + getFocusWidthLandscape();

                marginRight = getLateralMargin() + getFocusHeight();

                // With PDF417 the strip ends at the lateral margin instead of starting there.
                if (readPDF417) {
                    marginRight = getLateralMargin();
                    marginLeft = marginRight - getFocusHeight();
                }
                break;

            case 180:
                marginTop = getFocusPositionPortraitInverse() - getFocusHeight();
                marginBottom = getFocusPositionPortraitInverse() + getFocusHeight();
                marginRight = width - getLateralMargin();
                break;

            case 270:

                marginTop = getFocusPosition() - getFocusWidthLandscape();
                marginBottom = getFocusPosition() + getFocusWidthLandscape();

                marginRight = width - getLateralMargin();
                marginLeft = marginRight - getFocusHeight();
                break;

            default:

                marginTop = getFocusPosition() - getFocusHeight();
                marginBottom = getFocusPosition() + getFocusHeight();
                marginRight = width - getLateralMargin();
                break;
        }

        if (marginsListener != null) {
            marginsListener.onUpdate(marginLeft, marginTop, marginRight, marginBottom);
        }
    }

    private float getFocusPosition() {
        return height - (height / bottomMargin);
    }

    private float getFocusWidthLandscape() {
        return ((height - (height * 0.27f)) / 2);
    }

    private float getFocusPositionPortraitInverse() {
        return (height / bottomMargin);
    }

    private float getFocusHeight() {

        float heightBased = height / focusHeight;

        if (readPDF417) {
            heightBased = width/3.5f;
        }

        return heightBased;
    }

    private float getLateralMargin() {
        float horizontalMargin = width / size;

        // For PDF417 the margin becomes width minus width/size, except for the two listed types,
        // which add the strip thickness.
        if (readPDF417) {
            if(mobbScanDocumentType==MobbScanDocumentType.COLIDCardV3
                    || mobbScanDocumentType==MobbScanDocumentType.PERIDCardV1){
                horizontalMargin = horizontalMargin + getFocusHeight();
            }
            else {
                horizontalMargin = width - horizontalMargin;
            }

        }

        return horizontalMargin;
    }

    public void updateHeight(int height) {

        this.height = height;
    }

    public void updateWidth(int width) {

        this.width = width;
    }
}
