/*
 * Submits activations through BackendTest.submit with a fresh random UUID as the id of each call,
 * then checks the immediate RegisterResponse. A matching PUK gives pending with a wait of "1". PUK
 * 00000000 gives rejected with rejected_reason_other. An unknown token gives the int 401.
 */
package com.galvador.de.retailer.dev.modules.summary.service.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.Register;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SummaryNetworkServiceTest extends BackendTest {

    @Test
    public void submittedActivationIsPendingForReview() throws Exception {
        Register.RegisterResponse response = (Register.RegisterResponse) submit(UUID.randomUUID().toString(), "89494300001000000011", "12345678", login().getToken());
        assertEquals("SIM_ACTIVATION_PENDING", response.getCode());
        assertEquals("1", response.getTimeToWait());
    }

    @Test
    public void wrongPukIsRejectedAndUnknownTokenRefused() throws Exception {
        Register.RegisterResponse response = (Register.RegisterResponse) submit(UUID.randomUUID().toString(), "89494300001000000045", "00000000", login().getToken());
        assertEquals("SIM_ACTIVATION_REJECTED", response.getCode());
        assertEquals("rejected_reason_other", response.getReason());
        // The refusal arrives as the int 401 instead of a response, so the result is compared
        // without the cast used above.
        assertEquals(401, submit(UUID.randomUUID().toString(), "89494300001000000045", "45678901", "unknown"));
    }
}
