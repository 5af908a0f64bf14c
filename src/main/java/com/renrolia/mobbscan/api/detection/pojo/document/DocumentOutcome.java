/*
 * Detection result that keeps the DocumentData passed to setDocumentData, where the base class
 * discards it. getDocumentData returns null until that call.
 */
package com.renrolia.mobbscan.api.detection.pojo.document;

import com.renrolia.mobbscan.api.detection.pojo.AbstractDetectionResult;

public class DocumentOutcome extends AbstractDetectionResult {
    private DocumentData documentData;

    @Override
    public void setDocumentData(DocumentData documentData){
        this.documentData = documentData;
    }

    public DocumentData getDocumentData(){
        return this.documentData;
    }
}
