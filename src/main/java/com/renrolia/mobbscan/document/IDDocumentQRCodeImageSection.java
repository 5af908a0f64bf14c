/*
 * Crops the QR code area out of the detected document image and stores the crop on the raw data.
 * It then feeds the parsed lines into the document through the section's parser.
 */
package com.renrolia.mobbscan.document;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Rect;

import java.util.List;

public class IDDocumentQRCodeImageSection extends IDDocumentImageSection {

	@Override
	public void scan(IDDocument idDocument, DocumentRawData documentRawData, MobbScanImageBuilder mobbScanImageBuilder) {
		// cropQRCodeSection returns the same raw-data object it received, so parse reads the QR
		// crop that was just stored on it.
		DocumentRawData documentRawDataCropedSection = cropQRCodeSection(documentRawData, mobbScanImageBuilder);
		List<String> result = parse(documentRawDataCropedSection);
		correct(idDocument, result, 0);
	}

	private DocumentRawData cropQRCodeSection(DocumentRawData documentRawData,
			MobbScanImageBuilder mobbScanImageBuilder) {
		// The raw data must be an IDDocumentRawData, or this cast throws ClassCastException.
		IDDocumentRawData idDocumentRawData = (IDDocumentRawData) documentRawData;
		MobbScanImage detectedCard = idDocumentRawData.getDetectedDocumentImage();
		Rect cropArea = new Rect(getLeft(), getTop(), getWidth(), getHeight());
		MobbScanImage qrCodeImageSection = mobbScanImageBuilder.createMobbScanImage(getFieldName());
		openCVUtils.getCrop().cropImage(detectedCard, qrCodeImageSection, cropArea);
		((IDDocumentRawData) documentRawData).setQrCodeImage(qrCodeImageSection);
		return idDocumentRawData;
	}

	@Override
	public boolean correct(IDDocument idDocument, List<String> result, int iteration) {
		boolean accept = false;
		// Null or empty parse output leaves the document untouched and returns false; any
		// non-empty list is handed to the parser whole.
		if (null != result && result.size() > 0) {
			getParser().parse(result, idDocument);
			accept = true;
		}
		return accept;
	}

	@Override
	public String getFieldName() {
		return MobbScanImageType.QRCode.toString();
	}

}
