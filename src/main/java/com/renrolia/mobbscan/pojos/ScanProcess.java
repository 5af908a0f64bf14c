/*
 * Holds the record of one scan: identifiers, time, status, document type, mode, license, client
 * version, a deleted flag, per-stage durations and the face matching result, all behind plain
 * accessors. Status is kept as a String holding a ScanProcessStatus text, and isComplete compares
 * it against the COMPLETE text.
 */
package com.renrolia.mobbscan.pojos;

import java.sql.Timestamp;

public class ScanProcess {

	/**
	 * Status values of a scan; each carries a text equal to its constant name, and toString
	 * returns that text, so it matches what isComplete expects in the status field.
	 */
	public enum ScanProcessStatus {

		PENDING_BOTH_SIDES("PENDING_BOTH_SIDES"), PENDING_FRONT_SIDE("PENDING_FRONT_SIDE"), PENDING_BACK_SIDE("PENDING_BACK_SIDE"),
		IN_PROGRESS("IN_PROGRESS"), COMPLETE("COMPLETE"), NOT_DETECTED("NOT_DETECTED"),	NOT_CLASSIFIED("NOT_CLASSIFIED");
		private final String value;

		private ScanProcessStatus(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Date-time pattern: four-digit year, slash-separated date, then a 24-hour clock with seconds.
	 */
	public static final String SCAN_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

	/**
	 * A boxed Long, so it reads null until set, unlike the primitive timing fields, which read 0.
	 */
	private Long id;
	private String scanId;
	private Timestamp scanTime;
	/**
	 * Any text is accepted; only the exact COMPLETE text, case included, makes isComplete true.
	 */
	private String status;
	private String documentType;
	private String operationMode;
	private String licenseId;
	private String clientVersion;
	private boolean deleted;
	/**
	 * Durations for the whole scan, front, back, matching, OCR and forensics per side; nothing
	 * here fixes their unit.
	 */
	private long scanTimeTotal;
	private long scanTimeFront;
	private long scanTimeBack;
	private long scanTimeMatching;
	private long scanTimeOCR;
	private long scanTimeForensicsFront;
	private long scanTimeForensicsBack;
	private String faceMatchingResult;

	/**
	 * A null status gives false instead of throwing; e.g. "COMPLETE" gives true, while "complete"
	 * or "IN_PROGRESS" give false.
	 */
	public boolean isComplete() {
		return status != null && status.equals(ScanProcessStatus.COMPLETE.toString());
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getScanId() {
		return scanId;
	}

	public void setScanId(String scanId) {
		this.scanId = scanId;
	}

	public Timestamp getScanTime() {
		return scanTime;
	}

	/**
	 * The parameter is named scanDate but sets scanTime.
	 */
	public void setScanTime(Timestamp scanDate) {
		this.scanTime = scanDate;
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

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public long getScanTimeTotal() {
		return scanTimeTotal;
	}

	public void setScanTimeTotal(long scanTimeTotal) {
		this.scanTimeTotal = scanTimeTotal;
	}

	public long getScanTimeFront() {
		return scanTimeFront;
	}

	public void setScanTimeFront(long scanTimeFront) {
		this.scanTimeFront = scanTimeFront;
	}

	public long getScanTimeBack() {
		return scanTimeBack;
	}

	public void setScanTimeBack(long scanTimeBack) {
		this.scanTimeBack = scanTimeBack;
	}

	public long getScanTimeMatching() {
		return scanTimeMatching;
	}

	public void setScanTimeMatching(long scanTimeMatching) {
		this.scanTimeMatching = scanTimeMatching;
	}

	public long getScanTimeOCR() {
		return scanTimeOCR;
	}

	public void setScanTimeOCR(long scanTimeOCR) {
		this.scanTimeOCR = scanTimeOCR;
	}

	public long getScanTimeForensicsFront() {
		return scanTimeForensicsFront;
	}

	public void setScanTimeForensicsFront(long scanTimeForensicsFront) {
		this.scanTimeForensicsFront = scanTimeForensicsFront;
	}

	public long getScanTimeForensicsBack() {
		return scanTimeForensicsBack;
	}

	public void setScanTimeForensicsBack(long scanTimeForensicsBack) {
		this.scanTimeForensicsBack = scanTimeForensicsBack;
	}

	public String getFaceMatchingResult() {
		return faceMatchingResult;
	}

	public void setFaceMatchingResult(String faceMatchingResult) {
		this.faceMatchingResult = faceMatchingResult;
	}
	
}
