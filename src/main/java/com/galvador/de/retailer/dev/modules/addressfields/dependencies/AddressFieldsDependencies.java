/*
 * Wires the address-fields module for the base dependencies framework. It names the presenter,
 * wireframe, interactor and activity classes the framework should use. It also gives the
 * interactor a data manager backed by a network service. configureInteractor must run before
 * configureContext, because configureContext calls mInteractor and would throw a
 * NullPointerException if the field were still unset.
 */
package com.galvador.de.retailer.dev.modules.addressfields.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.addressfields.datamanager.AddressFieldsDataManager;
import com.galvador.de.retailer.dev.modules.addressfields.interactor.AddressFieldsInteractor;
import com.galvador.de.retailer.dev.modules.addressfields.presenter.AddressFieldsPresenter;
import com.galvador.de.retailer.dev.modules.addressfields.service.network.AddressFieldsNetworkService;
import com.galvador.de.retailer.dev.modules.addressfields.view.AddressFieldsActivity;
import com.galvador.de.retailer.dev.modules.addressfields.wireframe.AddressFieldsWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class AddressFieldsDependencies extends BaseDependencies {

    /**
     * Set by configureInteractor and used by configureContext.
     */
    private AddressFieldsInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);

        // A new network service is built on every call, but the singleton data manager keeps the
        // first one it received, so later services go unused while that instance lives.
        AddressFieldsNetworkService addressFieldsService = new AddressFieldsNetworkService();

        mInteractor.setDataManager(AddressFieldsDataManager.getInstance(addressFieldsService));

    }

    @Override
    public Class getPresenterClass() {
        return AddressFieldsPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return AddressFieldsWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return AddressFieldsInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return AddressFieldsActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor baseInteractor) {
        // The framework must pass an AddressFieldsInteractor, or this cast throws a
        // ClassCastException.
        mInteractor = ((AddressFieldsInteractor) baseInteractor);
    }

}
