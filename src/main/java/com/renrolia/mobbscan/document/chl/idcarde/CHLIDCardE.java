/*
 * Chilean ID card document model that extends IDDocument. It adds a QR code record holding a
 * personal number, a document number and MRZ text, plus a validation state for whether the MRZ and
 * the QR code agree. hasPersonalNumber always returns true for this document.
 */
package com.renrolia.mobbscan.document.chl.idcarde;

import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.IDDocument;

public class CHLIDCardE extends IDDocument {
	
	/**
	 * Starts as NOT_CHECKED and changes only through its setter; nothing here compares the MRZ
	 * with the QR code.
	 */
	protected MobbScanValidationState validationMRZQRCodeMatch = MobbScanValidationState.NOT_CHECKED;
	private QRCode qrCode;

	public QRCode getQrCode() {
		return qrCode;
	}

	public void setQrCode(QRCode qrCode) {
		this.qrCode = qrCode;
	}

	public MobbScanValidationState getValidationMRZQRCodeMatch() {
		return validationMRZQRCodeMatch;
	}

	public void setValidationMRZQRCodeMatch(
			MobbScanValidationState validationMRZQRCodeMatch) {
		this.validationMRZQRCodeMatch = validationMRZQRCodeMatch;
	}

	@Override
	public boolean hasPersonalNumber() {
		return true;
	}
	
	/**
	 * Builds a new QRCode on each call rather than updating the current one, so an instance
	 * returned earlier by getQrCode keeps its old values.
	 */
	public void fillQrCode(String personalNumber, String documentNumber, String mrz ) {
		this.qrCode = new QRCode();
		this.qrCode.setPersonalNumber(personalNumber);
		this.qrCode.setDocumentNumber(documentNumber);
		this.qrCode.setMrz(mrz);
	}

	/**
	 * This is an inner (non-static) class, so each instance is bound to an enclosing CHLIDCardE.
	 * That is why fillQrCode creates it through this.
	 */
	public class QRCode {
		
		private String personalNumber;
		private String documentNumber;
		private String mrz;
		
		public String getPersonalNumber() {
			return personalNumber;
		}

		public void setPersonalNumber(String personalNumber) {
			this.personalNumber = personalNumber;
		}

		public String getDocumentNumber() {
			return documentNumber;
		}

		public void setDocumentNumber(String documentNumber) {
			this.documentNumber = documentNumber;
		}

		public String getMrz() {
			return mrz;
		}

		public void setMrz(String mrz) {
			this.mrz = mrz;
		}
	}
	
}
