/*
 * Overrides getOCRParameters to return a new OCRParameters of null, "slvFront", true and
 * "slv_date" per call, matching the identity-card date engines.
 */
package com.renrolia.mobbscan.service.slv.passport.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVPassportDateOfIssuingOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
