/*
 * Passes the request to move on to the SIM module to the callback held by the base wireframe,
 * which does the navigation.
 */
package com.galvador.de.retailer.dev.modules.webview.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

/**
 * Navigation for the web view module; WebViewRouter implements its callback.
 */
public class WebViewWireframe extends BaseWireframe<WebViewWireframe.WebViewWireframeCallback> {

    public WebViewWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void presentSimModule() {
        getCallback().presentSimModule();
    }

    public interface WebViewWireframeCallback extends WireframeCallback {

        void presentSimModule();
    }
}
