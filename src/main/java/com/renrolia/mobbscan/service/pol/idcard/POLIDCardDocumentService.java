/*
 * Keeps two lists of IDDocumentSection, one for the front and one for the back, each behind a
 * plain getter and setter with no checks.
 */
package com.renrolia.mobbscan.service.pol.idcard;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class POLIDCardDocumentService {

    /**
     * Each list starts empty and mutable; the getters hand out the same list, so additions through
     * them persist, and a setter replaces it outright.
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
