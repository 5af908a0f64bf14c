/*
 * Supplies the OCR settings: each call returns a new OCRParameters with a null first value,
 * "roboto", true and "numbers_driving_license".
 */
package com.renrolia.mobbscan.service.eur.drivinglicense.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class EURDrivingLicenseBackOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "roboto", true, "numbers_driving_license");
    }
}
