/*
 * Takes document lines from a QR code: getLines decodes the QR image of the raw data with the
 * decoder set through setQrCodeDecoder and splits the decoded text into lines, while parse is left
 * to subclasses.
 */
package com.renrolia.mobbscan.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.QRCodeDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class QRCodeParser extends Parser {
	
	static final Logger LOG = LoggerFactory.getLogger(QRCodeParser.class);
	
	protected QRCodeDecoder qrCodeDecoder;
	
	/**
	 * Set the QR Code decoder
	 */
	public void setQrCodeDecoder(QRCodeDecoder qrCodeDecoder) {
		this.qrCodeDecoder = qrCodeDecoder;
	}
	
	/**
	 * Gets the list of raw lines from raw data
	 */
	public List<String> getLines(DocumentRawData documentRawData) {
		
		List<String> lines = new ArrayList<>();
		
		// Without a decoder, or when decoding returns null, the result is an empty list; with a
		// decoder the raw data must be an IDDocumentRawData or the cast throws.
		if (qrCodeDecoder != null) {
			IDDocumentRawData idDocumentRawData = (IDDocumentRawData)documentRawData;
			MobbScanImage qrCodeImage = idDocumentRawData.getQrCodeImage();
			String result = qrCodeDecoder.decode(qrCodeImage);
			if (result != null) {
				LOG.debug("QR code decoded");
				// Splits on \n or \r\n; Arrays.asList gives a fixed-size list, so callers cannot
				// add or remove lines in it.
				lines =  Arrays.asList(result.split("\\r?\\n"));
			} else {
				LOG.warn("Could not detect QR code");
			}
		}
		
		return lines;
	}
}
