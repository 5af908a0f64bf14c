/*
 * Supplies the OCR settings: each call returns a new OCRParameters with a null first value, "mrz",
 * true and "mrz".
 */
package com.renrolia.mobbscan.service.iddocumentmrz.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class IDDocumentMRZOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "mrz", true, "mrz");
    }
}
