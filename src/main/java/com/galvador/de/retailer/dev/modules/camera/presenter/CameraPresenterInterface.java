/*
 * Declares the camera presenter contract, tying it to the camera view, interactor and wireframe
 * types and adding the one callback through which the view delivers a captured bitmap.
 */
package com.galvador.de.retailer.dev.modules.camera.presenter;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.modules.camera.interactor.CameraInteractorInput;
import com.galvador.de.retailer.dev.modules.camera.view.CameraViewInterface;
import com.galvador.de.retailer.dev.modules.camera.wireframe.CameraWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface CameraPresenterInterface extends PresenterInterface<CameraViewInterface, CameraInteractorInput, CameraWireframe>{

    void onTakenPhotoClicked(Bitmap bitmap);
}
