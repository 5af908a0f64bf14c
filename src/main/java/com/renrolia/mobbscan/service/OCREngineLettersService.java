/*
 * Runs OCR with the "letters" setting on a document's preprocessed image, optionally with per-line
 * locations. scan takes the preprocessed image from the raw data and performs OCR through the
 * inherited OCR service. It stores the result back on that same raw-data object, and the
 * IDDocument argument is not read.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.ocr.OCREngineService;
import com.renrolia.mobbscan.ocr.OCRParameters;
import com.renrolia.mobbscan.tools.DocumentRawData;

import java.util.Map;

public class OCREngineLettersService extends OCREngineService {
	
	public OCREngineLettersService() {
		super();
	}
		
	@Override
	public OCRParameters getOCRParameters() {
		return new OCRParameters(null,"dni",true,"letters");
	}


	public OCRParameters getOCRParameters(Map<String,int[]> linesLocations) {
		return new OCRParameters(null,"dni",true,"letters",linesLocations);
	}

	public void scan(DocumentRawData documentRawData, IDDocument document, Map<String,int[]> linesLocations, MobbScanImageBuilder imageBuilder) {
		// The cast throws ClassCastException when documentRawData is any DocumentRawData other
		// than an IDDocumentRawData.
		IDDocumentRawData idDoccumentRawData = (IDDocumentRawData)documentRawData;
		MobbScanImage iDDocPreprocessedImage = idDoccumentRawData.getPreprocessedImage();
		
		
		OCRParameters ocrParams = getOCRParameters(linesLocations);
		idDoccumentRawData.setOcrResult(this.getOCRService().performOCR(iDDocPreprocessedImage, ocrParams, imageBuilder));
	}

}
