/*
 * Front-side section for the PRT licence that reuses EURDrivingLicenseFrontSection and narrows
 * getDocument to PRTDrivingLicense.
 */
package com.renrolia.mobbscan.document.prt.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.eur.drivinglicense.section.EURDrivingLicenseFrontSection;
import com.renrolia.mobbscan.document.prt.drivinglicense.PRTDrivingLicense;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

/**
 * @exclude
 */
public class PRTDrivingLicenseFrontSection extends EURDrivingLicenseFrontSection {
    /**
     * The logger is created with the parent class, so its entries carry
     * EURDrivingLicenseFrontSection's name.
     */
    static final Logger LOG = LoggerFactory.getLogger(EURDrivingLicenseFrontSection.class);


    public PRTDrivingLicenseFrontSection() {
    }

    /**
     * Hands the OCR engine, preprocessor and parser straight to the parent; the no-argument form
     * passes none.
     */
    public PRTDrivingLicenseFrontSection(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    /**
     * Cast only; other document types throw ClassCastException.
     */
    @Override
    public PRTDrivingLicense getDocument(IDDocument document) {
        return (PRTDrivingLicense) document;
    }
}
