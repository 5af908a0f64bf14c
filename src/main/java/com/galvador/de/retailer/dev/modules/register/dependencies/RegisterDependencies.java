/*
 * Names the presenter, wireframe, interactor and activity classes that make up the register
 * module, and gives the interactor its data store before it is used.
 */
package com.galvador.de.retailer.dev.modules.register.dependencies;

import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.modules.register.interactor.RegisterInteractor;
import com.galvador.de.retailer.dev.modules.register.presenter.RegisterPresenter;
import com.galvador.de.retailer.dev.modules.register.view.RegisterActivity;
import com.galvador.de.retailer.dev.modules.register.wireframe.RegisterWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class RegisterDependencies extends BaseDependencies {
    @Override
    public Class getPresenterClass() {
        return RegisterPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return RegisterWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return RegisterInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return RegisterActivity.class;
    }

    /**
     * The cast requires the framework to pass an instance of getInteractorClass. The StoreManager
     * singleton set here is the store that RegisterInteractor.sendMail reads activation data from.
     */
    @Override
    public void configureInteractor(final BaseInteractor interactor) {
        ((RegisterInteractor) interactor).setDataManager(StoreManager.getInstance());
    }
}
