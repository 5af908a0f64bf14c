/*
 * Turns a captured photo into the camera module's result: the bitmap is put in a map under a fixed
 * key, and the map is passed to the wireframe's routerHasFinished.
 */
package com.galvador.de.retailer.dev.modules.camera.presenter;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.modules.camera.interactor.CameraInteractorInput;
import com.galvador.de.retailer.dev.modules.camera.view.CameraViewInterface;
import com.galvador.de.retailer.dev.modules.camera.wireframe.CameraWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CameraPresenter extends BasePresenter<CameraViewInterface, CameraInteractorInput, CameraWireframe> implements CameraPresenterInterface {

    @Override
    public void onTakenPhotoClicked(Bitmap bitmap) {
        Map<String, Object> map = new HashMap<>();
        // Whoever reads the module's result must look up the bitmap by this exact key.
        map.put("PARAMETER_CAMERA_OUTPUT", bitmap);
        getWireframe().routerHasFinished(map);
    }
}
