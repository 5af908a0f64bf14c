/*
 * Returns a new OCRParameters per call, passing null first and true third, the same shape as
 * CHLIDCardENameSurnameOCR.
 */
package com.renrolia.mobbscan.service.col.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class COLIDCardV3DateOfBirthOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "chl", true, "col_date");
    }
}
