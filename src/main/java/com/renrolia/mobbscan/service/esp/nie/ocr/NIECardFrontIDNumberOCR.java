/*
 * Supplies fixed OCR parameters for the NIE front ID number using nie with the personal_number
 * option.
 */
package com.renrolia.mobbscan.service.esp.nie.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NIECardFrontIDNumberOCR extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"nie",true, "personal_number");
    }
}
