/*
 * Supplies fixed OCR settings that match the back service except for the last value, "region"
 * instead of "back_block".
 */
package com.renrolia.mobbscan.service.esp.esidcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESIDCardV2RegionOCRService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,
                "dni",
                true,
                "region");
    }
}
