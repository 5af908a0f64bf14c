/*
 * Contract through which SummaryPresenter drives the summary screen: it pushes document,
 * activation and address data, shows or hides the checking indicator, raises network, technical
 * and expired-login alerts, and reads back the country-code array and the hosting Activity.
 */
package com.galvador.de.retailer.dev.modules.summary.view;

import android.app.Activity;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.summary.presenter.SummaryPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface SummaryViewInterface extends ViewInterface<SummaryPresenter> {
    void showSummaryData(IDDocumentViewModel idDocument, ActivationViewModel activation, IDDocumentAddress address);

    void showNPSDialog();

    void showCheckingDialog();

    void hideCheckingDialog();

    void showAlertNetworkError();

    void showAlertTechnicalError();

    void showLoginExpiredAlert();

    String[] getCountryCodeTypesArray();

    Activity getSummaryActivity();
}
