package com.renrolia.mobbscan.service.deu.idcardv1;

import com.renrolia.mobbscan.document.IDDocumentSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to store the document sections of the DEU_V1 document
 */
public class DEUIDCardV1DocumentService {

    /**
     * Both lists start empty, so a service that is never configured yields no sections rather than
     * null.
     */
    private List<IDDocumentSection> frontSections = new ArrayList<>();
    private List<IDDocumentSection> backSections = new ArrayList<>();

    /**
     * Retrieve the DEU_V1 back document sections
     *
     * @return the DEU_V1 back document sections
     */
    public List<IDDocumentSection> getBackSections() {
        return backSections;
    }

    /**
     *
     * Stores the DEU_V1 back document sections
     *
     * @param backSections the DEU_V1 back document sections
     */
    public void setBackSections(List<IDDocumentSection> backSections) {
        // The list is stored by reference and not copied; passing null makes the getter return
        // null.
        this.backSections = backSections;
    }

    /**
     *
     * Retrieves the DEU_V1 front document sections
     *
     * @return the DEU_V1 front document sections
     */
    public List<IDDocumentSection> getFrontSections() {
        return frontSections;
    }

    /**
     *  Stores the DEU_V1 front document sections
     *
     * @param frontSections the DEU_V1 front document sections
     */
    public void setFrontSections(List<IDDocumentSection> frontSections) {
        this.frontSections = frontSections;
    }
}
