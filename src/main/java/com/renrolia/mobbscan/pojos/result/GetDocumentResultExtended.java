/*
 * Extends a document result with the parsed document, the identity verification result and a list
 * of image strings. The constructor copies the base fields from an existing result, so the
 * extended object can stand in for it.
 */
package com.renrolia.mobbscan.pojos.result;

import com.renrolia.mobbscan.document.IDDocument;

import java.util.List;

public class GetDocumentResultExtended extends GetDocumentResult {
    private IDDocument document;
    private ResultIdentityVerification identityVerification;

	private List<String> images;

    /**
     * Copies eight fields from result: code, description, scan ID, scan time, status, document
     * type, license ID and client version. The document, verification and image fields stay null
     * until set. A null result throws on the first read.
     */
    public GetDocumentResultExtended(GetDocumentResult result) {
        super();

        this.setCode( result.getCode() );
        this.setDescription( result.getDescription() );
        this.setScanId( result.getScanId() );
        this.setScanTime( result.getScanTime() );
        this.setStatus( result.getStatus() );
        this.setDocumentType( result.getDocumentType() );
        this.setLicenseId( result.getLicenseId() );
        this.setClientVersion( result.getClientVersion() );
    }

    public IDDocument getDocument() {
        return document;
    }

    public void setDocument(IDDocument document) {
        this.document = document;
    }

    /**
     * Also writes identityScore into the document as its facial matching score, which changes the
     * passed document in place. With a null document the field is just set to null and the score
     * is dropped.
     */
    public void setDocument(IDDocument document, double identityScore) {
        this.document = document;

        if (document != null) {
            document.setValidationFacialMatchingScore(identityScore);
        }
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public ResultIdentityVerification getIdentityVerification() {
        return identityVerification;
    }

    public void setIdentityVerification(ResultIdentityVerification identityVerification) {
        this.identityVerification = identityVerification;
    }
}
