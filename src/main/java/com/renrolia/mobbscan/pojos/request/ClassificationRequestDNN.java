/*
 * Carries the inputs of one classification call: scan and licence ids, the image, the document
 * type, the side and tag filters, and the address and timeout of the service. Each field is filled
 * by its own setter with no checks, and getDocumentType is the only getter.
 */
package com.renrolia.mobbscan.pojos.request;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.api.MobbScanImage;

import java.util.List;

/**
 * Request for document classification: the image to classify, the model family (documentType)
 * and the sides and tags the ranking is restricted to.
 */
public class ClassificationRequestDNN {
    private String scanId;
    private String licenseId;
    private MobbScanDocumentType documentType;
    private MobbScanImage image;
    private List<String> includeSide;
    private List<String> includeTags;
    private String serviceURL;
    /**
     * Stays 0 until setServiceTimeout is called, since an int field defaults to zero.
     */
    private int serviceTimeout;

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public MobbScanDocumentType getDocumentType() {
        return documentType;
    }

    public void setDocumentType(MobbScanDocumentType documentType) {
        this.documentType = documentType;
    }

    public void setImage(MobbScanImage image) {
        this.image = image;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * request.
     */
    public void setIncludeSide(List<String> includeSide) {
        this.includeSide = includeSide;
    }

    public void setIncludeTags(List<String> includeTags) {
        this.includeTags = includeTags;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public void setServiceTimeout(int serviceTimeout) {
        this.serviceTimeout = serviceTimeout;
    }
}
