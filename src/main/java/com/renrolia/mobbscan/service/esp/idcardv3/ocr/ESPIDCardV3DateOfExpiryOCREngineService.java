/*
 * Supplies fixed OCR parameters for the date-of-expiry field, and its values are identical to the
 * date-of-birth service.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3DateOfExpiryOCREngineService extends OCREngineService{
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"ocr-b",true, "numbers");
    }
}
