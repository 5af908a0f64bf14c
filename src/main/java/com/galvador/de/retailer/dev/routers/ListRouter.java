/*
 * Singleton router for list verification. It registers that module with itself as callback. When
 * the module asks for a web view, it passes the input map on to the web view router.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.listverification.dependencies.ListVerificationDependencies;
import com.galvador.de.retailer.dev.modules.listverification.wireframe.ListVerificationWireframe;
import com.renrolia.mca.BaseRouter;

import java.util.Map;

public class ListRouter extends BaseRouter implements ListVerificationWireframe.ListVerificationWireframeCallback {

    private static ListRouter INSTANCE = null;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized ListRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new ListRouter();
        }
        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);
        ListVerificationDependencies listVerificationDependencies = new ListVerificationDependencies();
        listVerificationDependencies.configureCallback(this);
        modules.add(listVerificationDependencies);
    }

    @Override
    public void presentWebViewModule(Map<String, Object> inputParameters) {
        // The web view router is configured with this router's activity before presentNextModule,
        // the same order MainRouter uses for every delegated router.
        WebViewRouter.getInstance().configureRouter(getActivity());
        WebViewRouter.getInstance().presentNextModule(inputParameters);
    }
}
