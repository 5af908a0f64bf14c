package com.renrolia.mca.interfaces;

import android.content.Context;

import com.renrolia.mca.BaseActivity;

/**
 * Contract for one module of a flow. The router keeps a list of these and reports the current one
 * by class name; the configure methods supply what a module needs before its activity runs.
 */
public interface DependenciesInterface {

    /**
     * Returns the activity related to this dependency
     *
     * @return Class - Associated activity
     */
    Class getActivityClass();

    /**
     * Configures the most important elements: Wireframe, Presenter, Interactor
     * This method is intended to create the reference to the final classes
     */
    void configureDependencies();

    /**
     * Receives the context to build additional elements required for the dependency
     *
     * @param context Context
     */
    void configureContext(Context context);

    /**
     * Sets the WireframeCallback configuration
     *
     * @param wireframeCallback WireframeCallback to be set
     */
    void configureCallback(WireframeCallback wireframeCallback);

    /**
     * Sets the Activity associated to this dependency
     *
     * @param activity BaseActivity
     */
    void configureCurrentActivity(BaseActivity activity);

    /**
     * Gets the current Wireframe type
     *
     * @return Class
     */
    Class getWireframeClass();

    /**
     * Gets the reference to the Presenter
     *
     * @return PresenterInterface
     */
    PresenterInterface getPresenter();

}
