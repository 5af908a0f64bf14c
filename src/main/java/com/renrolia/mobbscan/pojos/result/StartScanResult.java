package com.renrolia.mobbscan.pojos.result;

/**
 * Result of starting a scan process, with the id of the scan started.
 */
public class StartScanResult extends Result {

    /**
     * scanId has only a setter, so it is never read back through this class.
     */
    private String scanId;

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }
}
