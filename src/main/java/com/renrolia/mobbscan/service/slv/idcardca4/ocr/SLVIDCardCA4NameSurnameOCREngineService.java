/*
 * Overrides getOCRParameters with a new OCRParameters per call from 12, "slvFrontNameSurname",
 * true and "letters", unlike the CA4 date engines' null first value.
 */
package com.renrolia.mobbscan.service.slv.idcardca4.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardCA4NameSurnameOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(12, "slvFrontNameSurname", true, "letters");
    }
}
