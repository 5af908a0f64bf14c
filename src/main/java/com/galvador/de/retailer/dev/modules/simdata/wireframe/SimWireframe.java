/*
 * Routes navigation requests from the SIM data module to its host: each public method forwards,
 * with no arguments and no logic of its own, to the matching method of the SimWireframeCallback
 * supplied to the constructor and returned by getCallback.
 */
package com.galvador.de.retailer.dev.modules.simdata.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class SimWireframe extends BaseWireframe<SimWireframe.SimWireframeCallback> {

    public SimWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void presentSummary() {
        getCallback().presentSummaryModule();
    }

    public void presentContact() {
        getCallback().presentContactModule();
    }

    public void presentList() {
        getCallback().presentListModule();
    }

    public void resetProcess() {
        getCallback().resetProcess();
    }

    public interface SimWireframeCallback extends WireframeCallback {
        void presentSummaryModule();

        void presentContactModule();

        void presentListModule();

        void resetProcess();
    }
}
