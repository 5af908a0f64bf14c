package com.renrolia.mobbscan.service.deu.idcardaf.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the DEU_AF name OCR engine
 */
public class DEUIDCardAFNameOCREngineService extends OCREngineService {

    public DEUIDCardAFNameOCREngineService() {
        super();
    }

    /**
     * Obtain the OCR text recognition parameters for the DEU_AF name
     *
     * @return the OCR text recognition parameters for the DEU_AF name
     */
    @Override
    public OCRParameters getOCRParameters() {
        // Unlike the other DEU engines, this one uses the "chl" language, with the "region"
        // profile.
        return new OCRParameters(null, "chl", true, "region");
    }
}
