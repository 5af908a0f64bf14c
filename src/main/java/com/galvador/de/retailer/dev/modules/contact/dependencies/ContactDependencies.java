/*
 * Supplies the contact module's presenter, wireframe, interactor and activity classes to the base
 * dependency mechanism. Once the interactor exists, it gives that interactor a data manager built
 * over a new network service. configureInteractor has to run before any send reaches the
 * interactor, because the interactor uses its data manager without a null check.
 */
package com.galvador.de.retailer.dev.modules.contact.dependencies;

import com.galvador.de.retailer.dev.modules.contact.datamanager.ContactDataManager;
import com.galvador.de.retailer.dev.modules.contact.interactor.ContactInteractor;
import com.galvador.de.retailer.dev.modules.contact.presenter.ContactPresenter;
import com.galvador.de.retailer.dev.modules.contact.service.network.ContactNetworkService;
import com.galvador.de.retailer.dev.modules.contact.view.ContactActivity;
import com.galvador.de.retailer.dev.modules.contact.wireframe.ContactWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class ContactDependencies extends BaseDependencies {

	@Override
	public Class getPresenterClass() {
		return ContactPresenter.class;
	}

	@Override
	public Class getWireframeClass() {
		return ContactWireframe.class;
	}

	@Override
	public Class getInteractorClass() {
		return ContactInteractor.class;
	}

	@Override
	public Class getActivityClass() {
		return ContactActivity.class;
	}

	@Override
	public void configureInteractor(BaseInteractor interactor) {

		// The cast assumes the base class passes the instance it built from getInteractorClass;
		// any other type throws ClassCastException here.
		ContactDataManager dataManager = ContactDataManager.getInstance(new ContactNetworkService());
		((ContactInteractor)interactor).setDataManager(dataManager);
	}

}
