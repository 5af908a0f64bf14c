/*
 * Holds two mutable lists of IDDocumentSection, front and back, that callers read or replace
 * through plain getters and setters. Both start as empty ArrayLists. Setters store the given list
 * as is, even null, and getters return the live list, so changes made outside show up here.
 */
package com.renrolia.mobbscan.service.slv.idcardnit;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class SLVIDCardNITDocumentService {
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
