/*
 * Holds front and back section lists, with no logic beyond reading and replacing them.
 */
package com.renrolia.mobbscan.service.passport;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

public class PassportDocumentService {

    /**
     * The lists are created here, so a new instance reports empty sides rather than null.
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

    /**
     * A null argument replaces the list with null, after which getFrontSections returns null.
     */
    public void setFrontSections(List<IDDocumentSection> frontSections) {
        this.frontSections = frontSections;
    }
}
