package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;

/**
 * The OCR Engine MRZ service implementation
 */
public class OCREngineMRZService extends OCREngineService{
	
	/**
	 * @return OCR parameters to use during the recognition
	 */
	@Override
	public OCRParameters getOCRParameters () {
		// Differs from the numbers service only in the last argument, "mrz"; the first three
		// arguments match.
		return new OCRParameters(null, "dni", true, "mrz");
	}

}
