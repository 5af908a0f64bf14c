package com.renrolia.mca.interfaces;

import android.app.Activity;

import com.renrolia.mca.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Drives a flow of modules, each described by a DependenciesInterface. Every present method comes
 * with and without an input map; the map form carries data into the next module. The AsRoot
 * variants differ from the plain ones only in how the new activity is placed, and the
 * implementation decides that. routerHasFinished marks the end of the flow, and its output map is
 * what a RouterListener receives.
 */
public interface RouterInterface {

    /**
     * Sets the specified activity
     *
     * @param activity Activity
     */
    void setActivity(Activity activity);

    /**
     * Configures an upcoming dependency associated to the Activity provided
     *
     * @param activity BaseActivity to be configured
     */
    void configureCurrentActivity(BaseActivity activity);

    /**
     * Invoke when the router has finished (currently because the flow has ended).
     * It will execute the method inside the listener
     *
     * @param outputMap Map containing the output to be provided
     */
    void routerHasFinished(Map<String, Object> outputMap);

    /**
     * Gets the list of all modules available within the flow (including current one)
     *
     * @return The list of all modules
     */
    List<DependenciesInterface> getModules();

    /**
     * Gets the current state of the current flow. It basically refers to the DependencyInterface which is currently working
     *
     * @return The class name of the current DependencyInterface in order to identify the current state
     */
    String getCurrentState();

    /**
     * Presents the next Activity
     */
    void presentNextModule();

    /**
     * Presents the next dependency module with an input map to start its job
     * @param inputMap HashMap containing the input data for the next module
     */
    void presentNextModule(Map<String, Object> inputMap);

    /**
     * Calls presentNextModuleAsRoot
     *
     * @see #presentNextModuleAsRoot()
     */
    void presentNextModuleAsRoot();

    /**
     * Calls presentModuleByDependencyAsRoot with the inputMap to start its job
     *
     * @param inputMap Map containing the input data for the next module
     */
    void presentNextModuleAsRoot(Map<String, Object> inputMap);

    /**
     * Calls presentModuleByDependencyAsRoot
     *
     * @see #presentModuleByDependencyAsRoot(Class)
     */
    void presentModuleByDependencyAsRoot(Class dependency);

    /**
     * Calls presentModuleByDependencyAsRoot with the inputMap to start its job.
     * @param dependency Dependency class
     * @param inputMap Map to be sent to the module
     */
    void presentModuleByDependencyAsRoot(Class dependency, Map<String, Object> inputMap);

    /**
     * Presents a module through its dependency
     *
     * @param dependency Dependency class
     */
    void presentModuleByDependency(Class dependency);

    /**
     * Presents a module through its dependency
     *
     * @param dependency Dependency class
     * @param inputMap Map to be sent to the module
     */
    void presentModuleByDependency(Class dependency, Map<String, Object> inputMap);

    /**
     * Launches backPressed method
     *
     */
    void backPressed();

}
