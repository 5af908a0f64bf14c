/*
 * Progress and outcome states an engine reports, including PDF417 barcode search states.
 */
package com.renrolia.mobbscan.api.detection.engines;

public enum Status {
    FINISH_SUCCESS,
    FINISH_FAILED,
    SEARCHING_DOCUMENT,
    PDF417_TIMEOUT,
    PDF417_DETECTED,
    PDF417_STILL_LOOKING
}
