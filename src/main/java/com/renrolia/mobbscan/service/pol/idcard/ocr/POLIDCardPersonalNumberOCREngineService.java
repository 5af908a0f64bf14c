/*
 * Configures this OCR pass by overriding getOCRParameters to build a new OCRParameters from null,
 * "spa", true and "address", the same values as the name pass.
 */
package com.renrolia.mobbscan.service.pol.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class POLIDCardPersonalNumberOCREngineService extends OCREngineService {

    /**
     * Gets OCR parameters
     */
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "spa", true, "address");
    }
}
