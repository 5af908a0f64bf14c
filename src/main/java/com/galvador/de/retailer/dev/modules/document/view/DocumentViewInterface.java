/*
 * Contract between the document presenter and its screen. The presenter only pushes state through
 * these calls: enabling continue, ticking a side once its picture is captured, switching between
 * document and passport inputs and titles, and showing captured pictures, parsed data and alerts.
 */
package com.galvador.de.retailer.dev.modules.document.view;

import android.app.Activity;
import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.modules.document.presenter.DocumentPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

/**
 * Calls the document presenter makes on its view.
 */
public interface DocumentViewInterface extends ViewInterface<DocumentPresenter> {

    void showButtonReturnSummary();

    void activeButtonContinue();

    void deactivateButtonContinue();

    /**
     * The side argument picks which capture slot's tick to show or hide.
     */
    void showSuccessTick(DocumentActivity.DocumentSide documentSide);

    void hideSuccessTick(DocumentActivity.DocumentSide documentSide);

    void showInputDocument();

    void showInputPassport();

    /**
     * Names of the drawables that show the chosen document's sides.
     */
    void showImagesDocument(String resourceFront, String resourceBack);

    void setMRZTitles();

    void setOtherPassportTitles();

    void setNormalTitles();

    void showBackSide();

    void hideBackSide();

    void showDetectedFrontDocument(Bitmap frontDocument);

    void showDetectedBackDocument(Bitmap backDocument);

    void showDetectedPassport(Bitmap passport);

    void showDocumentData(IDDocumentViewModel idDocument);

    void showPassportData(IDDocumentViewModel idDocument);

    void documentExpired();

    void documentUnderAge();

    void showLoadingSpinner();

    void showAlertNetworkError();

    void showLoginExpiredAlert();

    void hideDocumentLayout();

    void showDocumentLayout();

    /**
     * Declared here so the presenter can reach the screen's activity; a fragment's own getActivity
     * matches this signature.
     */
    Activity getActivity();
}
