package com.renrolia.mobbscan.service.cri.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the CRI document OCR engine
 */
public class CRIIDCardBackOCREngine extends OCREngineService {

    /**
     * Obtain the OCR text recognition parameters for the CRI document
     *
     * @return the OCR text recognition parameters for the CRI document
     */
    @Override
    public OCRParameters getOCRParameters() {
        // A new parameter object is built on every call; the first argument is passed as null and
        // the profile is "letters".
        return new OCRParameters(null, "slv", true, "letters");
    }
}
