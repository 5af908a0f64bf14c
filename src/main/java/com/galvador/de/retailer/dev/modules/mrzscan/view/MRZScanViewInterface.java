/*
 * Declares what the MRZ scan presenter can ask its view to do, which is showing or hiding the
 * take-picture button.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.view;

import com.galvador.de.retailer.dev.modules.mrzscan.presenter.MRZScanPresenterInterface;
import com.renrolia.mca.interfaces.ViewInterface;

public interface MRZScanViewInterface extends ViewInterface<MRZScanPresenterInterface>{
    /**
     * Show button take picture
     */
    void showTakePictureButton();

    /**
     * Hide button take picture
     */
    void hideTakePictureButton();
}
