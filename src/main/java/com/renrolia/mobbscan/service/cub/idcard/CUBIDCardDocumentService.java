package com.renrolia.mobbscan.service.cub.idcard;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to store the document sections of the CUB document
 */
public class CUBIDCardDocumentService {

    /**
     * Both lists start empty, so an unconfigured service returns empty lists, never null.
     */
    private List<IDDocumentSection> frontSections = new ArrayList<>();
    private List<IDDocumentSection> backSections = new ArrayList<>();

    /**
     * Retrieve the CUB back document sections
     *
     * @return the CUB back document sections
     */
    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

    /**
     *
     * Stores the CUB back document sections
     *
     * @param backSections the CUB back document sections
     */
    public void setBackSections(List<IDDocumentSection> backSections) {
        // The caller's list is kept by reference, so edits made through either side are shared.
        this.backSections = backSections;
    }

    /**
     *
     * Retrieves the CUB front document sections
     *
     * @return the CUB front document sections
     */
    public List<IDDocumentSection> getFrontSections() {
        return frontSections;
    }

    /**
     *  Stores the CUB front document sections
     *
     * @param frontSections the CUB front document sections
     */
    public void setFrontSections(List<IDDocumentSection> frontSections) {
        this.frontSections = frontSections;
    }
}
