/*
 * Supplies fixed OCR parameters for the document number, and differs from the date services only
 * in its last argument, letters_numbers.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3DocumentNumberOCREngineService extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"ocr-b",true, "letters_numbers");
    }
}
