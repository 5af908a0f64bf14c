/*
 * Defines the face-photo crop box. Its left and top come from PRTIDCardConstants, while its width
 * of 284 and height of 309 are fixed here. The box is reported as the document face image type.
 */
package com.renrolia.mobbscan.document.prt.idcard.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;
import com.renrolia.mobbscan.document.prt.idcard.PRTIDCardConstants;

public class PRTIDCardPhotoImageSection extends IDDocumentImageFaceSection {
    public int getLeft() {
        return PRTIDCardConstants.FRONT_PHOTO_LEFT;
    }

    public int getTop() {
        return PRTIDCardConstants.FRONT_PHOTO_TOP;
    }

    /**
     * Changing the shared position constants moves this box without resizing it.
     */
    public int getWidth() {
        return 284;
    }

    public int getHeight() {
        return 309;
    }

    public String getFieldName() {
        return MobbScanImageType.FACE_DOCUMENT.toString();
    }
}
