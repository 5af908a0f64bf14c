/*
 * Supplies the OCR settings for this engine: each call builds a new OCRParameters from null,
 * "dni", true and "letters_numbers".
 */
package com.renrolia.mobbscan.service.mex.idcardde.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class MEXIDCardDECURPOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null, "dni", true, "letters_numbers");
    }
}
