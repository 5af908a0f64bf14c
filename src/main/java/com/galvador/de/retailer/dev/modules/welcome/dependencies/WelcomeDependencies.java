/*
 * Tells the module framework which presenter, wireframe, interactor and activity classes make up
 * the welcome module, and gives the interactor its data manager. The framework hands over the
 * interactor through configureInteractor. configureContext then wires into it the
 * WelcomeDataManager singleton, which is built on the PreferenceManager singleton.
 */
package com.galvador.de.retailer.dev.modules.welcome.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManager;
import com.galvador.de.retailer.dev.modules.welcome.datamanager.WelcomeDataManager;
import com.galvador.de.retailer.dev.modules.welcome.interactor.WelcomeInteractor;
import com.galvador.de.retailer.dev.modules.welcome.presenter.WelcomePresenter;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeActivity;
import com.galvador.de.retailer.dev.modules.welcome.wireframe.WelcomeWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class WelcomeDependencies extends BaseDependencies {

    private WelcomeInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);
        // mInteractor is set only by configureInteractor, so that call has to come before this
        // one.
        mInteractor.setDataManager(WelcomeDataManager.getInstance(PreferenceManager.getInstance(context)));
    }

    @Override
    public Class getPresenterClass() {
        return WelcomePresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return WelcomeWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return WelcomeInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return WelcomeActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        mInteractor = (WelcomeInteractor) interactor;
    }
}
