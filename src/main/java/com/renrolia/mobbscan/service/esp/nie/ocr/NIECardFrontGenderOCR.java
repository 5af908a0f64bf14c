/*
 * Supplies fixed OCR parameters for the NIE gender field using the nie and nie_gender options.
 */
package com.renrolia.mobbscan.service.esp.nie.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NIECardFrontGenderOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"nie",true, "nie_gender");
    }
}
