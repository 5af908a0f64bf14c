/*
 * Overrides getOCRParameters to build an OCRParameters of 12, "slvFrontNameSurname", true and
 * "letters" on each call; the profession engine shares its first three values.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1NameSurnameOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(12, "slvFrontNameSurname", true,"letters");
    }
    
}
