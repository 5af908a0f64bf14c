package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

/**
 * Fixed signature box in detected-document pixels: x 262 to 666, y 509 to 627; its bottom edge
 * matches the photo box's.
 */
public class PRTIDCardSignatureImageSection extends IDDocumentImageSection {

    public int getLeft() {
        return 262;
    }

    public int getTop() {
        return 509;
    }

    public int getWidth() {
        return 404;
    }

    public int getHeight() {
        return 118;
    }

    public String getFieldName() {
        return MobbScanImageType.SIGNATURE.toString();
    }
}
