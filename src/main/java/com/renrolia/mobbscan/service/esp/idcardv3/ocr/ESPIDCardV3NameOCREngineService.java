/*
 * Supplies fixed OCR parameters for the name field, sharing 6, dni and letters with the
 * gender-nationality service.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3NameOCREngineService extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(6,"dni",true, "letters");
    }
}
