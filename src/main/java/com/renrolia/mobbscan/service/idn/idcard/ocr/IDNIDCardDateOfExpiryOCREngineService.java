/*
 * Supplies the OCR settings: each call returns a new OCRParameters built from 3, "dni", true and
 * "slv_personal_number".
 */
package com.renrolia.mobbscan.service.idn.idcard.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class IDNIDCardDateOfExpiryOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(3, "dni", true, "slv_personal_number");
    }
}
