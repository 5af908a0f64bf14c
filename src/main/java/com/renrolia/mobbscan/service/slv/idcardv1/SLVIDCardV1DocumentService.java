/*
 * Keeps front and back IDDocumentSection lists with the same layout as the NIT and passport
 * holders. Both lists start empty. Each setter replaces the whole list reference without copying
 * or checking it, and each getter hands back that list, so callers share and can mutate it
 * directly.
 */
package com.renrolia.mobbscan.service.slv.idcardv1;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardV1DocumentService{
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
