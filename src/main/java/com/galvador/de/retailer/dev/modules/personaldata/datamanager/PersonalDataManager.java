/*
 * Connects the personal-data module to local storage and to a remote service, and turns each
 * layer's callbacks into the module's own callback interfaces. The first getInstance call creates
 * one shared instance from the store and service it is given. Later calls return that same
 * instance and ignore their arguments until destroyInstance clears it. Saving and loading the
 * activation go through the store, and the issuing-authority lookup goes through the service.
 */
package com.galvador.de.retailer.dev.modules.personaldata.datamanager;

import com.google.common.base.Preconditions;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IssuingAuthority;
import com.galvador.de.retailer.dev.modules.personaldata.service.PersonalDataServiceInterface;

public class PersonalDataManager implements PersonalDataManagerInterface{

    private static PersonalDataManager INSTANCE;
    private final StoreManagerInterface mStoreManager;
    private final PersonalDataServiceInterface mPersonalDataService;

    /**
     * Returns the singleton instance of PersonalDataManager
     * @return the singleton instance of PersonalDataManager
     */
    public static PersonalDataManager getInstance(StoreManagerInterface storeDataManager, PersonalDataServiceInterface personalDataService){
        // The arguments matter only on the first call, or on the first call after destroyInstance.
        // For example, if an instance was built with store S1, a call passing S2 still returns the
        // S1-backed manager.
        if(INSTANCE == null){
            // Creates an instance of PersonalDataManager
            INSTANCE = new PersonalDataManager(storeDataManager, personalDataService);
        }
        return INSTANCE;
    }

    public static void destroyInstance(){
        // The next getInstance call after this builds a new manager from the arguments it
        // receives.
        INSTANCE = null;
    }

    /**
     * Constructor
     * @param storeDataManager helper object used to interact with the Store
     */
    private PersonalDataManager(StoreManagerInterface storeDataManager, PersonalDataServiceInterface personalDataService){
        // checkNotNull throws NullPointerException for a null store or service. The constructor
        // then never returns, so INSTANCE stays null and no partly built manager is cached.
        mStoreManager = Preconditions.checkNotNull(storeDataManager);
        mPersonalDataService = Preconditions.checkNotNull(personalDataService);
    }


    @Override
    public void saveActivationData(Activation activation, final OnSaveActivationDataCallback callback) {
        // The store's success and failure callbacks map one-to-one onto the activation callbacks,
        // and nothing is returned directly.
        mStoreManager.saveActivationData(activation, new StoreManagerInterface.OnSaveDocumentDataCallback() {
            @Override
            public void onRegisterDocumentSuccess() {
                callback.onActivationSaveSuccess();
            }

            @Override
            public void onRegisterDocumentFailed() {
                callback.onActivationSaveFailed();
            }
        });

    }

    @Override
    public void getActivationData(final OnGetActivationDataCallback callback) {
        mStoreManager.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {
                callback.onActivationDataReceived(activation);
            }

            @Override
            public void onPersonalDataNotReceived() {
                callback.onActivationDataNotReceived();
            }
        });
    }

    @Override
    public void getIssuinAuthority(String country, final OnGetIssuinAuthority callback) {
        mPersonalDataService.getIssuingAuthority(country, new PersonalDataServiceInterface.onGetIssuingAuthorityCallback() {
            @Override
            public void onGetIssuingAuthorityResponse(IssuingAuthority issuingAuthority) {
                // Only the list inside the response is passed on, so callers never see the
                // IssuingAuthority wrapper.
                callback.onIssuinAuthorityReceived(issuingAuthority.getIssuingAuthorities());
            }

            @Override
            public void onGetIssuingAuthorityResponseFailed() {
                callback.onIssuinAuthorityNotReceived();
            }
        });
    }

}
