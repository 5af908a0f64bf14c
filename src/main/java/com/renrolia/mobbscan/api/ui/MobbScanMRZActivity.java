package com.renrolia.mobbscan.api.ui;

import android.content.Intent;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.ScanOperationMRZ;
import com.renrolia.mobbscan.ux.DetectorView;
import com.renrolia.mobbscan.ux.DetectorViewMRZ;
import com.renrolia.mobbscan.ux.OnMarginsUpdates;

/**
 * The SDK's own screen for reading a machine readable zone (passports and MRZ documents): the
 * overlay marks both the document and its MRZ band, and the MRZ scan runs on the camera frames.
 */
public class MobbScanMRZActivity extends MobbScanCameraActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_mobbscan_mrz;
    }

    @Override
    void listenToOverlay(DetectorView overlay) {
        // The cast holds only while the overlay passed in is a DetectorViewMRZ. Any other overlay
        // throws ClassCastException here.
        DetectorViewMRZ mrzOverlay = (DetectorViewMRZ) overlay;
        mrzOverlay.setDocumentMarginListener(new CameraClearZoneListener(this));
        // The document's margins and the MRZ band's margins go to separate listeners. Only the
        // band's margins set the overlay's MRZ clear zone.
        mrzOverlay.setMarginsListener(new OnMarginsUpdates() {
            @Override
            public void onUpdate(float marginLeft, float marginTop, float marginRight, float marginBottom) {
                cameraOverlay.setMRZClearZone(marginLeft, marginTop, marginRight, marginBottom);
            }
        });
    }

    @Override
    void startDetection(Intent intent) {
        // An extra missing from the intent reaches the builder as null. This includes the mode,
        // whose cast accepts null.
        MobbScanAPI.getInstance().scan(new ScanOperationMRZ.Builder()
                .scanId(intent.getStringExtra(EXTRA_SCAN_ID))
                .scanMrzMode((ScanOperationMRZ.SCAN_MRZ_MODE) intent.getSerializableExtra(EXTRA_MRZ_MODE))
                .listValidation(intent.getStringArrayListExtra(EXTRA_LIST_VALIDATIONS))
                .build(), detectionForwarder, null);
    }
}
