/*
 * Supplies the OCR settings: each call returns a new OCRParameters built from 3, "dni", true and
 * "numbers_driving_license".
 */
package com.renrolia.mobbscan.service.eur.drivinglicense.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class EURDrivingLicenseOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(3, "dni", true, "numbers_driving_license");
    }
}
