/*
 * Declares the calls made on the summary interactor: loading stored document data and images, the
 * reCAPTCHA check and the registration submit that follows it.
 */
package com.galvador.de.retailer.dev.modules.summary.interactor;

import android.app.Activity;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.renrolia.mca.interfaces.InteractorInput;

public interface SummaryInteractorInput extends InteractorInput{
    void getDocumentData();
    void getDocumentImages();
    void checkRechaptcha(Activity activity,Activation activation);
    void registerData(Activation activation);
}
