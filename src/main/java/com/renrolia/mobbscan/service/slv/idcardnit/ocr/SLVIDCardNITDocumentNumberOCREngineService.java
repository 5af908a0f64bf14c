/*
 * Overrides getOCRParameters with a new OCRParameters per call: null, "slvFront", true and
 * "slv_personal_number", the same values the V1 personal-number engine uses.
 */
package com.renrolia.mobbscan.service.slv.idcardnit.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardNITDocumentNumberOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true,"slv_personal_number");
    }
    
}
