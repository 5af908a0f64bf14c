/*
 * Runs the address lookup for the presenter by passing the request to the data manager and turning
 * its callbacks into output calls: the address on success, a bare failure signal otherwise.
 * setDataManager must be called before getAddress.
 */
package com.galvador.de.retailer.dev.modules.addresslist.interactor;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.addresslist.datamanager.AddressListDataManagerInterface;
import com.renrolia.mca.BaseInteractor;

public class AddressListInteractor
        extends BaseInteractor<AddressListInteractorOutput>
        implements AddressListInteractorInput {

    private AddressListDataManagerInterface mDataManager;

    public void setDataManager(AddressListDataManagerInterface dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void getAddress(String countryCode, String moniker, String houseNumber) {
        mDataManager.getAddress(countryCode, moniker, houseNumber, new AddressListDataManagerInterface.OnAddressListResponseCallback() {
            @Override
            public void onAddressResponse(IDDocumentAddress address) {
                getOutput().getAddress(address);
            }

            @Override
            public void onAddressResponseFailed(int errorCode) {
                // The error code is dropped here; the output only learns that the lookup failed.
                getOutput().getAddressFailed();
            }
        });
    }
}
