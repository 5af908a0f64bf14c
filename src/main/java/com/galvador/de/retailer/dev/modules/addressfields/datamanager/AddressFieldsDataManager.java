/*
 * Process-wide single instance that passes address lookups to the address service and relays the
 * service's success and failure callbacks to the caller's callback unchanged. The service is fixed
 * by the first getInstance call after creation or after destroyInstance.
 */
package com.galvador.de.retailer.dev.modules.addressfields.datamanager;

import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.modules.addressfields.service.AddressFieldsServiceInterface;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManager;

import java.util.List;

public class AddressFieldsDataManager implements AddressFieldsDataManagerInterface {

    /**
     * Shared across all callers until destroyInstance resets it.
     */
    private static AddressFieldsDataManager INSTANCE = null;

    private static final String TAG = LoginDataManager.class.getSimpleName();

    private final AddressFieldsServiceInterface mAddressFieldsService;

    /**
     * The argument is used only when no instance exists yet; later calls return the existing
     * instance and ignore the service passed in.
     */
    public static AddressFieldsDataManager getInstance(AddressFieldsServiceInterface addressFieldsService) {
        if (INSTANCE == null) {
            INSTANCE = new AddressFieldsDataManager(addressFieldsService);
        }
        return INSTANCE;
    }

    /**
     * The next getInstance call after this builds a new instance around the service it is given.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private AddressFieldsDataManager(AddressFieldsServiceInterface addressFieldsService) {
        mAddressFieldsService = addressFieldsService;
    }

    @Override
    public void findAddress(String countryCode, String streetName, String houseNumber, String postCode, final OnAddressResponseCallback callback) {
        // Wraps the caller's callback in an adapter, so the service never sees the data-manager
        // callback type; the list and the error code pass through as they are.
        mAddressFieldsService.findAddress(countryCode, streetName, houseNumber, postCode, new AddressFieldsServiceInterface.OnAddressResponseCallback() {

            @Override
            public void onAddressResponse(List<Address> addressList) {
                callback.onAddressResponse(addressList);
            }

            @Override
            public void onAddressResponseFailed(int errorCode) {
                callback.onAddressResponseFailed(errorCode);
            }

        });
    }
}
