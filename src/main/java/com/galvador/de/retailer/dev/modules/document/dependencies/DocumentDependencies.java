/*
 * Wires the document module for the BaseDependencies framework. It names the presenter, wireframe,
 * interactor and activity classes, keeps the interactor it is handed, and injects the shared
 * DocumentDataManager into that interactor once a Context is available.
 */
package com.galvador.de.retailer.dev.modules.document.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.modules.document.datamanager.DocumentDataManager;
import com.galvador.de.retailer.dev.modules.document.interactor.DocumentInteractor;
import com.galvador.de.retailer.dev.modules.document.presenter.DocumentPresenter;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.document.wireframe.DocumentWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class DocumentDependencies extends BaseDependencies {
	
	private DocumentInteractor mInteractor;
	
	@Override
	public void configureContext(Context context) {
		super.configureContext(context);
		DocumentDataManager dataManager = DocumentDataManager.getInstance(context, StoreManager.getInstance());
		// Requires configureInteractor to have run first; until it does, mInteractor is still null
		// here.
		mInteractor.setDataManager(dataManager);
	}
	
	@Override
	public Class getPresenterClass() {
		return DocumentPresenter.class;
	}
	
	@Override
	public Class getWireframeClass() {
		return DocumentWireframe.class;
	}
	
	@Override
	public Class getInteractorClass() {
		return DocumentInteractor.class;
	}
	
	@Override
	public Class getActivityClass() {
		return DocumentActivity.class;
	}
	
	@Override
	public void configureInteractor(BaseInteractor baseInteractor) {
		// The cast relies on the framework having built a DocumentInteractor, as
		// getInteractorClass declares; any other type throws ClassCastException.
		mInteractor = (DocumentInteractor) baseInteractor;
	}
}
