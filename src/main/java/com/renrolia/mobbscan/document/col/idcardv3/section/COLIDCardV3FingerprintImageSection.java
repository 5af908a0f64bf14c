/*
 * Fixes the fingerprint image region at x 45 to 345 and y 20 to 350, and names the field with the
 * FINGERPRINT image type.
 */
package com.renrolia.mobbscan.document.col.idcardv3.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

/**
 * Section region:
 * Origin X	45
 * Origin Y	20
 * Width	300
 * Height	330
 *
 */
public class COLIDCardV3FingerprintImageSection extends IDDocumentImageSection {

    /**
     * The name is the enum constant's string, so renaming the constant changes this field name.
     */
    @Override
    public String getFieldName() {
        return MobbScanImageType.FINGERPRINT.toString();
    }

    @Override
    public int getWidth() {
        return 300;
    }

    @Override
    public int getHeight() {
        return 330;
    }

    @Override
    public int getLeft() {
        return 45;
    }

    @Override
    public int getTop() {
        return 20;
    }
}
