/*
 * Checks a retailer's list of activation requests, and the mail about one request, against the
 * BackendTest backend. Requests are first created with submit() using a token from login(). Each
 * callback reduces to answer(), with failures as the string "failed", and next() hands the result
 * back for the assertions.
 */
package com.galvador.de.retailer.dev.modules.listverification.service.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.common.model.RequestVerification;
import com.galvador.de.retailer.dev.modules.listverification.service.ListVerificationServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListVerificationNetworkServiceTest extends BackendTest {

    private final ListVerificationNetworkService service = new ListVerificationNetworkService();

    @Test
    public void listsTheRetailersRequestsWithTheirStatus() throws Exception {
        String token = login().getToken();
        // Two submissions are made. The second, with PUK 00000000, is the one the list reports as
        // rejected with rejected_reason_other.
        submit("activation-1", "89494300001000000011", "12345678", token);
        submit("activation-2", "89494300001000000029", "00000000", token);
        // Set after submitting and before the call, because getListVerification takes no retailer
        // argument of its own.
        Galvador.KEY_RETAILER_ID = "R1001";
        service.getListVerification(new ListVerificationServiceInterface.OnListVerificationResponseCallback() {
            @Override
            public void onGetListResponse(ListVerification listVerification) {
                answer(listVerification);
            }

            @Override
            public void onGetListResponseFailed() {
                answer("failed");
            }
        });
        // The cast is needed because the failure branch answers a String. Index 0 holds
        // activation-1, so the list here follows submission order.
        List<RequestVerification> requests = ((ListVerification) next()).getRequestVerificationList();
        assertEquals(2, requests.size());
        assertEquals("89494300001000000011", requests.get(0).getIccid());
        // The number comes from the backend; submit() was given only id, ICCID, PUK and token.
        assertEquals("4915112340011", requests.get(0).getMsisdn());
        assertEquals("SIM_ACTIVATION_REJECTED", requests.get(1).getCode());
        assertEquals("rejected_reason_other", requests.get(1).getReason());
    }

    @Test
    public void mailIsSentOnlyAboutTheRetailersOwnRequests() throws Exception {
        submit("activation-3", "89494300001000000037", "34567890", login().getToken());
        ListVerificationServiceInterface.OnSendMailResponseCallback callback = new ListVerificationServiceInterface.OnSendMailResponseCallback() {
            @Override
            public void onSendMailResponse() {
                answer("sent");
            }

            @Override
            public void onSendMailResponseFailed() {
                answer("failed");
            }
        };
        // The same request is mailed about twice, once under R1001 and once under R1002.
        service.sendMail("R1001", "Mobilfunk Berlin Mitte", "89494300001000000037", "4915112340037", callback);
        assertEquals("sent", next());
        // Only the retailer id and name differ from the call above, and this call fails. That ties
        // the mail to the retailer that owns the request.
        service.sendMail("R1002", "Handyladen Köln Süd", "89494300001000000037", "4915112340037", callback);
        assertEquals("failed", next());
    }
}
