/*
 * Defines the face picture region of the card, 350×440 at left 30, top 120. Its field name is the
 * string form of the FACE_DOCUMENT image type, and the class supplies geometry only.
 */
package com.renrolia.mobbscan.document.esp.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

public class ESPIDCardV1FaceImageSection extends IDDocumentImageFaceSection {

    private static final int TOP = 120;
    private static final int LEFT = 30;
    private static final int HEIGHT = 440;
    private static final int WIDTH = 350;

    @Override
    public int getTop() {
        return TOP;
    }

    @Override
    public int getLeft() {
        return LEFT;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

}
