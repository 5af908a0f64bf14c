/*
 * Fixed crop of a TD1 card image for the MRZ field: x from 5 to 1055 and y from 400 to 630, given
 * as left 5, top 400, width 1050, height 230.
 */
package com.renrolia.mobbscan.document.td1.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class TD1IDCardMRZImageSection extends IDDocumentImageSection {


    @Override
    public String getFieldName() {
        return MobbScanImageType.MRZ.toString();
    }

    @Override
    public int getHeight() {
        return 230;
    }

    @Override
    public int getLeft() {
        return 5;
    }

    @Override
    public int getTop() {
        return 400;
    }

    @Override
    public int getWidth() {
        return 1050;
    }

}
