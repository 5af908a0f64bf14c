/*
 * Holds the front and back IDDocumentSection lists for a document. Both lists start empty, and the
 * getters hand out the live lists, so a caller that adds to a returned list changes this object.
 */
package com.renrolia.mobbscan.service.gtm.idcard;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class GTMIDCardDocumentService {

    private List<IDDocumentSection> frontSections;
    private List<IDDocumentSection> backSections;

    public GTMIDCardDocumentService() {
        this.frontSections = new ArrayList<>();
        this.backSections = new ArrayList<>();
    }

    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

    /**
     * Replaces the whole back list with the given reference rather than copying it, and accepts
     * null.
     */
    public void setBackSections(List<IDDocumentSection> backSections) {
        this.backSections = backSections;
    }

    public List<IDDocumentSection> getFrontSections() {
        return frontSections;
    }

    public void setFrontSections(List<IDDocumentSection> frontSections) {
        this.frontSections = frontSections;
    }
}
