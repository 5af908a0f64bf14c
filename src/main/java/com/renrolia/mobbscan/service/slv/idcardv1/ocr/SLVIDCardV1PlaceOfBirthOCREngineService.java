/*
 * Overrides getOCRParameters to build a new OCRParameters of null, "slv", true and "letters" per
 * call, using "slv" rather than the "slvFront" key.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1PlaceOfBirthOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slv", true, "letters");
    }
}
