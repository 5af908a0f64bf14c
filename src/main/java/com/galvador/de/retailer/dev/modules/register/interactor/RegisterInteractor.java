/*
 * Polls the SIM activation status and sends a mail for the stored activation, reporting each
 * outcome to RegisterInteractorOutput. checkStatus starts a five-second CountDownTimer; when it
 * finishes, it asks the network service for the status. It then reports the result, or builds a
 * new timer for another round, so polling goes on until a final code, a 401 failure or a cancel.
 * The cancel flag is shared by every timer and is read only during ticks. setDataManager must run
 * before sendMail, which reads from that store.
 */
package com.galvador.de.retailer.dev.modules.register.interactor;

import android.os.CountDownTimer;
import android.util.Log;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.register.service.RegisterServiceInterface;
import com.galvador.de.retailer.dev.modules.register.service.network.RegisterNetworkService;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BaseInteractor;

public class RegisterInteractor extends BaseInteractor<RegisterInteractorOutput> implements RegisterInteractorInput {

    private static final String TAG = "RegisterInteractor";
    private StoreManagerInterface mDataManager;
    private CountDownTimer mCountDownTimer;
    /**
     * Set by cancelTimeToWait and read by whichever timer is running; checkStatus clears it.
     */
    private boolean cancel = false;

    public RegisterInteractor() {
    }

    @Override
    public void checkStatus(String activationId) {
        RegisterNetworkService networkService = new RegisterNetworkService();
        createCounterDown(networkService, activationId);
        Log.d(TAG, "Start timer to check SIM status");
        // Cleared after the timer is built but before it starts, so a cancel left over from an
        // earlier poll cannot stop this one at its first tick.
        cancel = false;
        mCountDownTimer.start();

    }

    @Override
    public void cancelTimeToWait() {
        cancel = true;
    }

    @Override
    public void sendMail() {
        // The mail needs the ICCID and MSISDN, so these are fetched from the store first, and the
        // network call runs only once they arrive.
        mDataManager.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {

                sendMail(activation.getIccid(), activation.getMsisdn());
            }

            @Override
            public void onPersonalDataNotReceived() {

            }
        });
    }

    private void sendMail(String iccid, String msisdn) {
        RegisterNetworkService registerNetworkService = new RegisterNetworkService();

        RegisterServiceInterface.OnSendMailResponseCallback callback = new RegisterServiceInterface.OnSendMailResponseCallback() {
            @Override
            public void onSendMailResponse() {
                getOutput().onSendMailResponse();
            }

            @Override
            public void onSendMailResponseFailed() {
                getOutput().onSendMailResponseFailed();
            }
        };

        registerNetworkService.sendMail(Galvador.KEY_RETAILER_ID, Galvador.KEY_RETAILER_NAME, iccid, msisdn, callback);
    }


    @Override
    public void setDataManager(StoreManagerInterface dataManager) {
        this.mDataManager = dataManager;
    }

    private void createCounterDown(final RegisterNetworkService networkService, final String activationId) {
        // Counts down 5000 ms with a tick every 1000 ms, so a cancel is noticed within about a
        // second and a status request goes out roughly every five seconds.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            private boolean cancelled = false;

            public void onTick(long millisUntilFinished) {

                if (cancel) {
                    Log.d(TAG, "Cancel timer to check SIM status");
                    mCountDownTimer.cancel();
                    // Marking this timer instance as cancelled keeps its onFinish from sending a
                    // request.
                    this.cancelled = true;
                }
            }

            public void onFinish() {
                if (!cancelled) {
                    networkService.checkStatus(activationId, new RegisterServiceInterface.OnCheckResponseCallback() {
                        @Override
                        public void onCheckResponse(Register.RegisterResponse registerResponse) {
                            Log.d(TAG, "createCounterDown:onFinish:service:onCheckResponse");
                            // A response with a wait time is reported and polled again. Without
                            // one, only SIM_ACTIVATION_OK and SIM_ACTIVATION_REJECTED produce a
                            // callback; any other code, or none, ends polling with no output call.
                            if (registerResponse != null) {
                                if (registerResponse.getTimeToWait() != null) {
                                    Log.d(TAG, "createCounterDown:OnFinish:service:onCheckResponse:TimeToWait:" + registerResponse.getTimeToWait());
                                    getOutput().onCheckStatusResponseTime(registerResponse.getTimeToWait());

                                    Log.d(TAG, "creating new check info timer");
                                    createCounterDown(networkService, activationId);
                                    mCountDownTimer.start();

                                } else if (registerResponse.getCode() != null) {
                                    if (registerResponse.getCode().equals("SIM_ACTIVATION_OK")) {
                                        getOutput().onCheckStatusResponseOk(registerResponse.getMsisdn());
                                    } else if (registerResponse.getCode().equals("SIM_ACTIVATION_REJECTED")) {
                                        getOutput().onCheckStatusResponseRejected(parseCode(registerResponse.getReason()));
                                    }
                                }

                            } else {
                                //repeat Service
                                getOutput().onCheckStatusResponseErrorService();
                                // A null response is reported as a service error and then retried
                                // with a fresh timer.
                                Log.d(TAG, "creating new check info timer");
                                createCounterDown(networkService, activationId);
                                mCountDownTimer.start();
                            }
                        }

                        @Override
                        public void onCheckResponseFailed(int responseCode) {
                            Log.d(TAG, "createCounterDown:onFinish:service:onCheckResponseFailed");
                            // A 401 is logged, shown as a token error and ends polling; any other
                            // failure code retries silently with a new timer.
                            if (responseCode == 401) {
                                NewRelicLog.logToNewRelic("confirmationTokenError", "Response code", Integer.toString(responseCode));
                                getOutput().showErrorTokenAlert();
                            } else {

                                createCounterDown(networkService, activationId);
                                mCountDownTimer.start();
                            }

                        }
                    });
                }
            }
        };
    }

    /**
     * Keeps the text before the first '#': "X1#detail" gives "X1", and a reason with no '#' comes
     * back whole. A reason of only "#" splits to an empty array, because trailing empty parts are
     * dropped, so null is returned.
     */
    private String parseCode(String reason) {
        String code = null;
        String[] reasonParts = reason.split("#");
        if (reasonParts.length > 0) {
            code = reasonParts[0];
        }
        return code;
    }
}
