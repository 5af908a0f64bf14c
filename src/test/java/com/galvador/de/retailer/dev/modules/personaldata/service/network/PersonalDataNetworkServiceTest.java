/*
 * Fetches the issuing authorities for a country code through PersonalDataNetworkService. Three
 * cases are checked: a country with one authority, one with four, and an unknown code. The
 * helper's return type is IssuingAuthority, so every case must reach the success callback. A
 * "failed" answer would not fit that type.
 */
package com.galvador.de.retailer.dev.modules.personaldata.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.IssuingAuthority;
import com.galvador.de.retailer.dev.modules.personaldata.service.PersonalDataServiceInterface;

import org.junit.Test;

import java.util.Arrays;

public class PersonalDataNetworkServiceTest extends BackendTest {

    private IssuingAuthority issuingAuthorities(String country) throws InterruptedException {
        new PersonalDataNetworkService().getIssuingAuthority(country, new PersonalDataServiceInterface.onGetIssuingAuthorityCallback() {
            @Override
            public void onGetIssuingAuthorityResponse(IssuingAuthority response) {
                answer(response);
            }

            @Override
            public void onGetIssuingAuthorityResponseFailed() {
                answer("failed");
            }
        });
        return next();
    }

    @Test
    public void answersTheAuthoritiesOfTheCountry() throws Exception {
        // The single Romanian entry is compared as a whole list, so its order and exact spelling
        // both matter.
        assertEquals(Arrays.asList("SPCLEP BUCUREȘTI"), issuingAuthorities("ROU").getIssuingAuthorities());
        assertEquals(4, issuingAuthorities("DEU").getIssuingAuthorities().size());
        // An unknown code still answers with an empty list rather than the failure branch;
        // otherwise the chained call would have no IssuingAuthority to work on.
        assertTrue(issuingAuthorities("XXX").getIssuingAuthorities().isEmpty());
    }
}
