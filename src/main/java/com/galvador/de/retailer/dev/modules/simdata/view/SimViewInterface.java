/*
 * Lists the display operations the presenter can ask of the SIM screen. These cover alerts for
 * validation outcomes, field errors on the inputs, the loading state, prefilled SIM data,
 * switching between the old and new SIM forms, and showing or hiding the barcode scanner.
 * SimActivity implements it, mostly by passing calls on to SimFragment.
 */
package com.galvador.de.retailer.dev.modules.simdata.view;

import com.galvador.de.retailer.dev.modules.simdata.presenter.SimPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface SimViewInterface extends ViewInterface<SimPresenter> {
    void showErrorTokenAlert();

    void showSpinnerLoading();

    void showValidationNotExistAlert();
    void showPukDoNotMatchAlert();
    void showInputSimEmptyError();
    void showInputHandyEmptyError();
    void showInputHandyNonZeroError();
    void showValidationNotMatchAlert();
    void showValidationFailedAlertError();
    void showValidationDormantExpiredAlert();
    void showValidationAlreadyActiveAlert();
    void showValidationRiskFreeCheckAlert();
    void showValidationErrorAlert();
    void showSimData(String iccid, String msisdn);
    void showNewSimData(String iccid, String puk);
    void showFieldRequiredAlert();
    void showICCIDNotFoundhAlert();

    void showButtonReturnSummary();

    void showNewSIM();

    void showOldSIM();

    void showScanBarcode();

    void hideScanBarcode();
}
