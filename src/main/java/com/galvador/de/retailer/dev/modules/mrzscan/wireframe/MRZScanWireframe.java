package com.galvador.de.retailer.dev.modules.mrzscan.wireframe;

import com.renrolia.mca.BaseWireframe;
import com.renrolia.mca.interfaces.WireframeCallback;

/**
 * Routes navigation out of the MRZ scan module through its callback.
 */
public class MRZScanWireframe extends BaseWireframe<MRZScanWireframe.MRZScanWireframeCallback> {

    /**
     * WireframeCallback interface
     */
    public interface MRZScanWireframeCallback extends WireframeCallback {
        /**
         * Remove MRZScanner Module
         */
        void removeMRZScanModule();


    }

    /**
     * Constructor
     * @param callback WireframeCallback
     */
    public MRZScanWireframe(WireframeCallback callback){
        // The callback is expected to implement MRZScanWireframeCallback; getCallback() relies on
        // that type.
        super(callback);
    }

    /**
     * Remove MRZ Module
     */
    public void removeMRZScanModule(){
        // Asks the callback to remove the whole MRZ scan module.
        getCallback().removeMRZScanModule();
    }


}
