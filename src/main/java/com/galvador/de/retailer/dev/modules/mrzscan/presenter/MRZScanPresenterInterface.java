/*
 * Operations the MRZ scan view calls on its presenter: start and cancel the scanning timeout, and
 * report a finished scan with its image, parsed document and scan id.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.presenter;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.modules.mrzscan.interactor.MRZScanInteractorInput;
import com.galvador.de.retailer.dev.modules.mrzscan.view.MRZScanViewInterface;
import com.galvador.de.retailer.dev.modules.mrzscan.wireframe.MRZScanWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;
import com.renrolia.mobbscan.document.IDDocument;

public interface MRZScanPresenterInterface
        extends PresenterInterface<MRZScanViewInterface, MRZScanInteractorInput, MRZScanWireframe> {

    void startScaningTimeOut();

    void cancelScaningTimeOut();

    void onValidMRZDetected(Bitmap documentImage, IDDocument document, String scanId);
}
