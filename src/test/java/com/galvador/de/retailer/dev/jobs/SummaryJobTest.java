/*
 * Tests the summary screen of an activation and its submission to the backend. A good submission
 * opens the register screen with the pending message. A backend that cannot be reached gives a
 * generic alert, and an expired token leads back to the login.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.register.view.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The summary: what the activation holds, and its submission to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SummaryJobTest extends ActivationJob {

    @Test
    public void summaryShowsTheActivationAndSubmitsIt() {
        Activity summary = toSummary("89494300001000000011", "12345678");
        String shown = texts(summary);
        // The summary shows the last ten ICCID digits, then the PUK.
        assertTrue(shown, shown.contains("1000000011\n12345678\n"));
        assertTrue(shown, shown.contains("ERIKA\nMUSTERMANN\n"));

        Activity register = submit(summary);
        assertTrue(register instanceof RegisterActivity);
        assertTrue(texts(register).contains(register.getString(R.string.pending_message_b)));
    }

    @Test
    public void failedSubmissionsAreTold() {
        Activity summary = toSummary("89494300001000000029", "23456789");

        String backendUrl = System.getProperty(NetworkManager.BACKEND_URL_PROPERTY);
        // Points the app at port 1 on localhost, where no backend is expected, so the submission
        // fails to connect.
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, "http://localhost:1");
        try {
            register(summary);
            await(() -> alert() != null);
        } finally {
            // Restored in finally so that the rest of this test, and later tests, reach the real
            // backend even if the wait fails.
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backendUrl);
        }
        assertEquals(summary.getString(R.string.something_went_wrong), alert());
        confirmAlert();
        // After the failure the spinner is hidden, so the summary can be submitted again.
        assertEquals(View.GONE, summary.findViewById(R.id.spinnerLayout).getVisibility());

        // An expired static token makes the backend refuse this second submission, and confirming
        // its alert opens the login.
        Galvador.KEY_USER_TOKEN = "expired";
        register(summary);
        await(() -> alert() != null);
        confirmAlert();
        assertTrue(next() instanceof LoginActivity);
    }
}
