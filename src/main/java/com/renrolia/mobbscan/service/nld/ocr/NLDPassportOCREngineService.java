/*
 * Overrides getOCRParameters to return a new OCRParameters on each call. Its first argument is
 * boxed explicitly, which gives the same Integer that autoboxing 3 would give.
 */
package com.renrolia.mobbscan.service.nld.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NLDPassportOCREngineService extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(Integer.valueOf(3), "dni", true, "letters");
    }
}
