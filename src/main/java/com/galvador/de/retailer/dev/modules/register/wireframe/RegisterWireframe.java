/*
 * Turns the register module's navigation requests into calls on the callback from BaseWireframe.
 * Each present method forwards directly to the matching RegisterWireframeCallback method and adds
 * no logic of its own.
 */
package com.galvador.de.retailer.dev.modules.register.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

import java.util.Map;

public class RegisterWireframe extends BaseWireframe<RegisterWireframe.RegisterWireframeCallback> {

    public RegisterWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void presentSim() {
        getCallback().presentSimModule();
    }

    public void presentContact() {
        getCallback().presentContactModule();
    }

    public void presentList() {
        getCallback().presentListModule();
    }

    /**
     * The map reaches the callback as the same reference it was given here.
     */
    public void presentWebView(Map<String, Object> inputMap) {
        getCallback().presentWebViewModule(inputMap);
    }

    /**
     * Implemented by whatever hosts the module; it does the actual opening of each target module.
     */
    public interface RegisterWireframeCallback extends WireframeCallback {
        void presentSimModule();
        void presentContactModule();
        void presentWebViewModule(Map<String, Object> inputMap);
        void presentListModule();
    }
}
