/*
 * Validates SIM cards by ICCID and PUK through SimNetworkService, which is given neither retailer
 * nor token. logIn therefore stores both from login() in the static Galvador fields before each
 * test. validate returns either the ValidateSIM or the int failure code, and code pulls out the
 * response code for refused cases. The tests cover an allowed SIM, four distinct refusal codes and
 * a refused token.
 */
package com.galvador.de.retailer.dev.modules.simdata.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.galvador.de.retailer.dev.modules.simdata.service.SimServiceInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimNetworkServiceTest extends BackendTest {

    @Before
    public void logIn() throws Exception {
        User user = login();
        Galvador.KEY_RETAILER_ID = user.getRetailerId();
        Galvador.KEY_USER_TOKEN = user.getToken();
    }

    private Object validate(String iccid, String puk) throws InterruptedException {
        new SimNetworkService().validateNewSim(iccid, puk, new SimServiceInterface.OnValidateSimResponseCallback() {
            @Override
            public void onValidateSimResponse(ValidateSIM response) {
                answer(response);
            }

            @Override
            public void onValidateSimResponseFailed(int errorCode) {
                answer(errorCode);
            }
        });
        return next();
    }

    private String code(String iccid, String puk) throws InterruptedException {
        return ((ValidateSIM) validate(iccid, puk)).getCode();
    }

    @Test
    public void newSimWithItsPukIsAllowed() throws Exception {
        // For an accepted SIM, the verdict is read from isAllowed; the code is checked only for
        // refusals.
        assertTrue(((ValidateSIM) validate("89494300001000000011", "12345678")).isAllowed());
    }

    @Test
    public void unknownSimWrongPukUsedOrBlockedSimAreNotAllowed() throws Exception {
        // Each refusal is an ordinary ValidateSIM answer carrying a code, not the failure branch,
        // because code() casts the result.
        assertEquals("ICCID_NOT_FOUND_HLR", code("89494300009999999999", "12345678"));
        assertEquals("PUK_CODE_DO_NOT_MATCH", code("89494300001000000011", "87654321"));
        assertEquals("SUSPENDED", code("89494300001000000052", "56789012"));
        // The activation has to be submitted before the next check, since the ALREADY_ACTIVATED
        // answer for this ICCID depends on it.
        submit("activation-1", "89494300001000000029", "23456789", Galvador.KEY_USER_TOKEN);
        assertEquals("ALREADY_ACTIVATED", code("89494300001000000029", "23456789"));
    }

    @Test
    public void unknownTokenIsRefusedWith401() throws Exception {
        // Replacing the stored token makes the call end in the failure callback with 401, answered
        // as an Integer.
        Galvador.KEY_USER_TOKEN = "unknown";
        assertEquals(401, validate("89494300001000000011", "12345678"));
    }
}
