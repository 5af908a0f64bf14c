package com.renrolia.mobbscan.service.cri.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the CRI document OCR engine
 */
public class CRIIDCardNameSurnameOCREngine extends OCREngineService {

    /**
     * Obtain the OCR text recognition parameters for the CRI document
     *
     * @return the OCR text recognition parameters for the CRI document
     */
    @Override
    public OCRParameters getOCRParameters() {
        // Same parameters as the back engine; a change to one does not carry over to the other.
        return new OCRParameters(null, "slv", true, "letters");
    }
}
