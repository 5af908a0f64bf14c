/*
 * Actions the SIM view can trigger on its presenter: validating the entered SIM data, handling a
 * live scan result, and requesting camera permission before scanning. It also covers navigating to
 * contact or the list and resetting the process, calls the presenter hands straight to the
 * wireframe.
 */
package com.galvador.de.retailer.dev.modules.simdata.presenter;

import com.google.zxing.BarcodeFormat;
import com.karumi.dexter.DexterBuilder;
import com.galvador.de.retailer.dev.modules.simdata.interactor.SimInteractorInput;
import com.galvador.de.retailer.dev.modules.simdata.view.SimViewInterface;
import com.galvador.de.retailer.dev.modules.simdata.wireframe.SimWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface SimPresenterInterface extends PresenterInterface<SimViewInterface, SimInteractorInput, SimWireframe> {


    void validateSimData(String simNumber, String msisdnNumber);

    void presentContact();

    void checkScanResult(BarcodeFormat format, String rawResult);

    void checkCameraPermission(DexterBuilder.Permission dexter);

    void resetProcess();

    void presentList();

}
