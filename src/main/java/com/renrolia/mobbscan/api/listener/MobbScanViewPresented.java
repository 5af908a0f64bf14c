/*
 * Declares a no-argument callback for when a view is presented.
 */
package com.renrolia.mobbscan.api.listener;

public interface MobbScanViewPresented {
    void onViewPresented();
}
