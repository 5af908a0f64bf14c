package com.renrolia.mobbscan.document.pdf417;

/**
 * How well each field of a barcode payload matches the same field read from the document, as
 * the text the result writes for it.
 */
public class Scores {

    /**
     * Subclasses add their own fields, while name and documentNumber here serve every payload
     * type.
     */
    private String name;
    private String documentNumber;

    public void setName(String name) {
        this.name = name;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }
}
