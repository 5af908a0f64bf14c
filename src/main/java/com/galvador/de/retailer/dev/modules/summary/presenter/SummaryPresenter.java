/*
 * Drives the review screen shown before a SIM activation is submitted. When the view is created,
 * it asks the interactor for the stored activation and copies it into view models. It then
 * requests the document images and pushes everything to the view only once they arrive. Submitting
 * goes through finishRegister, which may first show a rating dialog; sendData then stamps the
 * activation with a per-load UUID and the rating and hands it to the interactor. The interactor's
 * outcome callbacks either route to the next module with a status bundle or show an alert, and the
 * edit actions pass the held activation to other modules through the wireframe.
 */
package com.galvador.de.retailer.dev.modules.summary.presenter;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.viewmodel.ActivationViewModel;
import com.galvador.de.retailer.dev.common.viewmodel.IDDocumentViewModel;
import com.galvador.de.retailer.dev.helpers.CountryHelper;
import com.galvador.de.retailer.dev.modules.summary.interactor.SummaryInteractorInput;
import com.galvador.de.retailer.dev.modules.summary.interactor.SummaryInteractorOutput;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryViewInterface;
import com.galvador.de.retailer.dev.modules.summary.wireframe.SummaryWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SummaryPresenter extends BasePresenter<SummaryViewInterface, SummaryInteractorInput, SummaryWireframe>
        implements SummaryPresenterInterface, SummaryInteractorOutput {

    /**
     * View models start non-null and are replaced on every data load, so onDocumentImagesReceived
     * always has objects to write into.
     */
    private ActivationViewModel mActivationView = new ActivationViewModel();
    private IDDocumentViewModel mIdDocumentView = new IDDocumentViewModel();
    private IDDocumentAddress mIdDocumentAddressView = new IDDocumentAddress();
    /**
     * Holds the last non-null activation received; the edit actions and sendData read it.
     */
    private Activation mActivation;
    /**
     * Created once per data load and sent as the activation id, so several submit attempts after
     * one load carry the same id.
     */
    private String mUUID;

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();

        // Starts the load chain: document data first, then images in onDocumentDataReceived, then
        // display in onDocumentImagesReceived.
        getInteractor().getDocumentData();
    }

    @Override
    public void onDocumentDataReceived(Activation activation) {
        // The models are reset before the null check, so a null activation leaves blank models
        // while mActivation keeps its earlier value.
        mActivationView = new ActivationViewModel();
        mIdDocumentView = new IDDocumentViewModel();
        mIdDocumentAddressView = new IDDocumentAddress();

        if (activation == null) {
            return;
        }

        mActivation = activation;

        mActivationView.setMsisdn(activation.getMsisdn());
        mActivationView.setIccid(activation.getIccid());
        mActivationView.setPuk(activation.getPuk());
        mActivationView.setAlternativeMobileNumber(activation.getAlternativeMobileNumber());
        mActivationView.setEmail(activation.getEmail());
        mActivationView.setLanguage(activation.getLanguage());

        IDDocumentAddress address = activation.getAddress();

        mIdDocumentAddressView.setStreetName(address.getStreetName());
        mIdDocumentAddressView.setCity(address.getCity());
        // The address stores a country code, which is turned into a display name here; the other
        // address fields are copied unchanged.
        mIdDocumentAddressView.setCountry(
                CountryHelper.getInstance().getCountryNameByCode(activation.getAddress().getCountry()));
        mIdDocumentAddressView.setHouseNumber(address.getHouseNumber());
        mIdDocumentAddressView.setPostCode(address.getPostCode());

        // The document conversion needs the string array that the view reads from its resources.
        mIdDocumentView = activation.getDocument().toViewDocument(getUserInterface().getCountryCodeTypesArray());

        // Images are requested only after mIdDocumentView has been replaced above, because the
        // image callback attaches the bitmaps to that object.
        getInteractor().getDocumentImages();

        // A fresh UUID on every load, so a reload yields a new activation id.
        mUUID = UUID.randomUUID().toString();
    }

    @Override
    public void onDocumentImagesReceived(Bitmap bitmapFront, Bitmap bitmapBack) {
        mIdDocumentView.setDocumentFront(bitmapFront);
        mIdDocumentView.setDocumentBack(bitmapBack);

        // The view is filled only here, once the bitmaps are attached.
        getUserInterface().showSummaryData(
                mIdDocumentView,
                mActivationView,
                mIdDocumentAddressView);
    }

    @Override
    public void onDocumentRegisterSuccess(String activationId, String activationHandynummer) {
        // The success and rejected outcomes carry the phone number and a status; a rejection also
        // adds its code.
        HashMap<String, Object> bundle = createResultBundle(activationHandynummer);

        bundle.put("SUBMIT_PARAMETER_STATUS", "SIM_ACTIVATION_OK");
        getWireframe().presentNextModuleAsRoot(bundle);
    }

    @Override
    public void onDocumentRegisterRejected(String activationId, String activationHandynummer, String activationRejectionCode) {
        HashMap<String, Object> bundle = createResultBundle(activationHandynummer);

        bundle.put("SUBMIT_PARAMETER_STATUS", "SIM_ACTIVATION_REJECTED");
        bundle.put("INPUT_PARAMETER_SUBMIT_REJECTION_CODE", activationRejectionCode);
        getWireframe().presentNextModuleAsRoot(bundle);
    }

    /**
     * Shared by the success and rejected paths; the pending path builds its own map because it
     * also carries the activation id.
     */
    private HashMap<String, Object> createResultBundle(String activationHandynummer) {
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("SUBMIT_PARAMETER_ACTIVATION_HANDYNUMMER", activationHandynummer);

        return bundle;
    }

    @Override
    public void onDocumentRegisterTechnicalProblem() {
        // The checking dialog stays open here; the alert's confirm button in the view hides it.
        getUserInterface().showAlertNetworkError();
    }

    @Override
    public void onDocumentRegisterPending(String activationId, String activationHandynummer) {
        HashMap<String, Object> bundle = new HashMap<>();
        bundle.put("SUBMIT_PARAMETER_STATUS", "SIM_ACTIVATION_PENDING");
        bundle.put("SUBMIT_PARAMETER_ACTIVATION_ID", activationId);
        bundle.put("SUBMIT_PARAMETER_ACTIVATION_HANDYNUMMER", activationHandynummer);

        getWireframe().presentNextModuleAsRoot(bundle);
    }

    @Override
    public void onDocumentRegisterFailed() {
        getUserInterface().hideCheckingDialog();
        getUserInterface().showAlertNetworkError();
    }

    @Override
    public void presentSimModule(String iccid, String phoneNumber, boolean isPhysical) {
        Activation activation = new Activation();
        activation.setIccid(iccid);
        // For a physical SIM the number is stored in the PUK field, otherwise in the MSISDN field,
        // and the wireframe is told which case applies.
        if (isPhysical) {
            activation.setPuk(phoneNumber);
        } else {
            activation.setMsisdn(phoneNumber);
        }

        Map<String, Object> data = new HashMap<>();
        data.put("ACTIVATION_PARAMETER", activation);

        getWireframe().presentSimData(data, isPhysical);
    }

    @Override
    public void presentDocumentModule() {
        Map<String, Object> data = new HashMap<>();
        // Only the document part of the held activation is passed to the document module.
        data.put("ID_DOCUMENT_PARAMETER", mActivation.getDocument());

        getWireframe().presentDocument(data);
    }

    @Override
    public void presentPersonalModule() {
        Map<String, Object> data = new HashMap<>();
        data.put("ACTIVATION_PARAMETER", mActivation);

        getWireframe().presentPersonalData(data);
    }

    /**
     * Math.random() * 10 + 1 lies in [1, 11), so floor gives 1 to 10 and about one call in ten
     * returns true; for example, 0.05 gives 1.5, which floors to 1 (true), while 0.1 gives 2.0
     * (false).
     */
    private boolean shouldShowFeedbackLabel() {
        return (int) Math.floor(Math.random() * 10 + 1) == 1;
    }

    @Override
    public void finishRegister() {
        // When the dialog is shown, submission waits until npsTapped delivers the rating;
        // otherwise it goes at once with a rating of 0.
        boolean requestFeedback = shouldShowFeedbackLabel();

        if (requestFeedback) {
            getUserInterface().showNPSDialog();
        } else {
            sendData(0);
        }
    }

    @Override
    public void npsTapped(int nStars) {
        sendData(nStars);
    }

    private void sendData(int nStars) {
        // An empty user field in the global session data blocks submission and shows the
        // login-expired alert instead.
        if (Galvador.isAnyUserFieldEmpty()) {
            getUserInterface().showLoginExpiredAlert();
        } else {
            getUserInterface().showCheckingDialog();
            // The id and rating are written into the held activation itself before it goes to the
            // interactor.
            mActivation.setActivationId(mUUID);
            mActivation.setFeedbackRating(nStars);
            getInteractor().registerData(mActivation);
        }
    }

    @Override
    public void hideCheckingDialog() {
        getUserInterface().hideCheckingDialog();
    }

    @Override
    public void resetProcess() {
        getWireframe().resetProcess();
    }

    @Override
    public void presentList() {
        getWireframe().presentList();
    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();
    }

    @Override
    public void showErrorTokenAlert() {
        getUserInterface().showLoginExpiredAlert();
    }
}
