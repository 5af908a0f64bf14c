package com.renrolia.mobbscan.service.deu.idcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the DEU_V2 name OCR engine
 */
public class DEUIDCardV2NameOCREngineService extends OCREngineService {

    public DEUIDCardV2NameOCREngineService() {
        super();
    }

    /**
     * Obtain the OCR text recognition parameters for the DEU_V2 name
     *
     * @return the OCR text recognition parameters for the DEU_V2 name
     */
    @Override
    public OCRParameters getOCRParameters() {
        // Same "region" profile as the DEU_AF name engine, but with the "spa" language instead of
        // "chl".
        return new OCRParameters(null, "spa", true, "region");
    }
}
