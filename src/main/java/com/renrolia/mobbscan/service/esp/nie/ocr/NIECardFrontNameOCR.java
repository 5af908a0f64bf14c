/*
 * Supplies fixed OCR parameters for the NIE name using nie with the letters option.
 */
package com.renrolia.mobbscan.service.esp.nie.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NIECardFrontNameOCR extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"nie",true, "letters");
    }
}
