/*
 * Declares three asynchronous operations on the stored activation, each reporting through its own
 * callback with a success method and a failure method. For images, the success method can receive
 * null for a side whose file is missing.
 */
package com.galvador.de.retailer.dev.modules.summary.datamanager;

import com.galvador.de.retailer.dev.common.model.Activation;

import java.io.File;

public interface SummaryDataManagerInterface {

    void getActivationData(OnGetActivationDataCallback callback);

    void getDocumentImages(OnGetDocumentImageCallback callback);

    void deleteActivationData(OnDeleteActivationDataCallback callback);

    interface OnGetActivationDataCallback {
        void onActivationDataReceived(Activation activation);

        void onActivationDataNotReceived();
    }

    interface OnGetDocumentImageCallback {
        void onDocumentImageReceived(File documentFrontImage, File documentBackImage);

        void onDocumentImageNotReceived();
    }

    interface OnDeleteActivationDataCallback {
        void onDeleteActivationSuccess();

        void onDeleteActivationFailed();
    }
}
