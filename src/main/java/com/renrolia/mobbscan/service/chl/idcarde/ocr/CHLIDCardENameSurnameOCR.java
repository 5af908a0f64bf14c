/*
 * Builds a new OCRParameters per call; unlike the gender reader, it passes null first and true
 * third.
 */
package com.renrolia.mobbscan.service.chl.idcarde.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class CHLIDCardENameSurnameOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "chl", true, "letters");
    }
}
