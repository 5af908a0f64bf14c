/*
 * Navigation object for the address-list module; it only passes its callback to BaseWireframe, and
 * its callback interface adds no methods.
 */
package com.galvador.de.retailer.dev.modules.addresslist.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class AddressListWireframe extends BaseWireframe<AddressListWireframe.AddressListWireframeCallback> {

	public AddressListWireframe(WireframeCallback callback) {
		super(callback);
	}

	public interface AddressListWireframeCallback extends WireframeCallback {
	}
}
