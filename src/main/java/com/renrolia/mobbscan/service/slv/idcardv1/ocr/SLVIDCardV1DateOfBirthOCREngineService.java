/*
 * Overrides getOCRParameters so each call yields a new OCRParameters holding null, "slvFront",
 * true and "slv_date", just as the V1 date-of-expiry engine does.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1DateOfBirthOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
