/*
 * Drives the register result screen. On creation it reads the status from the input map and shows
 * success, rejection, pending or a technical error. While pending, it starts status checks through
 * the interactor on resume and cancels them before every exit. Results return through the
 * RegisterInteractorOutput callbacks, which reuse the same set*Status helpers as the initial
 * status, so both paths reach the same view state.
 */
package com.galvador.de.retailer.dev.modules.register.presenter;

import android.util.Log;

import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.modules.register.interactor.RegisterInteractorInput;
import com.galvador.de.retailer.dev.modules.register.interactor.RegisterInteractorOutput;
import com.galvador.de.retailer.dev.modules.register.view.RegisterViewInterface;
import com.galvador.de.retailer.dev.modules.register.wireframe.RegisterWireframe;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterViewInterface, RegisterInteractorInput, RegisterWireframe>
        implements RegisterPresenterInterface, RegisterInteractorOutput {

    private static final String TAG = RegisterPresenter.class.getSimpleName();
    /**
     * Set only in the pending branch of viewIsCreated. Together with mIsPendingState it gates
     * startCheckStatusRegister.
     */
    private String mActivationId;
    private boolean mIsPendingState = false;
    /**
     * Starts empty, so the success and pending texts never receive null. A non-empty msisdn from a
     * successful check overwrites it, and showWebView passes it on.
     */
    private String mHandynummer = "";

    @Override
    public void viewIsCreated() {
        super.viewIsCreated();
        if (getInputMap() != null) {
            if (getInputMap().get("SUBMIT_PARAMETER_ACTIVATION_HANDYNUMMER") != null) {
                mHandynummer = new String(getInputMap().get("SUBMIT_PARAMETER_ACTIVATION_HANDYNUMMER").toString());
            }
            // A status other than the four handled values leaves the screen without any result
            // layout.
            switch (getInputMap().get("SUBMIT_PARAMETER_STATUS").toString()) {
                case "SIM_ACTIVATION_OK":
                    setSuccessStatus(mHandynummer);
                    break;
                case "SIM_ACTIVATION_REJECTED":
                    Object rejectionCode = getInputMap().get("INPUT_PARAMETER_SUBMIT_REJECTION_CODE");
                    setRejectedStatus(rejectionCode == null ? null : new String(rejectionCode.toString()));
                    break;
                case "SIM_ACTIVATION_PENDING":
                    // Storing the id and setting the flag here is what lets onResume start status
                    // checks. The other branches leave both unset, so startCheckStatusRegister
                    // does nothing for them.
                    mActivationId = getInputMap().get("SUBMIT_PARAMETER_ACTIVATION_ID").toString();
                    mIsPendingState = true;
                    Log.d(TAG, "ActivationID: " + mActivationId);
                    getUserInterface().showPendingRegister(mHandynummer);
                    NewRelicLog.logToNewRelic("confirmationPendingStarted");
                    break;
                case "ERROR_TECHNICAL_PROBLEMS":
                    setTechnicalErrorStatus();
                    break;
            }
        }
    }

    @Override
    public void registerAnotherSim() {
        // Each way off this screen first calls cancelTimeToWait on the interactor: here, in close,
        // and in cancelCheckStatusRegister.
        getInteractor().cancelTimeToWait();
        getWireframe().presentSim();
    }

    @Override
    public void close() {
        getInteractor().cancelTimeToWait();
        getUserInterface().finishRegister();
    }

    @Override
    public void cancelCheckStatusRegister() {
        getInteractor().cancelTimeToWait();
    }

    @Override
    public void startCheckStatusRegister() {
        // Both guards are needed. The id is null unless the input status was pending, and only
        // that branch sets the flag.
        if (mActivationId != null && mIsPendingState) {
            getInteractor().checkStatus(mActivationId);
        }
    }

    @Override
    public void presentContact() {
        getWireframe().presentContact();
    }

    @Override
    public void sendMail() {
        // The spinner shown here is hidden again in both onSendMailResponse and
        // onSendMailResponseFailed.
        getUserInterface().showProgressLayout();
        getInteractor().sendMail();
    }

    @Override
    public void presentList() {
        getWireframe().presentList();
    }

    @Override
    public void onCheckStatusResponseTime(String timetoWait) {
        // -1 means the estimated time is too long to show
        if (!Strings.isNullOrEmpty(timetoWait) && !timetoWait.equals("UNKNOWN")) {
            // Worked cases: "7" shows 7, and "-1" hides the estimate. Null, "" and "UNKNOWN"
            // change nothing and leave the previous estimate on screen.
            if (Integer.parseInt(timetoWait) != -1) {
                getUserInterface().showTimeToWait(timetoWait);
            } else {
                getUserInterface().hideTimeToWait();
            }
        }
    }

    @Override
    public void onCheckStatusResponseOk(String msisdn) {
        setSuccessStatus(msisdn);
    }

    private void setSuccessStatus(String msisdn) {
        // The success text depends on the input map being present, but the buttons below are shown
        // regardless. With a null or empty msisdn, "" is shown and mHandynummer keeps its earlier
        // value.
        if (getInputMap() != null) {
            if (msisdn != null && !msisdn.isEmpty()) {
                mHandynummer = msisdn;
                getUserInterface().showSuccessRegisterNewSIM(msisdn);
            } else {
                getUserInterface().showSuccessRegisterNewSIM("");
            }
        }
        getUserInterface().hidePendingRegister();
        getUserInterface().showButtonClose();
        getUserInterface().showButtonRegisterAgain();
        NewRelicLog.logToNewRelic("confirmationSuccessStarted");
    }

    @Override
    public void onCheckStatusResponseRejected(String rejectionCode) {
        setRejectedStatus(rejectionCode);
    }

    private void setRejectedStatus(String rejectionCode) {
        // Unlike success, every update here sits inside the input map check, so with no input map
        // a rejection changes nothing on screen.
        if (getInputMap() != null) {
            getUserInterface().showFailedRegisterNewSIM(rejectionCode);

            getUserInterface().hidePendingRegister();
            getUserInterface().showButtonClose();
            getUserInterface().showButtonRegisterAgain();
            NewRelicLog.logToNewRelic("confirmationRejectionStarted");
        }
    }

    @Override
    public void onCheckStatusResponseErrorService() {
        // Only this path hides the pending layout, because a technical error from viewIsCreated
        // never showed it.
        getUserInterface().hidePendingRegister();
        setTechnicalErrorStatus();
    }

    private void setTechnicalErrorStatus() {
        getUserInterface().showErrorServiceRegister();
        getUserInterface().showButtonClose();
        getUserInterface().showButtonRegisterAgain();
    }

    @Override
    public void showErrorTokenAlert() {
        getUserInterface().showErrorTokenAlert();
    }

    @Override
    public void onSendMailResponse() {
        getUserInterface().hideProgressLayout();
        getUserInterface().sendMailSuccessful();
        getUserInterface().hideButtonSendMail();
    }

    @Override
    public void onSendMailResponseFailed() {
        getUserInterface().hideProgressLayout();
        getUserInterface().sendMailSuccessFailed();
    }

    @Override
    public void showWebView() {
        Map<String, Object> inputMap = new HashMap<String, Object>();
        // After a successful check, this is the msisdn from the server rather than the value from
        // the input map.
        inputMap.put("INPUT_PARAMETER_MSISDN", mHandynummer);
        inputMap.put("REGISTER_FLAG", true);
        getWireframe().presentWebView(inputMap);
    }

}
