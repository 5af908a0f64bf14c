/*
 * Provides a base OCR engine that holds an OCRService and runs whole-document OCR. It sends the
 * preprocessed image, together with the parameters from the subclass's getOCRParameters(), to the
 * service, then stores the returned lines as the raw data's OCR result. The per-section scan does
 * nothing here, so subclasses that need it must override it.
 */
package com.renrolia.mobbscan.ocr;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.document.IDDocumentSection;
import com.renrolia.mobbscan.tools.DocumentRawData;

public abstract class OCREngineService implements OCREngine {

    /**
     * Calamari subclass keeps its own OCRService field; its setter sets this one too.
     */
    private OCRService ocrService;

    @Override
    public void scan(DocumentRawData documentRawData, IDDocument doc, MobbScanImageBuilder mobbScanImageBuilder){
        // Throws ClassCastException if the raw data is not an IDDocumentRawData.
        IDDocumentRawData rawData = (IDDocumentRawData) documentRawData;
        MobbScanImage preprocessedImage = rawData.getPreprocessedImage();
        // Requires setOCRService to have been called first. The service's list is stored exactly
        // as returned.
        rawData.setOcrResult(ocrService.performOCR(preprocessedImage, getOCRParameters(), mobbScanImageBuilder));
    }

    @Override
    public void scan(DocumentRawData documentRawData, IDDocument doc, IDDocumentSection section, MobbScanImageBuilder mobbScanImageBuilder){
        // Only will be used by subclasses that need this method
    }

    @Override
    public OCRService getOCRService(){
        return ocrService;
    }

    public void setOCRService(OCRService ocrService) {
        this.ocrService = ocrService;
    }

}
