/*
 * Tells the base dependency framework which presenter, wireframe, interactor and activity classes
 * make up the MRZ scan module, so that it can create and connect them. The interactor instance it
 * builds is handed back through configureInteractor and stored as its concrete type.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.mrzscan.interactor.MRZScanInteractor;
import com.galvador.de.retailer.dev.modules.mrzscan.presenter.MRZScanPresenter;
import com.galvador.de.retailer.dev.modules.mrzscan.view.MRZScanActivity;
import com.galvador.de.retailer.dev.modules.mrzscan.wireframe.MRZScanWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class MRZScanDependencies extends BaseDependencies {

    private MRZScanInteractor mInteractor;

    @Override
    public Class getPresenterClass() {
        return MRZScanPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return MRZScanWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return MRZScanInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return MRZScanActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // The cast relies on the framework passing an instance of the class from
        // getInteractorClass; any other type throws ClassCastException.
        this.mInteractor = (MRZScanInteractor) interactor;
    }

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);
    }
}
