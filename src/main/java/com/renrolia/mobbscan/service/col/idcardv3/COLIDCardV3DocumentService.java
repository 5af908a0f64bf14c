/*
 * Carries front and back section lists as plain state with no logic; each getter returns an empty,
 * modifiable list until its setter replaces that list with another reference, possibly null.
 */
package com.renrolia.mobbscan.service.col.idcardv3;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class COLIDCardV3DocumentService {

    private List<IDDocumentSection> frontSections = new ArrayList<IDDocumentSection>();
    private List<IDDocumentSection> backSections = new ArrayList<IDDocumentSection>();

    /**
     * Gives back the live list, so any change a caller makes is seen by later callers.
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
