/*
 * Overrides getOCRParameters to return a new OCRParameters built from null, "slvFront", true and
 * "slv_date" on every call.
 */
package com.renrolia.mobbscan.service.slv.idcardca4.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardCA4DateOfBirthOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
