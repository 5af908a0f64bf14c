/*
 * Supplies the SIM module's wiring to BaseDependencies: the presenter, wireframe, interactor and
 * activity classes to build, plus the data manager given to the interactor. configureInteractor
 * stores the interactor, and configureContext then gives it the shared SimDataManager.
 * configureInteractor must therefore run before configureContext, or mInteractor is still null
 * when it is used.
 */
package com.galvador.de.retailer.dev.modules.simdata.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.modules.simdata.datamanager.SimDataManager;
import com.galvador.de.retailer.dev.modules.simdata.datamanager.SimDataManagerInterface;
import com.galvador.de.retailer.dev.modules.simdata.interactor.SimInteractor;
import com.galvador.de.retailer.dev.modules.simdata.presenter.SimPresenter;
import com.galvador.de.retailer.dev.modules.simdata.service.network.SimNetworkService;
import com.galvador.de.retailer.dev.modules.simdata.view.SimActivity;
import com.galvador.de.retailer.dev.modules.simdata.wireframe.SimWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class SimDependencies extends BaseDependencies {

    /**
     * Set only by configureInteractor.
     */
    private SimInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);
        mInteractor.setDataManager(getSimDataManager());
    }

    @Override
    public Class getPresenterClass() {
        return SimPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return SimWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return SimInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return SimActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // The interactor passed in must be a SimInteractor, matching getInteractorClass, or this
        // cast throws.
        mInteractor = (SimInteractor) interactor;
    }

    private SimDataManagerInterface getSimDataManager() {
        // Creates a new SimNetworkService on each call, but only the one from the first call is
        // used, because the existing singleton ignores later arguments.
        return SimDataManager.getInstance(new SimNetworkService(), StoreManager.getInstance());
    }

}
