/*
 * Contract for reading PDF417 barcodes, either straight from a bitmap or through a detection flow
 * started from an Activity, with the result delivered as a JSON string through the callback.
 * onActivityResult lets the host activity pass back the results of that flow.
 */
package com.renrolia.mobbscan.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanDocumentType;

public interface PDF417Reader {

    interface PDF417ReaderCallback {
        void pdf417Readed(String json);
    }

    void readPDF417(Bitmap bitmap, PDF417ReaderCallback callback);

    void setTimeoutInSecondsForDetectionStep(int timeoutInSeconds);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    void detectAndReadPDF417(Activity pdf417DetectorActivity, PDF417ReaderCallback callback,
            MobbScanDocumentType mobbScanDocumentType);
}
