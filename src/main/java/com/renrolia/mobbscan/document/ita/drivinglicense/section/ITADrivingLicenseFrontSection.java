/*
 * Front-side section for Italian driving licenses that leaves the work to the EUR front section.
 * It passes the OCR engine, preprocessor and parser through to that section and only narrows
 * getDocument to ITADrivingLicense.
 */
package com.renrolia.mobbscan.document.ita.drivinglicense.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.eur.drivinglicense.section.EURDrivingLicenseFrontSection;
import com.renrolia.mobbscan.document.ita.drivinglicense.ITADrivingLicense;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

public class ITADrivingLicenseFrontSection extends EURDrivingLicenseFrontSection {
    static final Logger LOG = LoggerFactory.getLogger(EURDrivingLicenseFrontSection.class);

	public ITADrivingLicenseFrontSection(){
		super();
	}
	public ITADrivingLicenseFrontSection(OCREngine ocrEngine, Preprocessor pre_processor, Parser parser) {
		super(ocrEngine, pre_processor, parser);
	}

    @Override
    public ITADrivingLicense getDocument(IDDocument document) {
        // The cast throws ClassCastException when given a document of another type.
        return (ITADrivingLicense) document;
    }

}
