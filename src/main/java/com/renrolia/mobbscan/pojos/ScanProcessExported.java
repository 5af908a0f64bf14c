/*
 * Reduced copy of a ScanProcess for export: the constructor copies identifiers, time, status,
 * type, mode, license, client version, total time and face matching result, leaving out the id,
 * the deleted flag and the per-stage times.
 */
package com.renrolia.mobbscan.pojos;

import java.sql.Timestamp;

public class ScanProcessExported {

	private String scanId;
	private Timestamp scanTime;
	private String status;
	private String documentType;
	private String operationMode;
	private String licenseId;
	private String clientVersion;
	/**
	 * Only the total time is carried over, not the front, back, matching, OCR or forensics times.
	 */
	private long scanTimeTotal;
	private String faceMatchingResult;

	/**
	 * The source must not be null; values are read once, so later changes to the ScanProcess do
	 * not show here, except that scanTime refers to the same mutable Timestamp object.
	 */
	public ScanProcessExported(ScanProcess scanProcess) {
		scanId = scanProcess.getScanId();
		scanTime = scanProcess.getScanTime();
		status = scanProcess.getStatus();
		documentType = scanProcess.getDocumentType();
		operationMode =scanProcess.getOperationMode();
		licenseId = scanProcess.getLicenseId();
		clientVersion = scanProcess.getClientVersion();
		scanTimeTotal = scanProcess.getScanTimeTotal();
		faceMatchingResult = scanProcess.getFaceMatchingResult();
	}
	/**
	 * Setters change only this copy, never the source ScanProcess.
	 */
	public String getScanId() {
		return scanId;
	}
	public void setScanId(String scanId) {
		this.scanId = scanId;
	}
	public Timestamp getScanTime() {
		return scanTime;
	}
	public void setScanTime(Timestamp scanTime) {
		this.scanTime = scanTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDocumentType() {
		return documentType;
	}
	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}
	public String getOperationMode() {
		return operationMode;
	}
	public void setOperationMode(String operationMode) {
		this.operationMode = operationMode;
	}
	public String getLicenseId() {
		return licenseId;
	}
	public void setLicenseId(String licenseId) {
		this.licenseId = licenseId;
	}
	public String getClientVersion() {
		return clientVersion;
	}
	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}
	public long getScanTimeTotal() {
		return scanTimeTotal;
	}
	public void setScanTimeTotal(long scanTimeTotal) {
		this.scanTimeTotal = scanTimeTotal;
	}
	public String getFaceMatchingResult() {
		return faceMatchingResult;
	}
	public void setFaceMatchingResult(String faceMatchingResult) {
		this.faceMatchingResult = faceMatchingResult;
	}


}
