/*
 * Supplies fixed OCR parameters for the personal number using the mrz and front_block options, not
 * the dni ones.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3PersonalNumberOCRService extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"mrz",true, "front_block");
    }
}
