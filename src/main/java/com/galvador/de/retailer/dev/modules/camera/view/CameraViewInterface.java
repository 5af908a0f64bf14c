package com.galvador.de.retailer.dev.modules.camera.view;

import com.galvador.de.retailer.dev.modules.camera.presenter.CameraPresenterInterface;
import com.renrolia.mca.interfaces.ViewInterface;

/**
 * Interfaz para la vista de la camara.
 */
public interface CameraViewInterface extends ViewInterface<CameraPresenterInterface> {

}
