/*
 * Results the interactor reports back to the presenter: the looked-up address, or a failure with
 * no detail.
 */
package com.galvador.de.retailer.dev.modules.addresslist.interactor;

import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.renrolia.mca.interfaces.InteractorOutput;

public interface AddressListInteractorOutput extends InteractorOutput {

    void getAddress(IDDocumentAddress address);

    void getAddressFailed();
}
