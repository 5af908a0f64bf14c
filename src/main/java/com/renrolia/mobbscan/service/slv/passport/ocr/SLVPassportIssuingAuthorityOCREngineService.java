/*
 * Overrides getOCRParameters with a new OCRParameters per call of null, "slv", true and "letters",
 * the same values as the passport place-of-birth engine.
 */
package com.renrolia.mobbscan.service.slv.passport.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVPassportIssuingAuthorityOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slv", true, "letters");
    }
}
