/*
 * Declares the contact module's wireframe, which hands its callback to BaseWireframe and types it
 * with an empty interface extending WireframeCallback.
 */
package com.galvador.de.retailer.dev.modules.contact.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class ContactWireframe extends BaseWireframe<ContactWireframe.ContactWireframeCallback> {

    public ContactWireframe(WireframeCallback callback) {
        super(callback);
    }

    public interface ContactWireframeCallback extends WireframeCallback {}
}
