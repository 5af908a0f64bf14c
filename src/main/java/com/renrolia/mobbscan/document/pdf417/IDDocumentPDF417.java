package com.renrolia.mobbscan.document.pdf417;

/**
 * The fields that the barcode (PDF417) payload of every document carries. Each document type
 * extends it with its own fields and its own {@link Scores}.
 */
public abstract class IDDocumentPDF417 {

    private String documentNumber;
    private String name;

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each subclass narrows this to its own Scores subtype. The value is null until that
     * subclass's setScores runs.
     */
    public abstract Scores getScores();
}
