/*
 * Routes every navigation request from the personal-data module to the host registered as callback
 * and holds no logic of its own. Each public method makes one matching call on
 * PersonalWireframeCallback. The host implements that interface to open the summary, contact,
 * list, address-fields or document module, or to reset the process.
 */
package com.galvador.de.retailer.dev.modules.personaldata.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

import java.util.Map;

public class PersonalWireframe extends BaseWireframe<PersonalWireframe.PersonalWireframeCallback> {
    public PersonalWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void presentSummary() {
        getCallback().presentSummaryModule();
    }

    public void presentContact() {
        getCallback().presentContactModule();
    }

    public void presentListModule() {
        getCallback().presentListModule();
    }

    /**
     * The same map reference is handed on, so the receiving module sees exactly the entries built
     * by the caller.
     */
    public void presentAddressFields(final Map<String, Object> addressFields) {
        this.getCallback().presentAddressFieldsModule(addressFields);
    }

    public void resetProcess() {
        getCallback().resetProcess();
    }

    public void presentDocumentModule() {
        getCallback().presentDocumentModule();
    }

    public interface PersonalWireframeCallback extends WireframeCallback {

        void presentSummaryModule();

        void presentAddressFieldsModule(Map<String, Object> addressFields);

        void presentContactModule();

        void presentListModule();

        void resetProcess();

        void presentDocumentModule();
    }
}
