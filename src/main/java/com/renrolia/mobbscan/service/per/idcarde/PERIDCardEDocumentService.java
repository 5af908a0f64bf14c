/*
 * Holds the configuration of one card type with no logic of its own: an address section, an MRZ
 * section, and two lists of IDDocumentSection for the front and the back, each behind a plain
 * getter and setter. Nothing here fills or reads the sections; whoever configures the object sets
 * them and callers read them back.
 */
package com.renrolia.mobbscan.service.per.idcarde;

import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.document.per.idcarde.section.PERIDCardEAddressSection;
import com.renrolia.mobbscan.document.per.idcarde.section.PERIDCardEMRZSection;

import java.util.ArrayList;
import java.util.List;

public class PERIDCardEDocumentService {
    /**
     * Stays null until its setter runs, because no constructor or initializer assigns it.
     */
    private PERIDCardEAddressSection perIDCardEAddressSection;
    private PERIDCardEMRZSection perIDCardEMRZSection;

    /**
     * Both lists start empty and mutable, and the getters return the live list rather than a copy,
     * so a caller can add sections in place, while a setter swaps the whole reference.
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

    public PERIDCardEMRZSection getPerIDCardEMRZSection() {
        return perIDCardEMRZSection;
    }

    public void setPerIDCardEMRZSection(PERIDCardEMRZSection perIDCardEMRZSection) {
        this.perIDCardEMRZSection = perIDCardEMRZSection;
    }

    public PERIDCardEAddressSection getPerIDCardEAddressSection() {
        return perIDCardEAddressSection;
    }

    public void setPerIDCardEAddressSection(PERIDCardEAddressSection perIDCardEAddressSection) {
        this.perIDCardEAddressSection = perIDCardEAddressSection;
    }
}
