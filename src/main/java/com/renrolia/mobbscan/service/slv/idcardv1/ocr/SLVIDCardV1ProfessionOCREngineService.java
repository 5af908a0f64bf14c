/*
 * Overrides getOCRParameters with a new OCRParameters per call: 12, "slvFrontNameSurname", true
 * and "col_place", sharing the V1 name-surname engine's first three values.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1ProfessionOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(12, "slvFrontNameSurname", true, "col_place");
    }
}
