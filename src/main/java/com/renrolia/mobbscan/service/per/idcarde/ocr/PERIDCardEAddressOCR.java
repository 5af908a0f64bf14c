/*
 * Configures the address OCR pass by overriding getOCRParameters to build a new OCRParameters from
 * null, "per", true and "address" on every call.
 */
package com.renrolia.mobbscan.service.per.idcarde.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class PERIDCardEAddressOCR extends OCREngineService {

    /**
     * Gets OCR parameters
     */
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "per", true,
                "address");
    }
}
