/*
 * Sets up the personal-data module by reporting its presenter, wireframe, interactor and activity
 * classes to the base dependencies type. It also gives the interactor a data manager built from
 * the shared store and a network service.
 */
package com.galvador.de.retailer.dev.modules.personaldata.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.modules.personaldata.datamanager.PersonalDataManager;
import com.galvador.de.retailer.dev.modules.personaldata.interactor.PersonalInteractor;
import com.galvador.de.retailer.dev.modules.personaldata.presenter.PersonalPresenter;
import com.galvador.de.retailer.dev.modules.personaldata.service.network.PersonalDataNetworkService;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalActivity;
import com.galvador.de.retailer.dev.modules.personaldata.wireframe.PersonalWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class PersonalDependencies extends BaseDependencies {

    /**
     * Assigned only in configureInteractor and read only in configureContext.
     */
    private PersonalInteractor mInteractor;

    /**
     * configureInteractor must run before this method, because otherwise mInteractor is still null
     * and the setDataManger call throws NullPointerException.
     */
    @Override
    public void configureContext(Context context) {
        // Call super method
        super.configureContext(context);

        //Inject  datamanager
        PersonalDataManager dataManager = PersonalDataManager.getInstance(
                StoreManager.getInstance(),
                new PersonalDataNetworkService());

        // Inject interactor dependencies
        mInteractor.setDataManger(dataManager);
    }

    @Override
    public Class getPresenterClass() {
        return PersonalPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return PersonalWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return PersonalInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return PersonalActivity.class;
    }

    /**
     * The cast assumes the object passed in is a PersonalInteractor, and any other type throws
     * ClassCastException here.
     */
    @Override
    public void configureInteractor(BaseInteractor interactor) {
        mInteractor = (PersonalInteractor) interactor;
    }
}
