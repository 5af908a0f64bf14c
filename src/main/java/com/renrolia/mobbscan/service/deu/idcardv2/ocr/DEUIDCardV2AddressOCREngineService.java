package com.renrolia.mobbscan.service.deu.idcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the DEU_V2 address OCR engine
 */
public class DEUIDCardV2AddressOCREngineService extends OCREngineService {
    public DEUIDCardV2AddressOCREngineService() {
        super();
    }

    /**
     * Obtain the OCR text recognition parameters for the DEU_V2 address
     *
     * @return the OCR text recognition parameters for the DEU_V2 address
     */
    @Override
    public OCRParameters getOCRParameters() {
        // Same values as the DEU_AF address engine, so changing one leaves the other as it is.
        return new OCRParameters(null, "spa", true, "address");
    }
}
