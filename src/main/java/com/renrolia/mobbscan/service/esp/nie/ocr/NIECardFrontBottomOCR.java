/*
 * Supplies fixed OCR parameters for the NIE front-bottom section, identical to the document-number
 * and front-middle values.
 */
package com.renrolia.mobbscan.service.esp.nie.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NIECardFrontBottomOCR extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"nieFrontBlock",true, "nieFrontBlock");
    }
}
