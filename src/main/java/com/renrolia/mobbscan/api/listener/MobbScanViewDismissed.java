/*
 * Declares a no-argument callback for when a view is dismissed.
 */
package com.renrolia.mobbscan.api.listener;

public interface MobbScanViewDismissed {
    void onViewDismissed();
}
