/*
 * Marks the fingerprint area as a fixed image region, 190 by 230 at (735, 10), so it spans x 735
 * to 925 and y 10 to 240, labelled with the FINGERPRINT image type name.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class PERIDCardV1FingerprintImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.FINGERPRINT.toString();
    }

    @Override
    public int getLeft() {
        return 735;
    }

    @Override
    public int getTop() {
        return 10;
    }

    @Override
    public int getWidth() {
        return 190;
    }

    @Override
    public int getHeight() {
        return 230;
    }
}
