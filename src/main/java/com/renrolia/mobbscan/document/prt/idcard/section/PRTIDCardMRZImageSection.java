/*
 * Defines a fixed MRZ image crop box, left 20, top 369, width 971 and height 242, which ends at x
 * 991 and y 611, reported under the MRZ image type.
 */
package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class PRTIDCardMRZImageSection extends IDDocumentImageSection {
    public int getLeft() {
        return 20;
    }

    public int getTop() {
        return 369;
    }

    public int getWidth() {
        return 971;
    }

    public int getHeight() {
        return 242;
    }

    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }
}
