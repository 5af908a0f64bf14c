/*
 * Hooks a TD2 MRZ into the shared TD2 parsing with every optional-data and line-3 hook left empty.
 * Parsing therefore stores no optional data or third-line values in the helper, and composing
 * appends nothing to the buffer. The name/surname corrector is only held for injection through its
 * getter and setter.
 */
package com.renrolia.mobbscan.document.td2.parser;

import com.renrolia.mobbscan.corrector.NameSurnameCorrector;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentMRZTD2Parser;

/**
 * Parser that decodes the MRZ of the TD2 document
 *
 */
public class TD2IDCardMRZParser extends IDDocumentMRZTD2Parser {

    private NameSurnameCorrector nameSurnameCorrector;

    public NameSurnameCorrector getNameSurnameCorrector() {
        return nameSurnameCorrector;
    }

    public void setNameSurnameCorrector(NameSurnameCorrector nameSurnameCorrector) {
        this.nameSurnameCorrector = nameSurnameCorrector;
    }

    @Override
    protected void parseOptionalDataElementsInLine1(IDDocumentHelper helper, String line1) {
    }

    @Override
    protected void composeOptionalDataElementsInLine1(IDDocumentHelper helper, String line1, StringBuffer mrzData) {
    }

    @Override
    protected void parseOptionalDataElementsInLine2(IDDocumentHelper helper, String line2) {
    }

    @Override
    protected void composeOptionalDataElementsInLine2(IDDocumentHelper helper, String line2, StringBuffer mrzData) {
    }

    /**
     * A TD2 MRZ has two lines, so there is no third line to read.
     */
    @Override
    protected void parseLine3(IDDocumentHelper helper, String line3) {
    }
}
