/*
 * Marks the MRZ as a fixed image region, 980 by 160 at (10, 440), reaching x 990 and y 600,
 * labelled with the MRZ image type name.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class PERIDCardV1MRZImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }

    @Override
    public int getLeft() {
        return 10;
    }

    @Override
    public int getTop() {
        return 440;
    }

    @Override
    public int getWidth() {
        return 980;
    }

    @Override
    public int getHeight() {
        return 160;
    }
}
