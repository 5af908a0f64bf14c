/*
 * Builds a new OCRParameters per call; its first argument, 7, differs from every other reader's 6
 * or null here.
 */
package com.renrolia.mobbscan.service.chl.idcarde.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class CHLIDCardEPersonalNumberOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(7, "nie", false, "chl_run");
    }
}
