/*
 * Wires the web view module by naming its presenter, wireframe, interactor and activity classes
 * for the base framework. In configureContext it also gives the interactor the shared data
 * manager, backed by a new WebViewNetworkService. configureContext dereferences mInteractor, so
 * configureInteractor must run first or a NullPointerException follows.
 */
package com.galvador.de.retailer.dev.modules.webview.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.webview.datamanager.WebViewDataManager;
import com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractor;
import com.galvador.de.retailer.dev.modules.webview.presenter.WebViewPresenter;
import com.galvador.de.retailer.dev.modules.webview.service.network.WebViewNetworkService;
import com.galvador.de.retailer.dev.modules.webview.view.WebViewActivity;
import com.galvador.de.retailer.dev.modules.webview.wireframe.WebViewWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

/**
 * Sets up the VIPER module for this scene.
 */

public class WebViewDependencies extends BaseDependencies {

	/**
	 * Set only by configureInteractor.
	 */
	private WebViewInteractor mInteractor;

	@Override
	public void configureContext(Context context) {
		super.configureContext(context);
		// getInstance reuses an existing instance, so the network service created here is
		// discarded whenever the data manager already exists.
		WebViewDataManager dataManager = WebViewDataManager.getInstance(new WebViewNetworkService());
		mInteractor.setDataManager(dataManager);
	}

	@Override
	public Class getPresenterClass() {
		return WebViewPresenter.class;
	}

	@Override
	public Class getWireframeClass() {
		return WebViewWireframe.class;
	}

	@Override
	public Class getInteractorClass() {
		return WebViewInteractor.class;
	}

	@Override
	public Class getActivityClass() {
		return WebViewActivity.class;
	}

	@Override
	public void configureInteractor(BaseInteractor interactorReference) {
		// The cast throws ClassCastException if the framework passes any interactor other than a
		// WebViewInteractor.
		this.mInteractor = (WebViewInteractor) interactorReference;
	}
}
