/*
 * Extracts the document number of a MYSIDCard as a text section. The parser turns raw OCR data
 * into lines, and the section is complete once the helper reports a non-null, non-empty document
 * number. It does not override configurePreprocessor, so preprocessing is left to the base class.
 */
package com.renrolia.mobbscan.document.mys.idcard.section;

import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentTextSection;
import com.renrolia.mobbscan.document.mys.MYSIDCard;
import com.renrolia.mobbscan.ocr.OCREngine;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.preprocessor.Preprocessor;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;

import java.util.List;

public class MYSIDCardDocumentNumberSection extends IDDocumentTextSection {

    static final Logger LOG = LoggerFactory.getLogger(MYSIDCardDocumentNumberSection.class);

    public MYSIDCardDocumentNumberSection() {
    }

    public MYSIDCardDocumentNumberSection(final OCREngine ocrEngine, final Preprocessor preprocessor, final Parser parser) {
        super(ocrEngine, preprocessor, parser);
    }

    public MYSIDCard getDocument(final IDDocument document) {
        // The cast is unchecked and throws ClassCastException for any other IDDocument type.
        return (MYSIDCard) document;
    }

    @Override
    public List<String> parse(final DocumentRawData data) {
        return getParser().getLines(data);
    }

    @Override
    public boolean isSectionComplete(IDDocumentHelper document, int numTries) {
        // numTries plays no part here, so a missing number keeps the section incomplete on every
        // try.
        return document.getDocumentNumber() != null && !document.getDocumentNumber().isEmpty();
    }
}
