/*
 * Configures this OCR pass by overriding getOCRParameters to build a new OCRParameters from 6,
 * "per", false and "letters" on every call.
 */
package com.renrolia.mobbscan.service.per.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class PERIDCardV1AdministrativeDivisionOCR extends OCREngineService {

    /**
     * Gets OCR parameters
     */
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "per", false,
                "letters");
    }
}
