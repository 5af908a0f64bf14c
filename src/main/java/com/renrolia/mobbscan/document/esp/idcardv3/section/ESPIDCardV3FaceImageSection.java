/*
 * Fixes the face-photo image region to a 340 by 430 rectangle at offset 40,120, and labels it with
 * the FACE_DOCUMENT image type name.
 */
package com.renrolia.mobbscan.document.esp.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

public class ESPIDCardV3FaceImageSection extends IDDocumentImageFaceSection {

    public ESPIDCardV3FaceImageSection() {
        super();
    }

    @Override
    public int getLeft() {
        return 40;
    }

    @Override
    public int getTop() {
        return 120;
    }

    @Override
    public int getWidth() {
        return 340;
    }

    @Override
    public int getHeight() {
        return 430;
    }

    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

}
