/*
 * Describes the card region stored under MobbScanImageType.MRZ through constant offsets and size.
 */
package com.renrolia.mobbscan.document.esp.nie.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class NIECardMRZImageSection extends IDDocumentImageSection {

    @Override
    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }

    @Override
    public int getTop() {
        return 369;
    }

    @Override
    public int getLeft() {
        return 20;
    }

    /**
     * Top 369 plus height 242 puts the bottom edge at 611; left 20 plus width 971 puts the right
     * edge at 991.
     */
    @Override
    public int getHeight() {
        return 242;
    }

    @Override
    public int getWidth() {
        return 971;
    }

}
