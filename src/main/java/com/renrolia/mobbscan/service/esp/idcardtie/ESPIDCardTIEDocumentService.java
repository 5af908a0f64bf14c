/*
 * Holds two mutable lists of ID document sections, one for the front and one for the back, through
 * plain getters and setters with no other logic.
 */
package com.renrolia.mobbscan.service.esp.idcardtie;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class ESPIDCardTIEDocumentService {

    private List<IDDocumentSection> frontSections;
    private List<IDDocumentSection> backSections;

    /**
     * Both lists start empty rather than null, so callers can add to them at once, though a setter
     * can later replace either list with null.
     */
    public ESPIDCardTIEDocumentService(){
        this.frontSections = new ArrayList<>();
        this.backSections = new ArrayList<>();
    }

    /*
    Begin of Getters and Setters section
     */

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
