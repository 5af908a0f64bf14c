/*
 * Gives the inherited OCR engine fixed parameters that use the "letters_numbers" setting rather
 * than "letters".
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

public class OCREngineLettersNumbersService extends OCREngineService {
		
	@Override
	public OCRParameters getOCRParameters() {
		return new OCRParameters(null, "dni", true, "letters_numbers");
	}
	

}
