/*
 * Abstracts a camera: a front or back camera is opened with a FrameListener that receives each raw
 * frame with its width, height and rotation, and the remaining methods control preview, focus,
 * fixed mode, size queries and timed video recording to a file.
 */
package com.renrolia.mobbscan.api.camera;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.tools.Size;

import java.io.File;
import java.io.IOException;

public interface CameraController {

    interface FrameListener {

        void onFrameCaptured(byte[] data, int width, int height, int rotation);
    }

    void setFixedMode(MobbScanAPI.FixedMode fixedMode);

    void openFrontCamera(FrameListener frameListener);

    void openBackCamera(FrameListener frameListener);

    void stopPreview();

    void startPreview();

    Size getMeasuredSize();

    Size getSize();

    void setFocusArea(float x, float y);

    void setForceFocusArea(float x, float y, boolean focus);

    void startVideoRecording(int durationSeconds, File videoFileName) throws IOException;

    void endVideoRecording();
}
