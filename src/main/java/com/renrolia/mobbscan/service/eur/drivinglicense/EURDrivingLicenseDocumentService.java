/*
 * Holds the front and back IDDocumentSection lists for a document. Both lists start empty, and the
 * getters hand out the live lists, so a caller that adds to a returned list changes this object.
 */
package com.renrolia.mobbscan.service.eur.drivinglicense;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class EURDrivingLicenseDocumentService {

    private List<IDDocumentSection> frontSections;
    private List<IDDocumentSection> backSections;

    /**
     * Both lists start empty, so a getter returns null only after a setter has stored null.
     */
    public EURDrivingLicenseDocumentService() {
        this.frontSections = new ArrayList<>();
        this.backSections = new ArrayList<>();
    }

    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

    /**
     * Stores the given list itself rather than a copy, and performs no null check.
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
