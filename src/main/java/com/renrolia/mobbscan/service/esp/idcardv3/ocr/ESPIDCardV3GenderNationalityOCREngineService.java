/*
 * Supplies fixed OCR parameters for gender and nationality, matching the name service except that
 * its third argument is false.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3GenderNationalityOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6, "dni",false,"letters");
    }
}
