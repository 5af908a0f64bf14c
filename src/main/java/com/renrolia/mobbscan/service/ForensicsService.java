/*
 * Declares the forensic checks run on scanned document images. These cover validating a document
 * from the results of two sides, saving a forensics result for one image, loading an image fraud
 * analysis from a JSON file, and checking an image's source and PNG format from its raw bytes.
 */
package com.renrolia.mobbscan.service;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.metadata.ImageFraudAnalysis;
import com.renrolia.mobbscan.pojos.result.ForensicsResult;
import com.renrolia.mobbscan.pojos.result.ScanResult;

public interface ForensicsService {

	void checkDocumentValidity(String documentCode, ScanResult sideWithCardEdge, ForensicsResult recoveredSideData,
			ForensicsResult sideWithCardEdgeData, String processFolder);

	ForensicsResult saveForensicsResult(String filePath, String imageExtension, MobbScanDocumentSide recoveredSide,
			MobbScanImage photo, MobbScanImageBuilder builder, byte[] dataBuffer, String fileName, String documentCode,
			String imageId, String processFolder);

	ImageFraudAnalysis getImageAnalysisFromJsonFile(String analysisFilePath);

	int checkImageSource(byte[] data, int flags);

	boolean checkPNGImage(byte[] data);

}
