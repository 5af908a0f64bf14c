/*
 * Lets a module request navigation without holding the router: every navigation method forwards to
 * the WireframeCallback passed to the constructor. BaseDependencies supplies that callback when it
 * builds the wireframe. Subclasses can narrow the callback type through T.
 */
package com.renrolia.mca;

import com.renrolia.mca.interfaces.WireframeCallback;

import java.util.Map;

public class BaseWireframe<T extends WireframeCallback> {

    private T callback;

    /**
     * The parameter has the wide type because BaseDependencies looks up a constructor taking
     * exactly WireframeCallback. The cast to T is unchecked, so a callback of the wrong type fails
     * only where it is used as T.
     */
    public BaseWireframe(WireframeCallback callback){
        this.callback = (T)callback;
    }

    public void presentNextModule(){
        callback.presentNextModule();
    }

    public void presentNextModule(Map<String,Object> inputMap){
        callback.presentNextModule(inputMap);
    }

    public void presentNextModuleAsRoot(){
        callback.presentNextModuleAsRoot();
    }

    public void presentNextModuleAsRoot(Map<String,Object> inputMap){
        callback.presentNextModuleAsRoot(inputMap);
    }

    public void presentModuleByDependency(Class dependencyClass){
        callback.presentModuleByDependency(dependencyClass);
    }

    public void routerHasFinished(Map<String, Object> outputMap){
        callback.routerHasFinished(outputMap);
    }

    public void backPressed() {
        callback.backPressed();
    }

    public void setActivity(BaseActivity activity){
        callback.setActivity(activity);
    }

    public void configureCurrentActivity(BaseActivity activity){
        callback.configureCurrentActivity(activity);
    }

    public void setCallback(T callback) {
        this.callback = callback;
    }

    public T getCallback(){
        return this.callback;
    }
}
