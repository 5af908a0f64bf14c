/*
 * Lets the login screen ask its host to open the SIM module: presentSim forwards to the callback
 * given to the base wireframe, which must implement LoginWireframeCallback.
 */
package com.galvador.de.retailer.dev.modules.login.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class LoginWireframe extends BaseWireframe<LoginWireframe.LoginWireframeCallback> {

    /**
     * Wireframe constructor.
     */
    public LoginWireframe(WireframeCallback callback) {
        super(callback);
    }


    public void presentSim() {
        getCallback().presentSimModule();
    }


    public interface LoginWireframeCallback extends WireframeCallback {
        void presentSimModule();
    }

}
