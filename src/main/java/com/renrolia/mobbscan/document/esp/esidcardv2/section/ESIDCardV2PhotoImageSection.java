package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

/**
 * Face photo area of the card. The crop is done by the parent class using these getters.
 */
public class ESIDCardV2PhotoImageSection extends IDDocumentImageFaceSection {

    /**
     * The constant TOP.
     */
    public final static int TOP = 251;
    /**
     * The constant LEFT.
     */
    public final static int LEFT = 674;
    /**
     * The constant WIDTH.
     */
    public final static int WIDTH = 317;
    /**
     * The constant HEIGHT.
     */
    public final static int HEIGHT = 366;

    /**
     * Gets field name.
     *
     * @return the field name
     */
    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

    /**
     * Gets left.
     *
     * @return the left
     */
    @Override
    public int getLeft() {
        return LEFT;
    }

    /**
     * Gets top.
     *
     * @return the top
     */
    @Override
    public int getTop() {
        return TOP;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    @Override
    public int getWidth() {
        return WIDTH;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    @Override
    public int getHeight() {
        return HEIGHT;
    }
}
