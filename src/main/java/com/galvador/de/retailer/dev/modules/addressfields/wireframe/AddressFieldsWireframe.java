/*
 * Lets the address-fields module ask its host to remove it by forwarding to the callback given at
 * construction, which the base class types as the nested interface.
 */
package com.galvador.de.retailer.dev.modules.addressfields.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class AddressFieldsWireframe
        extends BaseWireframe<AddressFieldsWireframe.AddressFieldsWireframeCallback> {
    public AddressFieldsWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void removeAddressFieldsModule(){
        getCallback().removeAddressFieldsModule();
    }

    public interface AddressFieldsWireframeCallback extends WireframeCallback {
        void removeAddressFieldsModule();
    }
}
