/*
 * Supplies the OCR settings: each call returns a new OCRParameters built from 4, "gtm", true and
 * "region".
 */
package com.renrolia.mobbscan.service.gtm.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class GTMIDCardNameOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(4, "gtm", true, "region");
    }
}
