/*
 * Supplies OCR settings by overriding getOCRParameters, which builds a new OCRParameters on each
 * call from a null first argument, fixed strings and true.
 */
package com.renrolia.mobbscan.service.mex.passport.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class MEXPassportCURPOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slv", true, "letters_numbers");
    }
}
