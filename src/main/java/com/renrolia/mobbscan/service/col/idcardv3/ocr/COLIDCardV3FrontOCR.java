/*
 * Returns a new OCRParameters per call; it shares the last argument "col_front_block" with
 * COLIDCardV3NameSurnameOCR, but the second argument differs.
 */
package com.renrolia.mobbscan.service.col.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class COLIDCardV3FrontOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "chl", false, "col_front_block");
    }
}
