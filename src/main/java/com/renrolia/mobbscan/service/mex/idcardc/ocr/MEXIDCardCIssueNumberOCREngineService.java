/*
 * Supplies the OCR settings for this engine: each call builds a new OCRParameters from null,
 * "dni", true and "numbers".
 */
package com.renrolia.mobbscan.service.mex.idcardc.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class MEXIDCardCIssueNumberOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "dni", true, "numbers");
    }
}
