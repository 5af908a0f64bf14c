/*
 * Process-wide singleton that forwards address lookups to the service it was first created with,
 * relaying the service's address or error code unchanged to the caller's callback. getInstance
 * ignores its argument once an instance exists, so destroyInstance must be called before a
 * different service can take effect.
 */
package com.galvador.de.retailer.dev.modules.addresslist.datamanager;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.addresslist.service.AddressListServiceInterface;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManager;

public class AddressListDataManager implements AddressListDataManagerInterface {

    private static AddressListDataManager INSTANCE;
    private static final String TAG = LoginDataManager.class.getSimpleName();
    private final AddressListServiceInterface mAddressListService;


    public static AddressListDataManager getInstance(
            AddressListServiceInterface addressListService) {
        if (INSTANCE == null) {
            INSTANCE = new AddressListDataManager(addressListService);
        }
        return INSTANCE;
    }

    /**
     * Drops the shared instance; the next getInstance call builds a new one with its argument.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AddressListDataManager(AddressListServiceInterface addressListService) {
        mAddressListService = addressListService;
    }


    /**
     * Wraps the caller's callback in a service callback so the two interfaces stay separate. The
     * result arrives whenever the service invokes it, and nothing here switches threads.
     */
    @Override
    public void getAddress(String countryCode,
                                                 String moniker,
                                                 String houseNumber,
                                                 final OnAddressListResponseCallback callback) {
        mAddressListService
                .getAddress(countryCode, moniker, houseNumber,
                        new AddressListServiceInterface.OnAddressListResponseCallback() {
                            @Override
                            public void onAddressResponse(IDDocumentAddress address) {
                                callback.onAddressResponse(address);
                            }

                            @Override
                            public void onAddressResponseFailed(int errorCode) {
                                callback.onAddressResponseFailed(errorCode);
                            }
                        });
    }

}
