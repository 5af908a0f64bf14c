/*
 * Supplies fixed OCR settings (6, "dni", true, "front_block"), identical to those of
 * ESIDCardV2FrontOCRService, with a fresh object on each call.
 */
package com.renrolia.mobbscan.service.esp.esidcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESIDCardV2FrontIDNumberOCRService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6,
                "dni",
                true,
                "front_block");
    }
}
