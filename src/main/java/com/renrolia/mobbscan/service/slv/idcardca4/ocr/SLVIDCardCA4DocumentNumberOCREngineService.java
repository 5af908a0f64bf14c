/*
 * Overrides getOCRParameters to build a new OCRParameters on each call, pairing a null first
 * argument, "slvFront" and true with "numbers".
 */
package com.renrolia.mobbscan.service.slv.idcardca4.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class SLVIDCardCA4DocumentNumberOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "slvFront", true, "numbers");
    }
}
