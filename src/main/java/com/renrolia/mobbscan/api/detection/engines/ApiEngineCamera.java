/*
 * Document engine that also offers camera switching, mirroring and forced focus.
 */
package com.renrolia.mobbscan.api.detection.engines;

import com.renrolia.mobbscan.api.detection.engines.document.DocumentApiEngine;

public interface ApiEngineCamera extends DocumentApiEngine {

    void switchCamera();
    void mirrorCamera();
    void forceFocus();

}
