/*
 * Runs the MRZ scan screen's scanning deadline and passes results to the wireframe.
 * startScaningTimeOut starts a countdown that asks the view to show its take-picture button when
 * it expires. cancelScaningTimeOut stops that countdown. onValidMRZDetected packs the image,
 * document and scan id into a map for the wireframe's routerHasFinished.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.presenter;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;

import com.galvador.de.retailer.dev.modules.mrzscan.interactor.MRZScanInteractorInput;
import com.galvador.de.retailer.dev.modules.mrzscan.view.MRZScanViewInterface;
import com.galvador.de.retailer.dev.modules.mrzscan.wireframe.MRZScanWireframe;
import com.renrolia.mca.BasePresenter;
import com.renrolia.mobbscan.document.IDDocument;

import java.util.HashMap;
import java.util.Map;

public class MRZScanPresenter
        extends BasePresenter<MRZScanViewInterface, MRZScanInteractorInput, MRZScanWireframe>
        implements MRZScanPresenterInterface {

    /**
     * Twenty seconds; with the one-second interval below, onTick runs about once a second before
     * onFinish.
     */
    private int scaningTimeoutMilliseconds = 20000;
    private CountDownTimer scaningMRZTimer;

    @Override
    public void startScaningTimeOut() {
        // Each call replaces the field with a new timer, so cancelScaningTimeOut stops only the
        // most recently started one.
        scaningMRZTimer = new CountDownTimer(scaningTimeoutMilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("MobbScan", "Starting timeout");
            }

            @Override
            public void onFinish() {
                Log.d("MobbScan", "Finishing timeout");
                getUserInterface().showTakePictureButton();
            }
        }.start();
    }

    @Override
    public void cancelScaningTimeOut() {
        if (scaningMRZTimer != null) {
            scaningMRZTimer.cancel();
        }
    }

    @Override
    public void onValidMRZDetected(Bitmap documentImage, IDDocument document, String scanId) {
        // These three keys are what readers of the wireframe result look up; for a manual photo
        // the document is null and the scan id is a single space.
        Map<String, Object> resultObjects = new HashMap<>();
        resultObjects.put("PARAMETER_MRZ_SCAN_IMAGE_OUTPUT", documentImage);
        resultObjects.put("PARAMETER_MRZ_DATA_OUTPUT", document);
        resultObjects.put("PARAMETER_MRZ_SCANID_OUTPUT", scanId);
        getWireframe().routerHasFinished(resultObjects);
    }
}
