/*
 * Wires the address-list module for the base framework. It names the presenter, wireframe,
 * interactor and activity classes and keeps the interactor it is handed. Once a context is
 * configured, it gives that interactor the shared data manager backed by a network service.
 * configureInteractor must run before configureContext, because configureContext dereferences the
 * stored interactor.
 */
package com.galvador.de.retailer.dev.modules.addresslist.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.addresslist.datamanager.AddressListDataManager;
import com.galvador.de.retailer.dev.modules.addresslist.interactor.AddressListInteractor;
import com.galvador.de.retailer.dev.modules.addresslist.presenter.AddressListPresenter;
import com.galvador.de.retailer.dev.modules.addresslist.service.network.AddressListNetworkService;
import com.galvador.de.retailer.dev.modules.addresslist.view.AddressListActivity;
import com.galvador.de.retailer.dev.modules.addresslist.wireframe.AddressListWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class AddressListDependencies
        extends BaseDependencies {

    private AddressListInteractor mInteractor;

    @Override
    public void configureContext(Context context) {
        super.configureContext(context);

        // getInstance returns the existing manager if there is one, so this service only takes
        // effect when no manager exists yet.
        AddressListNetworkService service = new AddressListNetworkService();
        mInteractor.setDataManager(AddressListDataManager.getInstance(service));
    }

    @Override
    public Class getPresenterClass() {
        return AddressListPresenter.class;
    }

    @Override
    public Class getWireframeClass() {
        return AddressListWireframe.class;
    }

    @Override
    public Class getInteractorClass() {
        return AddressListInteractor.class;
    }

    @Override
    public Class getActivityClass() {
        return AddressListActivity.class;
    }

    @Override
    public void configureInteractor(BaseInteractor interactor) {
        mInteractor = (AddressListInteractor) interactor;
    }
}
