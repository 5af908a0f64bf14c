/*
 * Wires the login module together. The base framework asks this class for the presenter,
 * wireframe, interactor and activity classes and hands it the interactor instance through
 * configureInteractor. configureContext then builds the network service and the data manager and
 * injects the data manager into that interactor. The order matters because configureContext reads
 * mInteractor.
 */
package com.galvador.de.retailer.dev.modules.login.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManager;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManager;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManagerInterface;
import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractor;
import com.galvador.de.retailer.dev.modules.login.presenter.LoginPresenter;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;
import com.galvador.de.retailer.dev.modules.login.service.network.LoginNetworkService;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.login.wireframe.LoginWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class LoginDependencies extends BaseDependencies {

    /**
     * Set only by configureInteractor. configureContext dereferences it, so it must be assigned
     * before configureContext runs, or the setDataManager call throws NullPointerException.
     */
    private LoginInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);

        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        LoginServiceInterface loginServiceInterface = new LoginNetworkService();
        // The data manager comes from getInstance and combines the network service, used for the
        // login call, with the preference manager, used for the stored preference.
        LoginDataManagerInterface loginDataManager = LoginDataManager.getInstance(loginServiceInterface, preferenceManager);
        mInteractor.setDataManager(loginDataManager);
    }

    @Override
    public Class getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return LoginWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return LoginInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return LoginActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        // The cast assumes the framework built the interactor from getInteractorClass, which
        // returns LoginInteractor.
        mInteractor = (LoginInteractor) interactor;
    }
}
