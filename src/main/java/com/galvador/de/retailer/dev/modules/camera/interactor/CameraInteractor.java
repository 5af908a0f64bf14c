/*
 * Camera interactor with no behaviour of its own beyond BaseInteractor.
 */
package com.galvador.de.retailer.dev.modules.camera.interactor;

import com.renrolia.mca.BaseInteractor;

public class CameraInteractor extends BaseInteractor<CameraInteractorOutput> implements CameraInteractorInput {

}
