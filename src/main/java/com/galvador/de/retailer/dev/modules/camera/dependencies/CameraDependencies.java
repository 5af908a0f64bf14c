/*
 * Tells the base module setup which presenter, wireframe, interactor and activity classes make up
 * the camera module, and receives the configured interactor back. configureInteractor stores the
 * instance it is given as a CameraInteractor, so passing any other BaseInteractor subtype fails
 * with a ClassCastException.
 */
package com.galvador.de.retailer.dev.modules.camera.dependencies;

import android.content.Context;

import com.galvador.de.retailer.dev.modules.camera.interactor.CameraInteractor;
import com.galvador.de.retailer.dev.modules.camera.presenter.CameraPresenter;
import com.galvador.de.retailer.dev.modules.camera.view.CameraActivity;
import com.galvador.de.retailer.dev.modules.camera.wireframe.CameraWireframe;
import com.renrolia.mca.BaseDependencies;
import com.renrolia.mca.BaseInteractor;

public class CameraDependencies extends BaseDependencies {

	private CameraInteractor cameraInteractor;

	@Override
	@SuppressWarnings("unchecked")
	public Class getPresenterClass() {
		return CameraPresenter.class;
	}

	@Override
	public Class getWireframeClass() {
		return CameraWireframe.class;
	}

	@Override
	public Class getInteractorClass() {
		return CameraInteractor.class;
	}

	@Override
	public Class getActivityClass() {
		return CameraActivity.class;
	}

	@Override
	public void configureInteractor(BaseInteractor interactor) {
		cameraInteractor = (CameraInteractor) interactor;
	}

	@Override
	public void configureContext(Context context) {
		// Only the base behaviour runs; nothing camera-specific is set up from the context.
		super.configureContext(context);

	}
}
