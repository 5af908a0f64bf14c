/*
 * Navigation object for the welcome module. It only hands its callback to the base wireframe, and
 * the nested callback type adds nothing to WireframeCallback.
 */
package com.galvador.de.retailer.dev.modules.welcome.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class WelcomeWireframe extends BaseWireframe<WelcomeWireframe.WelcomeWireframeCallback> {

    public WelcomeWireframe(WireframeCallback callback) {
        super(callback);
    }

    public interface WelcomeWireframeCallback extends WireframeCallback {
    }
}
