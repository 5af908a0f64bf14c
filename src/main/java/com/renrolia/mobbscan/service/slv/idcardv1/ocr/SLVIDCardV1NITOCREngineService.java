/*
 * Overrides getOCRParameters with a new OCRParameters per call: 12, "slvFront", true and
 * "personal_number", unlike the "slv_personal_number" value the other number engines use.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1NITOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(12, "slvFront", true,"personal_number");
    }
    
}
