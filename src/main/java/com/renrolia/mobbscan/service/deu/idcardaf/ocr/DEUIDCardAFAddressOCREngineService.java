package com.renrolia.mobbscan.service.deu.idcardaf.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the DEU_AF address OCR engine
 */
public class DEUIDCardAFAddressOCREngineService extends OCREngineService {
    public DEUIDCardAFAddressOCREngineService() {
        super();
    }

    /**
     * Obtain the OCR text recognition parameters for the DEU_AF address
     *
     * @return the OCR text recognition parameters for the DEU_AF address
     */
    @Override
    public OCRParameters getOCRParameters() {
        // Uses the "spa" language with the "address" profile, the same values as the DEU_V2
        // address engine.
        return new OCRParameters(null, "spa", true, "address");
    }
}
