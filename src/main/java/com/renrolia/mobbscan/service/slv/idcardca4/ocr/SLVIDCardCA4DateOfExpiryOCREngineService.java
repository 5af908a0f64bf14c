/*
 * Returns the same OCR settings as the CA4 date-of-birth engine: null, "slvFront", true and
 * "slv_date", newly built on each call.
 */
package com.renrolia.mobbscan.service.slv.idcardca4.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardCA4DateOfExpiryOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "slv_date");
    }
}
