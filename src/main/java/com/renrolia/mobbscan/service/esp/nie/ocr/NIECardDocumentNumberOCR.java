/*
 * Supplies fixed OCR parameters for the NIE document number, and its values are the same as the
 * front-bottom and front-middle services.
 */
package com.renrolia.mobbscan.service.esp.nie.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class NIECardDocumentNumberOCR extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"nieFrontBlock",true, "nieFrontBlock");
    }
}
