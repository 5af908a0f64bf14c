/*
 * Builds a new OCRParameters per call, sharing the "letters" last argument with the name reader
 * but not the rest.
 */
package com.renrolia.mobbscan.service.chl.idcarde.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class CHLIDCardEGenderOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "nie", false, "letters");
    }
}
