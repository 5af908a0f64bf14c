/*
 * Checks activation status queries and mails through RegisterNetworkService. Before each test,
 * logIn copies the login() account's retailer id, name and token into the static Galvador fields,
 * which the service calls rely on, and submits activation a1. checkStatus returns either a
 * RegisterResponse or the int failure code, and status casts it for the cases expected to succeed.
 * The main test submits two more activations, one without a front image and one marked with a
 * failed expiry check, then polls a1 until it is decided.
 */
package com.galvador.de.retailer.dev.modules.register.service.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.register.service.RegisterServiceInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterNetworkServiceTest extends BackendTest {

    private final RegisterNetworkService service = new RegisterNetworkService();

    @Before
    public void logIn() throws Exception {
        User user = login();
        Galvador.KEY_RETAILER_ID = user.getRetailerId();
        Galvador.KEY_RETAILER_NAME = user.getDisplayName();
        Galvador.KEY_USER_TOKEN = user.getToken();
        // Every test starts with activation a1 already submitted using the token just stored.
        submit("a1", "89494300001000000011", "12345678", user.getToken());
    }

    private Object checkStatus(String activationId) throws InterruptedException {
        service.checkStatus(activationId, new RegisterServiceInterface.OnCheckResponseCallback() {
            @Override
            public void onCheckResponse(Register.RegisterResponse response) {
                answer(response);
            }

            @Override
            public void onCheckResponseFailed(int errorCode) {
                answer(errorCode);
            }
        });
        return next();
    }

    private Register.RegisterResponse status(String activationId) throws InterruptedException {
        return (Register.RegisterResponse) checkStatus(activationId);
    }

    @Test
    public void reviewConfirmsOrRejectsFromWhatWasSubmitted() throws Exception {
        Register noImage = register("a2", "89494300001000000029", "23456789", Galvador.KEY_USER_TOKEN);
        // Removing the front image from an otherwise normal registration leads to
        // rejected_reason_document_not_readable for a2.
        noImage.setImageFrontBase64(null);
        submit(noImage);
        Register expired = register("a3", "89494300001000000037", "34567890", Galvador.KEY_USER_TOKEN);
        // The failed validations are stored as a JSON array string. This single entry leads to
        // rejected_reason_document_expired for a3.
        expired.getActivation().getDocument().setValidationFailed("[\"validationDocumentNotExpired\"]");
        submit(expired);

        Register.RegisterResponse status = status("a1");
        // Right after submission a1 is still pending with a wait of "1". Once the status is
        // decided, timeToWait turns null.
        assertEquals("1", status.getTimeToWait());
        // Polls at most 20 times, 500 ms apart, which is about 10 seconds. It stops as soon as
        // timeToWait is null; if that never happens, the code assertion below fails.
        for (int i = 0; i < 20 && status.getTimeToWait() != null; i++) {
            Thread.sleep(500);
            status = status("a1");
        }
        assertEquals("SIM_ACTIVATION_OK", status.getCode());
        assertEquals("4915112340011", status.getMsisdn());
        assertEquals("SIM_ACTIVATION_REJECTED", status("a2").getCode());
        assertEquals("rejected_reason_document_not_readable", status("a2").getReason());
        assertEquals("rejected_reason_document_expired", status("a3").getReason());
    }

    @Test
    public void unknownTokenIsRefusedWith401() throws Exception {
        // Overwrites the token stored by logIn. The result is the int 401 from the failure
        // callback, not a response.
        Galvador.KEY_USER_TOKEN = "unknown";
        assertEquals(401, checkStatus("a1"));
    }

    @Test
    public void mailAboutTheRequestIsSent() throws Exception {
        // The number argument is null here, and the mail is still reported as sent.
        service.sendMail(Galvador.KEY_RETAILER_ID, Galvador.KEY_RETAILER_NAME, "89494300001000000011", null,
                new RegisterServiceInterface.OnSendMailResponseCallback() {
                    @Override
                    public void onSendMailResponse() {
                        answer("sent");
                    }

                    @Override
                    public void onSendMailResponseFailed() {
                        answer("failed");
                    }
                });
        assertEquals("sent", next());
    }
}
