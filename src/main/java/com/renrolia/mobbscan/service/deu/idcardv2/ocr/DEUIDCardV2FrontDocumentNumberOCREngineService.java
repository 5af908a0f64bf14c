package com.renrolia.mobbscan.service.deu.idcardv2.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * Class to obtain the processing parameters for the DEU_V2 document front OCR engine
 */
public class DEUIDCardV2FrontDocumentNumberOCREngineService extends OCREngineService{
    public DEUIDCardV2FrontDocumentNumberOCREngineService() {
        super();
    }

    /**
     * Obtain the OCR text recognition parameters for the DEU_V2 document front
     *
     * @return the OCR text recognition parameters for the DEU_V2 document front
     */
    @Override
    public OCRParameters getOCRParameters() {
        // The document number is read with the "address" profile, the same parameters as the
        // address engine.
        return new OCRParameters( null, "spa", true, "address");
    }
}
