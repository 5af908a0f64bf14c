/*
 * Checks that an address moniker, here DEU-2, resolves to a full ID-document address with street,
 * house number, post code, city and country. getAddress returns Object because the callback hands
 * either an IDDocumentAddress or an int failure code to answer(). Each caller then casts the
 * result or compares it as needed.
 */
package com.galvador.de.retailer.dev.modules.addresslist.service.network;

import static org.junit.Assert.assertEquals;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.addresslist.service.AddressListServiceInterface;

import org.junit.Test;

public class AddressListNetworkServiceTest extends BackendTest {

    private Object getAddress(String moniker, String houseNumber) throws InterruptedException {
        new AddressListNetworkService().getAddress("DEU", moniker, houseNumber, new AddressListServiceInterface.OnAddressListResponseCallback() {
            @Override
            public void onAddressResponse(IDDocumentAddress address) {
                answer(address);
            }

            @Override
            public void onAddressResponseFailed(int code) {
                answer(code);
            }
        });
        return next();
    }

    @Test
    public void answersTheAddressOfTheMoniker() throws Exception {
        // The cast assumes the success branch; a failure here would raise a ClassCastException.
        // The house number passed in comes back unchanged in the address.
        IDDocumentAddress address = (IDDocumentAddress) getAddress("DEU-2", "12");
        assertEquals("Hohe Straße", address.getStreetName());
        assertEquals("12", address.getHouseNumber());
        assertEquals("50667", address.getPostCode());
        assertEquals("Köln", address.getCity());
        assertEquals("Germany", address.getCountry());
        // An unknown moniker ends in the failure branch, so the autoboxed code 404 is compared as
        // an Integer.
        assertEquals(404, getAddress("DEU-99", "12"));
    }
}
