/*
 * Supplies the OCR settings: each call returns a new OCRParameters with a null first value,
 * "slvFront", true and "numbers".
 */
package com.renrolia.mobbscan.service.gtm.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class GTMIDCardPersonalNumberOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "numbers");
    }
}
