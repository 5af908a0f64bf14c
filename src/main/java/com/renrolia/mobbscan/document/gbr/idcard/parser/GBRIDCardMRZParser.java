package com.renrolia.mobbscan.document.gbr.idcard.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD1Parser;

/**
 * TD1 MRZ parser for the UK ID card; document numbers may hold letters, and the optional data and
 * line 3 are ignored.
 */
public class GBRIDCardMRZParser extends IDDocumentMRZTD1Parser {
    /**
     * Stored for callers; the overrides shown here never use it.
     */
    private NameSurnameCorrector nameSurnameCorrector;

    // Constructor
    public GBRIDCardMRZParser() {
        super();
    }

    public GBRIDCardMRZParser(NameSurnameCorrector nameSurnameCorrector) {
        super();
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    // Getters / Setters
    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected boolean isDocumentNumberNumeric() {
        // Returning false keeps letters in the document number instead of forcing digits.
        return false;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper idDocument, String properLine) {
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper idDocument, String properLine) {
    }

    @Override
    protected void parseLine3(IDDocumentHelper idDocument, String properLine) {
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper idDocument, String countryType,
            StringBuffer stringBuffer) {
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper idDocument, String countryType,
            StringBuffer stringBuffer) {
    }
}
