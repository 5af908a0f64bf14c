/*
 * Supplies fixed OCR parameters for the date-of-birth field by overriding getOCRParameters, and
 * its values match the date-of-expiry service exactly.
 */
package com.renrolia.mobbscan.service.esp.idcardv3.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardV3DateOfBirthOCREngineService extends OCREngineService{

    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,"ocr-b",true, "numbers");
    }
}
