/*
 * Marks the face photo as a fixed 220 by 280 region at (25, 90), reaching x 245 and y 370,
 * labelled with the FACE_DOCUMENT type name; its superclass is the face-specific image section.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

public class PERIDCardV1PhotoImageSection extends IDDocumentImageFaceSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

    @Override
    public int getLeft() {
        return 25;
    }

    @Override
    public int getTop() {
        return 90;
    }

    @Override
    public int getWidth() {
        return 220;
    }

    @Override
    public int getHeight() {
        return 280;
    }
}
