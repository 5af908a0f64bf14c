/*
 * Forwards SIM menu navigation requests to the host callback. Each of the four public methods
 * calls its counterpart on the SimMenuWireframeCallback returned by getCallback, passing no data
 * and adding no logic.
 */
package com.galvador.de.retailer.dev.modules.simmenu.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

public class SimMenuWireframe extends BaseWireframe<SimMenuWireframe.SimMenuWireframeCallback> {

    public SimMenuWireframe(WireframeCallback callback) {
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

    /**
     * Implemented by whatever receives navigation from this wireframe; each of its methods is
     * called from exactly one wrapper above.
     */
    public interface SimMenuWireframeCallback extends WireframeCallback {
        void presentSummaryModule();

        void presentContactModule();

        void presentListModule();

        void resetProcess();
    }
}
