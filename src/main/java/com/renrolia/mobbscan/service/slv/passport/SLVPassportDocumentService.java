/*
 * Stores the front and back IDDocumentSection lists through getters and setters. Both begin as
 * empty ArrayLists. A setter swaps in the caller's list reference unchecked, even null, and a
 * getter returns the stored list itself, so edits by any holder are shared.
 */
package com.renrolia.mobbscan.service.slv.passport;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class SLVPassportDocumentService {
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
