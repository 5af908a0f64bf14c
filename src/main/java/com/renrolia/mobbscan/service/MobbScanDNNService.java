/*
 * Declares the neural-network steps of document processing. These are rotating an input image, and
 * detecting and segmenting an ID document with or without its MRZ areas. They also include
 * detection, classification and verification driven by request and result objects, plus batch
 * classification that takes an earlier detection batch. The file-based methods take the current
 * input file path and an image builder and may throw IOException; the request-based ones take a
 * request object and return a matching result object.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.pojos.request.ClassificationRequestDNN;
import com.renrolia.mobbscan.pojos.request.DetectionRequestDNN;
import com.renrolia.mobbscan.pojos.request.VerificationRequestDNN;
import com.renrolia.mobbscan.pojos.result.ResultClassificationDNN;
import com.renrolia.mobbscan.pojos.result.ResultDetectionDNN;
import com.renrolia.mobbscan.pojos.result.ResultVerificationDNN;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscandetector.DetectionResultBatch;

import java.io.IOException;

public interface MobbScanDNNService {

	void rotateInputImage(MobbScanImage inputImage);
	
	/**
	 * Performs the detection and segmentation of an ID Document and the MRZ areas, using DNN
	 */
	DetectionResultBatch detectMRZIDDocumentDNN(String currentInputFile, MobbScanImage iDDocPreprocessedImage, MobbScanImageBuilder imageBuilder) throws IOException;

	/**
	 * Performs the detection and segmentation of an ID Document, using DNN
	 */
	DetectionResultBatch detectIDDocumentDNN(String currentInputFile, String idDocumentFolderPath, DocumentRawData documentRawData, MobbScanImageBuilder imageBuilder) throws IOException;

	ResultDetectionDNN detectDocumentDNN(DetectionRequestDNN requestDNN);

	ResultClassificationDNN classifyDocumentDNN(ClassificationRequestDNN requestDNN);

	ResultVerificationDNN verifyIDDocumentDNN(VerificationRequestDNN requestDNN);
	
	public DetectionResultBatch classifyDocumentDNNBatch(String currentInputFile, MobbScanImage originalInputImage, DetectionResultBatch predetectionResult,
			MobbScanImageBuilder imageBuilder) throws IOException;
}
