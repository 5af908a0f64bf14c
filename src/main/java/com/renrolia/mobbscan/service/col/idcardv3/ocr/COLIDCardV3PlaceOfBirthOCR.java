/*
 * Returns a new OCRParameters per call; only the last argument, "col_place", differs from
 * COLIDCardV3GenderOCR's.
 */
package com.renrolia.mobbscan.service.col.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class COLIDCardV3PlaceOfBirthOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "nie", false, "col_place");
    }
}
