/*
 * Declares the results the summary interactor reports back: the loaded document data and images,
 * one outcome for each registration attempt (success, pending, rejection, technical problem,
 * failure or token error) and closing the checking dialog after a reCAPTCHA failure.
 */
package com.galvador.de.retailer.dev.modules.summary.interactor;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.renrolia.mca.interfaces.InteractorOutput;

public interface SummaryInteractorOutput extends InteractorOutput{
    void onDocumentDataReceived(Activation activation);
    void onDocumentImagesReceived(Bitmap imageFront, Bitmap imageBack);
    void onDocumentRegisterSuccess(String id, String msisdn);
    void onDocumentRegisterPending(String id, String msisdn);
    void onDocumentRegisterRejected(String id, String msisdn, String reason);
    void onDocumentRegisterFailed();
    void showErrorTokenAlert();
    void hideCheckingDialog();
    void onDocumentRegisterTechnicalProblem();
}
