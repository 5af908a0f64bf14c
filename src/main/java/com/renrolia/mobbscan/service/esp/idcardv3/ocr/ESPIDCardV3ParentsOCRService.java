/*
 * Supplies fixed OCR parameters for the parents field by passing null, dni, true and the parents
 * option.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3ParentsOCRService extends OCREngineService{

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"dni",true, "parents");
    }
}
