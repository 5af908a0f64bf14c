/*
 * Holds the front and back section lists for the card, with plain accessors and no logic. Getters
 * return the live lists, so additions made by callers change this service's state directly.
 */
package com.renrolia.mobbscan.service.esp.idcardrp;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardRPDocumentService {
    /**
     * Both lists start empty rather than null, so the getters return null only after a setter has
     * been passed null.
     */
    private List<IDDocumentSection> frontSections = new ArrayList<>();
    private List<IDDocumentSection> backSections = new ArrayList<>();

    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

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
