/*
 * Builds one module's objects by reflection from the classes a subclass supplies, links presenter,
 * interactor and wireframe, and later attaches the activity that shows the module.
 * configureCallback must run before configureDependencies, because the wireframe receives the
 * callback when it is built. configureDependencies must run before configureCurrentActivity, which
 * uses the presenter. Each configureDependencies call replaces all three objects with new ones.
 */
package com.renrolia.mca;

import android.content.Context;

import com.renrolia.mca.interfaces.DependenciesInterface;
import com.renrolia.mca.interfaces.WireframeCallback;

public abstract class BaseDependencies implements DependenciesInterface {
    protected static final boolean USE_MOCKS = false;

    private BasePresenter presenter;
    private BaseInteractor interactor;
    private BaseWireframe wireframe;

    private WireframeCallback callback;

    @Override
    public void configureCallback(WireframeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void configureDependencies() {
        try {
            // Class.newInstance needs an accessible no-argument constructor on the presenter and
            // interactor classes.
            this.presenter = (BasePresenter) getPresenterClass().newInstance();
            this.interactor = (BaseInteractor) getInteractorClass().newInstance();
            // getConstructor matches the parameter type exactly, so the wireframe class must
            // declare a public constructor taking WireframeCallback itself.
            this.wireframe = (BaseWireframe) getWireframeClass().getConstructor(WireframeCallback.class).newInstance(this.callback);
            // The links are set before configureInteractor so the override sees an interactor
            // already wired to its presenter.
            configureBasicRelationships();
            configureInteractor(interactor);
        } catch (Exception e) {
            throw new IllegalArgumentException("Exception initializing module dependencies", e);
        }
    }

    /**
     * To be overridden by module. At that point all references should be available for configuring the interactor's
     * external references.
     **/
    public abstract void configureInteractor(BaseInteractor interactor);

    public abstract Class getPresenterClass();

    public abstract Class getInteractorClass();

    @Override
    public abstract Class getWireframeClass();
    
    @Override
    public abstract Class getActivityClass();

    @Override
    public void configureCurrentActivity(BaseActivity activity) {
        activity.setPresenter(this.presenter);
        this.presenter.setUserInterface(activity);
    }

    @Override
    public void configureContext(Context context) {
        //Do nothing here. If some module needs context, it should be overridden.
    }

    /**
     * The interactor's output is the presenter, which works because BasePresenter implements
     * InteractorOutput.
     */
    private void configureBasicRelationships() {
        this.presenter.setWireframe(this.wireframe);
        this.presenter.setInteractor(this.interactor);
        this.interactor.setOutput(this.presenter);
    }

    public BaseWireframe getWireframe() {
        return this.wireframe;
    }

    public BaseInteractor getInteractor() {
        return this.interactor;
    }

    public BasePresenter getPresenter() {
        return this.presenter;
    }

}
