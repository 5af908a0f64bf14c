/*
 * Declares a no-argument callback, minimizeDetector, for the MRZ detector UI.
 */
package com.renrolia.mobbscan.api.listener;

public interface UIMRZDetectorListener {
    void minimizeDetector();
}
