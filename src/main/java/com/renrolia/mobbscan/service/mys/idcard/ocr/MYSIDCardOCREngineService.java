/*
 * Overrides getOCRParameters to return a fresh OCRParameters on each call, built from 3, a fixed
 * string, true and a second fixed string.
 */
package com.renrolia.mobbscan.service.mys.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class MYSIDCardOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(3, "dni", true, "numbers_driving_license");
    }
}
