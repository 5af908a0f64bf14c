/*
 * Singleton router that registers only the camera module, with itself as callback.
 * OUTPUT_PARAMETER_CAMERA is the key under which MainRouter's listener reads the captured bitmap.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.camera.dependencies.CameraDependencies;
import com.galvador.de.retailer.dev.modules.camera.wireframe.CameraWireframe;
import com.renrolia.mca.BaseRouter;

public class CameraRouter extends BaseRouter implements CameraWireframe.CameraWireframeCallback {

    private static CameraRouter INSTANCE = null;
    public final static String OUTPUT_PARAMETER_CAMERA = "PARAMETER_CAMERA_OUTPUT";

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized CameraRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new CameraRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);

        CameraDependencies cameraDependencies = new CameraDependencies();
        cameraDependencies.configureCallback(this);
        modules.add(cameraDependencies);
    }

    @Override
    public void removeCameraModule() {
        // The camera module is the only one this router adds, so it is at index 0.
        modules.remove(0);
    }
}
