/*
 * Checks address lookup for the country code DEU against the backend set up by BackendTest. The
 * private find helper starts a lookup whose callback hands either the address list or the int
 * failure code to answer(). find then returns whatever next() yields. The test covers a partial
 * street with a post code, the same street with an empty post code, and a street that does not lie
 * in the given post code.
 */
package com.galvador.de.retailer.dev.modules.addressfields.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.modules.addressfields.service.AddressFieldsServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressFieldsNetworkServiceTest extends BackendTest {

    /**
     * Both callback branches go through answer(), so a failed lookup arrives as an Integer.
     * Assigning it to the List return type would end in a ClassCastException at the caller rather
     * than in a clean assertion failure.
     */
    private List<Address> find(String street, String number, String postCode) throws InterruptedException {
        new AddressFieldsNetworkService().findAddress("DEU", street, number, postCode, new AddressFieldsServiceInterface.OnAddressResponseCallback() {
            @Override
            public void onAddressResponse(List<Address> addresses) {
                answer(addresses);
            }

            @Override
            public void onAddressResponseFailed(int code) {
                answer(code);
            }
        });
        return next();
    }

    @Test
    public void findsTheStreetsOfThePostCode() throws Exception {
        // The lower-case partial street "friedrich" still matches, giving exactly one hit for post
        // code 10117 with moniker DEU-0.
        List<Address> found = find("friedrich", "5", "10117");
        assertEquals(1, found.size());
        assertEquals("Friedrichstraße 5, 10117 Berlin", found.get(0).getAddress());
        assertEquals("DEU-0", found.get(0).getMoniker());
        // With an empty post code, the same street and number give two hits. A street outside
        // 10117 gives none. Together these show that the post code narrows the search.
        assertEquals(2, find("Friedrichstraße", "5", "").size());
        assertTrue(find("Hohe Straße", "5", "10117").isEmpty());
    }
}
