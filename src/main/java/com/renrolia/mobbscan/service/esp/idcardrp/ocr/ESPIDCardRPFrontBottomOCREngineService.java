/*
 * Returns fixed OCR settings (null, "nieFrontBlock", true, "nieFrontBlock") with the same values
 * as the document-number engine service.
 */
package com.renrolia.mobbscan.service.esp.idcardrp.ocr;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class ESPIDCardRPFrontBottomOCREngineService extends OCREngineService {
    @Override
    public OCRParameters getOCRParameters() {
        return new OCRParameters(null,
                "nieFrontBlock",
                true,
                "nieFrontBlock");
    }
}
