/*
 * Routes the camera module's navigation to a callback given at construction. removeCameraModule
 * only forwards to that callback, which getCallback exposes as a CameraWireframeCallback.
 */
package com.galvador.de.retailer.dev.modules.camera.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class CameraWireframe extends BaseWireframe<CameraWireframe.CameraWireframeCallback> {

    public CameraWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void removeCameraModule() {
        getCallback().removeCameraModule();
    }

    public interface CameraWireframeCallback extends WireframeCallback {

        void removeCameraModule();
    }

}
