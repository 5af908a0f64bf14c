package com.renrolia.mobbscan.offline.image;

import com.renrolia.mobbscan.tools.IDDocumentImageFaceCrop;

/**
 * Implementation of the needed methods for the face crop.
 */
public class IDDocumentImageFaceCropImpl extends IDDocumentImageFaceCrop {

    /**
     * It has no effect, so it has no implementation.
     * @param resourceFolder the resource folder used
     */
    public void setResourceFolder(String resourceFolder) {
        // No implementation needed
    }
}
