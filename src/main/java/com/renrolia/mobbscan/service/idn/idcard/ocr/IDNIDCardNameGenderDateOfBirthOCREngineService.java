/*
 * Supplies the OCR settings: each call returns a new OCRParameters built from 3, "dni", true and
 * "personal_number".
 */
package com.renrolia.mobbscan.service.idn.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class IDNIDCardNameGenderDateOfBirthOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(3, "dni", true, "personal_number");
    }
}
