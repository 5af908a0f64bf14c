/*
 * Places the face photo of an NIE card in a fixed box, 252 wide and 324 tall at left 70 and top
 * 252, named after the FACE_DOCUMENT image type.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

/**
 * This class represents a photo image section.
 */
public class NIECardPhotoImageSection
        extends IDDocumentImageFaceSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

    @Override
    public int getHeight() {
        // The box is taller than it is wide, and its far corner lies at 322, 576.
        return 324;
    }

    @Override
    public int getLeft() {
        return 70;
    }

    @Override
    public int getTop() {
        return 252;
    }

    @Override
    public int getWidth() {
        return 252;
    }
}
