/*
 * Returns a new OCRParameters of null, "slvFront", true and "slv_date" on each call, with values
 * exactly matching the V1 date-of-birth engine's.
 */
package com.renrolia.mobbscan.service.slv.idcardv1.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardV1DateOfExpiryOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
