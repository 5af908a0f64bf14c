/*
 * Fixes the signature image region at x 40 to 540 and y 425 to 525, just below the front text
 * region that ends at y 410, and names it with the SIGNATURE image type.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

/**
 * Section region:
 * Origin X	40
 * Origin Y	425
 * Width 	500
 * Height	100
 *
 */
public class COLIDCardV3SignatureImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.SIGNATURE.toString();
    }

    @Override
    public int getWidth() {
        return 500;
    }

    @Override
    public int getHeight() {
        return 100;
    }

    @Override
    public int getLeft() {
        return 40;
    }

    @Override
    public int getTop() {
        return 425;
    }

}
