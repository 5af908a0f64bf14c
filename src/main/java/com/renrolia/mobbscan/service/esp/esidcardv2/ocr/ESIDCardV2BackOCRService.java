/*
 * Overrides getOCRParameters to build a new OCRParameters on each call from fixed values: null,
 * "dni", true and "back_block".
 */
package com.renrolia.mobbscan.service.esp.esidcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESIDCardV2BackOCRService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,
                "dni",
                true,
                "back_block");
    }
}
