/*
 * Describes the card region stored under MobbScanImageType.FINGERPRINT through constant offsets
 * and size.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class NIECardFingerprintImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.FINGERPRINT.toString();
    }

    @Override
    public int getTop() {
        return 70;
    }

    @Override
    public int getLeft() {
        return 70;
    }

    /**
     * With top and left at 70, the box spans 70 to 324 vertically and 70 to 322 horizontally.
     */
    @Override
    public int getHeight() {
        return 254;
    }

    @Override
    public int getWidth() {
        return 252;
    }

}
