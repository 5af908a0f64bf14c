/*
 * Sets the contract for OCR engines: they supply their parameters and service and scan raw
 * document data. One scan overload covers the whole document and the other covers a single
 * section.
 */
package com.renrolia.mobbscan.ocr;

import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.tools.DocumentRawData;

public interface OCREngine {

    OCRParameters getOCRParameters();

    OCRService getOCRService();

    void scan(DocumentRawData documentRawData, IDDocument doc, MobbScanImageBuilder mobbScanImageBuilder);

    /**
     * The per-section overload writes results for one section only.
     */
    void scan(DocumentRawData documentRawData, IDDocument doc, IDDocumentSection section, MobbScanImageBuilder mobbScanImageBuilder);
}
