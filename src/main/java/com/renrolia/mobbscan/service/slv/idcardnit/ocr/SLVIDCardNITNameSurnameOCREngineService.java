/*
 * Overrides getOCRParameters to build a new OCRParameters of 12, "slvFrontNameSurname", true and
 * "letters" per call, matching the V1 and CA4 name-surname engines.
 */
package com.renrolia.mobbscan.service.slv.idcardnit.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardNITNameSurnameOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(12, "slvFrontNameSurname", true,"letters");
    }
    
}
