/*
 * Returns fixed OCR settings (4, "nie", true, "region"), building a new parameter object on every
 * call.
 */
package com.renrolia.mobbscan.service.esp.idcardrp.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardRPNameOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(4,
                "nie",
                true,
                "region");
    }
}
