/*
 * Tells the base dependency framework which presenter, wireframe, interactor and activity classes
 * make up the SIM menu module by returning their Class objects, and keeps the interactor it is
 * handed. configureContext adds nothing to the inherited behaviour.
 */
package com.galvador.de.retailer.dev.modules.simmenu.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.simmenu.interactor.SimMenuInteractor;
import com.galvador.de.retailer.dev.modules.simmenu.presenter.SimMenuPresenter;
import com.galvador.de.retailer.dev.modules.simmenu.view.SimMenuActivity;
import com.galvador.de.retailer.dev.modules.simmenu.wireframe.SimMenuWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class SimMenuDependencies extends BaseDependencies {

    /**
     * Set only by configureInteractor, so it stays null until the framework calls that method.
     */
    private SimMenuInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);
    }

    @Override
    public Class getPresenterClass() {
        return SimMenuPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return SimMenuWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return SimMenuInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return SimMenuActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // The cast throws ClassCastException if the framework passes an interactor of another
        // type; the expected type is the one named by getInteractorClass.
        mInteractor = (SimMenuInteractor) interactor;
    }

}
