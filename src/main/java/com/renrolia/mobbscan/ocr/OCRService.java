/*
 * Performs OCR on a document image with the given parameters and returns the recognised text as a
 * list of strings.
 */
package com.renrolia.mobbscan.ocr;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;

import java.util.List;

public interface OCRService {
    List<String> performOCR(MobbScanImage docImage, OCRParameters params, MobbScanImageBuilder mobbScanImageBuilder);
}
