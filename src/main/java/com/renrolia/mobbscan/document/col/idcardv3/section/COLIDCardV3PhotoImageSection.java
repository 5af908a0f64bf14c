/*
 * Fixes the face photo region at x 575 to 955 and y 150 to 550, and names it with the
 * FACE_DOCUMENT image type. It extends the face image section rather than the plain image section
 * used for fingerprint and signature.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

/**
 * Section region:
 * Origin X	575
 * Origin Y	150
 * Width 	380
 * Height	400
 *
 */
public class COLIDCardV3PhotoImageSection extends IDDocumentImageFaceSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }

    @Override
    public int getWidth() {
        return 380;
    }

    @Override
    public int getHeight() {
        return 400;
    }

    @Override
    public int getLeft() {
        return 575;
    }

    @Override
    public int getTop() {
        return 150;
    }
}
