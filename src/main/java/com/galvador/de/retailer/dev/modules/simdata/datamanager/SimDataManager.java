/*
 * Singleton that relays store and SIM service operations to the module's own callback types. Each
 * public method starts the matching call on the store manager or the SIM service, then forwards
 * that call's success or failure directly to the caller's callback. The instance keeps the store
 * and service it was first built with. Later getInstance calls ignore their arguments until
 * destroyInstance clears the instance.
 */
package com.galvador.de.retailer.dev.modules.simdata.datamanager;

import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.galvador.de.retailer.dev.modules.simdata.service.SimServiceInterface;

public class SimDataManager implements SimDataManagerInterface {

    private static final String TAG = SimDataManager.class.getSimpleName();

    /**
     * Null until the first getInstance call, and null again after destroyInstance.
     */
    private static SimDataManager INSTANCE = null;

    private final StoreManagerInterface mStoreManager;
    private final SimServiceInterface mSimService;

    public static SimDataManager getInstance(SimServiceInterface service,
                                             StoreManagerInterface manager) {
        if (INSTANCE == null) {
            // The constructor takes the manager first, which is the reverse of getInstance's
            // parameter order.
            INSTANCE = new SimDataManager(manager, service);
        }
        return INSTANCE;
    }

    /**
     * The next getInstance call then builds a fresh instance from the arguments it receives at
     * that time.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Private constructor
     *
     * @param manager manager implementation
     */
    private SimDataManager(StoreManagerInterface manager, SimServiceInterface service) {
        mStoreManager = manager;
        mSimService = service;
    }

    @Override
    public void saveActivationData(Activation activation, final OnSaveDocumentDataCallback callback) {
        // The store's callbacks are named for documents, and they are mapped here onto the
        // activation-named callbacks of this module.
        mStoreManager.saveActivationData(activation, new StoreManagerInterface.OnSaveDocumentDataCallback() {

            @Override
            public void onRegisterDocumentSuccess() {
                callback.onSaveActivationSuccess();
            }

            @Override
            public void onRegisterDocumentFailed() {
                callback.onSaveActivationFailed();
            }

        });
    }

    @Override
    public void deleteActivationData(final OnDeleteActivationDataCallback callback) {
        // A delete result is relayed the same way, with one store outcome mapped to one caller
        // outcome.
        mStoreManager.deleteActivationData(new StoreManagerInterface.OnDeleteActivationDataCallback() {
            @Override
            public void onDeleteActivationSuccess() {
                callback.onDeleteActivationSuccess();
            }

            @Override
            public void onDeleteActivationFailed() {
                callback.onDeleteActivationFailed();
            }
        });
    }

    @Override
    public void validateSim(String icc, String msisdn, final OnValidateSimResponseCallback callback) {
        // The SIM is identified by icc and msisdn, and the service's result object is handed on as
        // it is.
        mSimService.validateSim(icc, msisdn,  new SimServiceInterface.OnValidateSimResponseCallback() {

            @Override
            public void onValidateSimResponse(ValidateSIM validateSIM) {
                callback.onValidateSimResponse(validateSIM);
            }

            @Override
            public void onValidateSimResponseFailed(int errorCode) {
                // The service's error code reaches the caller untranslated.
                callback.onValidateSimResponseFailed(errorCode);
            }

        });
    }

    @Override
    public void validateNewSim(String icc, String puk, final OnValidateSimResponseCallback callback) {
        // Sends the puk in place of the msisdn, but reports through the same callback type as
        // validateSim.
        mSimService.validateNewSim(icc, puk,  new SimServiceInterface.OnValidateSimResponseCallback() {

            @Override
            public void onValidateSimResponse(ValidateSIM validateSIM) {
                callback.onValidateSimResponse(validateSIM);
            }

            @Override
            public void onValidateSimResponseFailed(int errorCode) {
                callback.onValidateSimResponseFailed(errorCode);
            }

        });
    }
}
