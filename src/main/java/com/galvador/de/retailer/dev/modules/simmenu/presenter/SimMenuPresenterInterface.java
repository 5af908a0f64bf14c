/*
 * Declares the SIM menu actions the view can trigger on its presenter, each ending in navigation;
 * the type parameters tie it to the SIM menu view, interactor input and wireframe.
 */
package com.galvador.de.retailer.dev.modules.simmenu.presenter;

import com.galvador.de.retailer.dev.modules.simmenu.interactor.SimMenuInteractorInput;
import com.galvador.de.retailer.dev.modules.simmenu.view.SimMenuViewInterface;
import com.galvador.de.retailer.dev.modules.simmenu.wireframe.SimMenuWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface SimMenuPresenterInterface extends PresenterInterface<SimMenuViewInterface, SimMenuInteractorInput, SimMenuWireframe> {
    void presentContact();

    void goToNewSIMView();

    void goToOldSIMView();

    void presentList();
}
