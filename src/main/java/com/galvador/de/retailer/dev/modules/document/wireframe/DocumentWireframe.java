/*
 * Navigation facade for the document screen. Each method decides nothing and forwards to the
 * same-named method on the callback, so the actual screen changes happen in the callback's
 * implementation.
 */
package com.galvador.de.retailer.dev.modules.document.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

/**
 * Routes the document module's navigation requests to its callback, MainRouter.
 */
public class DocumentWireframe extends BaseWireframe<DocumentWireframe.DocumentWireframeCallback> {

    /**
     * The callback arrives as the base type; getCallback returns it as the
     * DocumentWireframeCallback type parameter.
     */
    public DocumentWireframe(WireframeCallback callback) {
        super(callback);
    }

    public void presentMRZScan() {
        getCallback().presentMRZScanModule();
    }

    public void presentCamera() {
        getCallback().presentCameraModule();
    }

    public void presentContact() {
        getCallback().presentContactModule();
    }

    public void presentSummary() {
        getCallback().presentSummaryModule();
    }

    public void presentList() {
        getCallback().presentListModule();
    }

    /**
     * The same call BaseActivity.showLogin makes on MainRouter, taking the user back to the login.
     */
    public void resetProcess() {
        getCallback().resetProcess();
    }

    public interface DocumentWireframeCallback extends WireframeCallback {
        void presentMRZScanModule();

        void presentCameraModule();

        void presentContactModule();

        void presentSummaryModule();

        void presentListModule();

        void resetProcess();
    }
}
