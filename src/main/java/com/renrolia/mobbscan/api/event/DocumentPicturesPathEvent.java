package com.renrolia.mobbscan.api.event;

import android.net.Uri;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;

/**
 * Event carrying the paths to the stored document images.
 */
public class DocumentPicturesPathEvent {

    /**
     * Stored exactly as given. Unlike the front and back paths, it is not parsed as a Uri.
     */
    private String originalPath;
    private String backPath;
    private String frontPath;
    private MobbScanDocumentSide documentSide;

    /**
     * @return (String) Path to the cropped image corresponding to the back of the document.
     */
    public String getBackPath() {
        return backPath;
    }

    /**
     * Gets the side of the document that has been acquired
     * @return mobbScanDocumentSide, identifying if the front or back of the document has been acquired
     */
    public MobbScanDocumentSide getDocumentSide() {
        return documentSide;
    }

    /**
     * @return (String) The path to the cropped image corresponding to the front of the document.
     */
    public String getFrontPath() {
        return frontPath;
    }

    /**
     * @return (String) The path to the original image dump of the acquired document.
     */
    public String getOriginalPath() { return originalPath; }

    public void setBackPath(String backPath) {
        this.backPath = Uri.parse(backPath).getPath();
    }

    public void setDocumentSide(MobbScanDocumentSide documentSide) {
        this.documentSide = documentSide;
    }

    /**
     * Same reduction as setBackPath, so a plain path or a file: Uri both end up as a filesystem
     * path.
     */
    public void setFrontPath(String frontPath) {
        this.frontPath = Uri.parse(frontPath).getPath();
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
