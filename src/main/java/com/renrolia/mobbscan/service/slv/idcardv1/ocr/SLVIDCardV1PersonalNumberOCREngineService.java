/*
 * Overrides getOCRParameters to return a new OCRParameters with null, "slvFront", true and
 * "slv_personal_number", unlike the V1 NIT engine's 12 and "personal_number".
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1PersonalNumberOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true,"slv_personal_number");
    }
}
