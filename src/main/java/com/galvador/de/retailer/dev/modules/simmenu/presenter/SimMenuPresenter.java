/*
 * Turns SIM menu user actions into navigation. Each action method calls the wireframe, either
 * through a dedicated present method or through presentNextModule with a parameter map built by
 * getMap. The presenter holds no state of its own beyond what BasePresenter supplies.
 */
package com.galvador.de.retailer.dev.modules.simmenu.presenter;

import com.galvador.de.retailer.dev.modules.simmenu.interactor.SimMenuInteractorInput;
import com.galvador.de.retailer.dev.modules.simmenu.view.SimMenuViewInterface;
import com.galvador.de.retailer.dev.modules.simmenu.wireframe.SimMenuWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class SimMenuPresenter extends BasePresenter<SimMenuViewInterface, SimMenuInteractorInput, SimMenuWireframe>
        implements SimMenuPresenterInterface {

    private static final String TAG = "SimMenuPresenter";

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();
    }

    @Override
    public void goToNewSIMView() {
        getWireframe().presentNextModule(getMap(true));
    }

    @Override
    public void goToOldSIMView() {
        getWireframe().presentNextModule(getMap(false));
    }

    /**
     * Builds the parameters for the next module. For example, getMap(true) gives
     * INPUT_PARAMETER_NEW_SIM_SELECTED=true and SUMMARY_FLAG=false; only the first entry differs
     * between the new and old SIM paths.
     */
    private Map<String, Object> getMap(boolean isNewSIMSelected) {
        Map<String, Object> params = new HashMap<>();
        params.put("INPUT_PARAMETER_NEW_SIM_SELECTED", isNewSIMSelected);
        params.put("SUMMARY_FLAG", false);
        return params;
    }

    @Override
    public void presentList() {
        getWireframe().presentList();
    }
}
