/*
 * Defines the signature crop box. Its left, top and width come from PRTIDCardConstants, and its
 * height of 118 is fixed here. The box is reported under the signature image type.
 */
package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardConstants;

public class PRTIDCardSignatureImageSection extends IDDocumentImageSection {

    public int getLeft() {
        return PRTIDCardConstants.FRONT_SIGNATURE_LEFT;
    }

    public int getTop() {
        return PRTIDCardConstants.FRONT_SIGNATURE_TOP;
    }

    public int getWidth() {
        return PRTIDCardConstants.FRONT_SIGNATURE_WIDTH;
    }

    /**
     * Only the height is hard-coded, so changing the shared constants moves or widens the box but
     * keeps it 118 tall.
     */
    public int getHeight() {
        return 118;
    }

    public String getFieldName() {
        return MobbScanImageType.SIGNATURE.toString();
    }
}
