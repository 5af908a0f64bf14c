/*
 * Singleton router around the MRZ scan module. The three output keys name the scan data, image and
 * scan id entries that MainRouter's listener reads back and hands to the document presenter.
 */
package com.galvador.de.retailer.dev.routers;

import android.app.Activity;

import com.galvador.de.retailer.dev.modules.mrzscan.dependencies.MRZScanDependencies;
import com.galvador.de.retailer.dev.modules.mrzscan.wireframe.MRZScanWireframe;
import com.renrolia.mca.BaseRouter;

public class MRZScanRouter extends BaseRouter implements MRZScanWireframe.MRZScanWireframeCallback {

    private static MRZScanRouter INSTANCE = null;
    public final static String OUTPUT_PARAMETER_MRZ_SCAN_DATA = "PARAMETER_MRZ_DATA_OUTPUT";
    public final static String OUTPUT_PARAMETER_MRZ_SCAN_IMAGE = "PARAMETER_MRZ_SCAN_IMAGE_OUTPUT";
    public final static String OUTPUT_PARAMETER_MRZ_SCAN_SCANID = "PARAMETER_MRZ_SCANID_OUTPUT";

    /**
     * Created lazily on the first call; synchronized so that concurrent first calls share one
     * instance.
     */
    public static synchronized MRZScanRouter getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new MRZScanRouter();
        }

        return INSTANCE;
    }

    @Override
    public void configureRouter(Activity activity) {
        super.configureRouter(activity);

        MRZScanDependencies mrzScanDependencies = new MRZScanDependencies();
        mrzScanDependencies.configureCallback(this);
        modules.add(mrzScanDependencies);
    }

    @Override
    public void removeMRZScanModule() {
        // The scan module is the only one this router adds, so index 0 refers to it.
        modules.remove(0);
    }
}
