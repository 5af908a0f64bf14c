/*
 * Gets the personal number, document number and MRZ from the barcode on the Chilean ID card.
 * getLines decodes the detected document image with the injected PDF417Decoder and returns the
 * decoded text as a single line. It returns an empty list when no decoder is set or nothing is
 * decoded. parse splits that text on '&' and copies values from the first, third and fourth fields
 * onto the document.
 */
package com.renrolia.mobbscan.document.chl.idcarde.parser;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.IDDocumentHelper;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.parser.Parser;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.renrolia.mobbscan.tools.PDF417Decoder;

import java.util.ArrayList;
import java.util.List;

/**
 * It allows to obtain the personal number, the document number and the MRZ
 * from the PDF417 code of the ID card of Chile
 *
 */
public class CHLIDCardEPDF417Parser extends Parser {
	
	final static Logger LOG = LoggerFactory.getLogger(CHLIDCardEPDF417Parser.class);

	private PDF417Decoder pdf417Decoder;

	@Override
	public List<String> getLines(DocumentRawData documentRawData) {
		List<String> targetStrings = new ArrayList<String>();
		
		if (pdf417Decoder != null) {
			// The raw data must be an IDDocumentRawData, or this cast throws ClassCastException.
			MobbScanImage image = ((IDDocumentRawData) documentRawData).getDetectedDocumentImage();
			// Decoding time is measured only for the debug log.
			long t0 = System.currentTimeMillis();
			String qrCodeResult = this.pdf417Decoder.decode(image);
			long t1 = System.currentTimeMillis();
			long t = t1 - t0;
			LOG.debug("PDF417 decoder tooks " + t + " ms.");
			if (qrCodeResult != null) {
				targetStrings.add(qrCodeResult);
				LOG.debug("PDF417 decoder result = " + qrCodeResult);
			} else {
				LOG.debug("PDF417 decoder without result");
			}
		}
		
		return targetStrings;
	}

	@Override
	public void parse(List<String> lines, IDDocument document) {
		if (lines.size() > 0) {
			IDDocumentHelper id = (IDDocumentHelper) document;
			String qrCodeResult  = lines.get(0);
			// Fewer than four '&' fields leave the document unchanged; the second field is never
			// read.
			String[] parts = qrCodeResult.split("&");
			int pos1;
			int pos2;
			int pos3;
			
			if (parts.length >= 4) {
				// The value is whatever follows the first '='. With no '=', indexOf returns -1 and
				// the whole field is used.
				pos1 = parts[0].indexOf("=");
				pos2 = parts[2].indexOf("=");
				pos3 = parts[3].indexOf("=");

				// Hyphens are dropped so the check character joins the number; for example,
				// 12345678-5 becomes 123456785.
				String personalNumber = parts[0].substring(pos1+1).replace("-", "");
				String documentNumber = parts[2].substring(pos2+1);
				String mrz = parts[3].substring(pos3+1);
				
				if (personalNumber != null) {
					document.setPersonalNumber(personalNumber);	
				}
				
				if (documentNumber != null) {
					document.setDocumentNumber(documentNumber);	
				}
				
				if (mrz != null) {
					document.setMrz(mrz);	
				}
			}
		}
	}

	public void setPdf417Decoder(PDF417Decoder pdf417Decoder) {
		this.pdf417Decoder = pdf417Decoder;
	}
}
