/*
 * Marks the PDF417 barcode area as a fixed image region, 780 by 190 at (25, 420), reaching x 805
 * and y 610, labelled with the PDF417 image type name.
 */
package com.renrolia.mobbscan.document.per.idcardv1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class PERIDCardV1PDF417ImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.PDF417.toString();
    }

    @Override
    public int getLeft() {
        return 25;
    }

    @Override
    public int getTop() {
        return 420;
    }

    @Override
    public int getWidth() {
        return 780;
    }

    @Override
    public int getHeight() {
        return 190;
    }
}
