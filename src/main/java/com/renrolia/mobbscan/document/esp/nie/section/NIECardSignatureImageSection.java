/*
 * Places the signature of an NIE card in a fixed box, 454 wide and 188 tall at left 454 and top
 * 439, named after the SIGNATURE image type.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

/**
 * This class represents a signature image section.
 */
public class NIECardSignatureImageSection
        extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.SIGNATURE.toString();
    }

    @Override
    public int getHeight() {
        // The box is wide and short, and its far corner lies at 908, 627.
        return 188;
    }

    @Override
    public int getLeft() {
        return 454;
    }

    @Override
    public int getTop() {
        return 439;
    }

    @Override
    public int getWidth() {
        return 454;
    }
}
