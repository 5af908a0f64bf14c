package com.renrolia.mobbscan.document.td1.section;

import com.renrolia.mobbscan.document.IDDocumentMRZSection;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;

/**
 * TD1 MRZ section read with Calamari: the section scan hands it to the Calamari engine without
 * cropping, and each prediction is parsed until the MRZ is valid.
 */
public class TD1IDCardMRZSectionCalamari extends IDDocumentMRZSection {

    public TD1IDCardMRZSectionCalamari() {
        super();
    }

    public TD1IDCardMRZSectionCalamari(OCREngine ocrEngine, Preprocessor preprocessor, Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }
}
