/*
 * Declares a face engine that is given face bounds and a status listener, is initialized, and
 * receives each camera preview frame as raw bytes with its dimensions and rotation.
 */
package com.renrolia.mobbscan.api.detection.engines.face;

import android.graphics.RectF;

import com.renrolia.mobbscan.api.detection.engines.ApiEngine;
import com.renrolia.mobbscan.api.detection.engines.StatusListener;
import com.renrolia.mobbscan.tools.Size;

public interface FaceApiEngine extends ApiEngine {
    void setFaceBounds(RectF rectF);
    @Override
    void setStatusListener(StatusListener listener);
    @Override
    void initialize();
    void onFrame(byte[] bytes, int previewWidth, int previewHeight, int rotation, Size previewSize);
}
