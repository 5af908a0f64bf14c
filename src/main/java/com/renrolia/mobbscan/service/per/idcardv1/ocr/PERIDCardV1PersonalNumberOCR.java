/*
 * Configures this OCR pass by overriding getOCRParameters to build a new OCRParameters from 7,
 * "per", false and "per_cui_character" on every call.
 */
package com.renrolia.mobbscan.service.per.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class PERIDCardV1PersonalNumberOCR extends OCREngineService {

    /**
     * Gets OCR parameters
     */
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(7, "per", false,
                "per_cui_character");
    }
}
