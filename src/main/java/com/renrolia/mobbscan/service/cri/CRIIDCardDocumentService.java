package com.renrolia.mobbscan.service.cri;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to store the document sections of the CRI document
 */
public class CRIIDCardDocumentService {

    /**
     * Both lists start empty, so a service that is never configured yields no sections rather than
     * null.
     */
    private List<IDDocumentSection> frontSections = new ArrayList<>();
    private List<IDDocumentSection> backSections = new ArrayList<>();

    /**
     * Retrieve the CRI back document sections
     *
     * @return the CRI back document sections
     */
    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

    /**
     *
     * Stores the CRI back document sections
     *
     * @param backSections the CRI back document sections
     */
    public void setBackSections(List<IDDocumentSection> backSections) {
        // The given list is stored as is, not copied; later changes by the caller show up here,
        // and null is accepted.
        this.backSections = backSections;
    }

    /**
     *
     * Retrieves the CRI front document sections
     *
     * @return the CRI front document sections
     */
    public List<IDDocumentSection> getFrontSections() {
        return frontSections;
    }

    /**
     *  Stores the CRI front document sections
     *
     * @param frontSections the CRI front document sections
     */
    public void setFrontSections(List<IDDocumentSection> frontSections) {
        this.frontSections = frontSections;
    }
}
