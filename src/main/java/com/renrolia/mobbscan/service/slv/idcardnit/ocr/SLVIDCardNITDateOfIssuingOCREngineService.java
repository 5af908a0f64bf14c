/*
 * Overrides getOCRParameters to return a new OCRParameters of null, "slvFront", true and
 * "slv_date" on every call, the same values the date engines use.
 */
package com.renrolia.mobbscan.service.slv.idcardnit.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardNITDateOfIssuingOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
