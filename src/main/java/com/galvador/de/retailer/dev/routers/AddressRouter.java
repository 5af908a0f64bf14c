/*
 * Singleton router for the address flow. configureRouter registers the address fields module and
 * then the address list module, each with this router as its callback. The string constants are
 * map keys exchanged with those modules; MainRouter reads the selected address back under
 * INPUT_PARAMETER_ADDRESS_SELECTED.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.addressfields.dependencies.AddressFieldsDependencies;
import com.galvador.de.retailer.dev.modules.addressfields.wireframe.AddressFieldsWireframe;
import com.galvador.de.retailer.dev.modules.addresslist.dependencies.AddressListDependencies;
import com.galvador.de.retailer.dev.modules.addresslist.wireframe.AddressListWireframe;
import com.renrolia.mca.BaseRouter;

public class AddressRouter extends BaseRouter implements AddressFieldsWireframe.AddressFieldsWireframeCallback, AddressListWireframe.AddressListWireframeCallback {

    public final static String INPUT_PARAMETER_HOUSE_NUMBER = "HOUSE_NUMBER";
    public final static String INPUT_PARAMETER_ADDRESS_LIST = "PARAMETER_ADDRESS_LIST";
    public final static String INPUT_PARAMETER_ADDRESS_SELECTED = "PARAMETER_ADDRESS_SELECTED";
    public final static String INPUT_PARAMETER_COUNTRY_CODE = "COUNTRY_CODE";

    private static AddressRouter INSTANCE = null;

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls cannot create
     * two instances.
     */
    public static synchronized AddressRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new AddressRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);

        AddressFieldsDependencies addressFieldsDependencies = new AddressFieldsDependencies();
        addressFieldsDependencies.configureCallback(this);

        AddressListDependencies addressListDependencies = new AddressListDependencies();
        addressListDependencies.configureCallback(this);

        // The order matters: the fields module goes in first, and removeAddressFieldsModule relies
        // on finding it at index 0.
        modules.add(addressFieldsDependencies);
        modules.add(addressListDependencies);
    }

    @Override
    public void removeAddressFieldsModule() {
        // Removes by position, not by type, so it assumes the fields module is still first in the
        // list.
        modules.remove(0);
    }
}
