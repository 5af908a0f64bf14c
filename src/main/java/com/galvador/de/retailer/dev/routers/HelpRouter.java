/*
 * Singleton router for the help flow. configureRouter registers the contact module with this
 * router as its callback. MainRouter configures this router and then presents its next module when
 * contact is requested.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.contact.dependencies.ContactDependencies;
import com.galvador.de.retailer.dev.modules.contact.wireframe.ContactWireframe;
import com.renrolia.mca.BaseRouter;

public class HelpRouter extends BaseRouter implements ContactWireframe.ContactWireframeCallback {

    private static HelpRouter INSTANCE = null;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized HelpRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new HelpRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);
        ContactDependencies contactDependencies = new ContactDependencies();
        contactDependencies.configureCallback(this);
        modules.add(contactDependencies);
    }

}
