/*
 * Holds what reading one scan process returns, on top of the code and description inherited from
 * Result. Six string fields each have a plain getter and setter with no checks. Time, status and
 * document type are kept as text, not parsed, and each field is null until its setter runs.
 */
package com.renrolia.mobbscan.pojos.result;

/**
 * Result of reading a scan process: its id, time, status, document type, licence and client
 * version.
 */
public class GetDocumentResult extends Result {

    private String scanId;
    /**
     * Stored exactly as given; no date format is checked here.
     */
    private String scanTime;
    private String status;
    private String documentType;
    private String licenseId;
    private String clientVersion;

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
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
}
