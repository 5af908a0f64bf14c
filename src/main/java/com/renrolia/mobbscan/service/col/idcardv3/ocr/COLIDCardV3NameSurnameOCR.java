/*
 * Returns a new OCRParameters per call, identical to COLIDCardV3FrontOCR's except the second
 * argument: "col" instead of "chl".
 */
package com.renrolia.mobbscan.service.col.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class COLIDCardV3NameSurnameOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "col", false, "col_front_block");
    }
}
