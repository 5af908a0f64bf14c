/*
 * Runs the address lookup for the presenter by calling the data manager, then translates the
 * result for the interactor output. Successful lists pass straight through. Failures are split by
 * error code, and some of them are logged to New Relic.
 */
package com.galvador.de.retailer.dev.modules.addressfields.interactor;

import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.modules.addressfields.datamanager.AddressFieldsDataManagerInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;
import com.renrolia.mca.BaseInteractor;

import java.util.List;

public class AddressFieldsInteractor extends BaseInteractor<AddressFieldsInteractorOutput> implements AddressFieldsInteractorInput {

    private AddressFieldsDataManagerInterface mDataManager;

    /**
     * Must be called, as the dependencies class does, before findAddress, which uses the data
     * manager without a null check.
     */
    public void setDataManager(AddressFieldsDataManagerInterface dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void findAddress(final String countryCode, String streetName, String houseNumber, String postCode) {
        mDataManager.findAddress(countryCode, streetName, houseNumber, postCode, new AddressFieldsDataManagerInterface.OnAddressResponseCallback() {

            @Override
            public void onAddressResponse(List<Address> addressList) {
                getOutput().onAddressResponse(addressList);
            }

            @Override
            public void onAddressResponseFailed(int errorCode) {
                // A 401 is treated as a token problem: it is logged under its own event name and
                // the output shows the token alert instead of the generic failure.
                if (errorCode == 401) {
                    NewRelicLog.logToNewRelic("addressFieldsTokenError","Response code",Integer.toString(errorCode));
                    getOutput().showErrorTokenAlert();
                } else {
                    // An error code of 0 is not logged, but like every other code except 401 it
                    // still leads to the generic failure callback.
                    if (errorCode != 0) NewRelicLog.logToNewRelic("addressFieldsErrorSending", "Response code", Integer.toString(errorCode));
                    getOutput().onAddressResponseFailed();
                }
            }
        });
    }
}
