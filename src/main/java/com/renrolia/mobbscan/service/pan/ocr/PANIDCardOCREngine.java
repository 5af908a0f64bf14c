/*
 * Overrides getOCRParameters to build a new OCRParameters on each call from null, a fixed string,
 * true and another fixed string.
 */
package com.renrolia.mobbscan.service.pan.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class PANIDCardOCREngine extends OCREngineService {

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "gtm", true, "address");
    }
}
