/*
 * Singleton router that, when configured with an activity, registers a web view dependency module
 * wired back to itself as its callback. When that module asks for the SIM module, the router hands
 * the request to the shared main router instance.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.webview.dependencies.WebViewDependencies;
import com.galvador.de.retailer.dev.modules.webview.wireframe.WebViewWireframe;
import com.renrolia.mca.BaseRouter;

/**
 * The router used for configuring and managing the webview flow.
 */
public class WebViewRouter extends BaseRouter implements WebViewWireframe.WebViewWireframeCallback {

    private static WebViewRouter INSTANCE = null;

    /**
     * Synchronized so that concurrent first calls create only one router; later calls return the
     * cached instance.
     */
    public static synchronized WebViewRouter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WebViewRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);

        WebViewDependencies dependencies = new WebViewDependencies();
        // The module gets this router as its callback, so its presentSimModule requests arrive
        // below.
        dependencies.configureCallback(this);

        modules.add(dependencies);
    }

    // WebViewWireframeCallback
    // ----------------------------------------------------------------------------------------------------

    @Override
    public void presentSimModule() {
        MainRouter.getInstance().presentSimModule();
    }
}
