/*
 * Routes navigation from the list verification module to a web view module. presentWebView does no
 * navigating itself; it passes the input map unchanged to the callback supplied at construction,
 * which must implement ListVerificationWireframeCallback.
 */
package com.galvador.de.retailer.dev.modules.listverification.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

import java.util.Map;

public class ListVerificationWireframe extends BaseWireframe<ListVerificationWireframe.ListVerificationWireframeCallback> {

    public ListVerificationWireframe(WireframeCallback wireframeCallback) {
        super(wireframeCallback);
    }

    public void presentWebView(Map<String, Object> inputMap) {
        getCallback().presentWebViewModule(inputMap);
    }

    public interface ListVerificationWireframeCallback extends WireframeCallback {

        void presentWebViewModule(Map<String, Object> inputMap);
    }
}
