/*
 * Runs the login screen against the backend: good credentials open the welcome screen and set the
 * retailer's session. The tests also cover a wrong password, a backend on a closed port and empty
 * fields. submit() launches the app, types both fields and presses Login, returning the login
 * screen so a test can check its alert, errors and spinner. The backend URL property is switched
 * to a port where nothing listens and restored in finally, so later tests reach the backend again.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/**
 * The login: good credentials open the welcome screen with the retailer's session; a wrong
 * password and an unreachable backend each show their alert; empty fields are marked and nothing
 * is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppJob {

    @Test
    public void theRetailerLogsInAndIsWelcomed() {
        // The inherited login returns the screen that follows the login.
        Activity welcome = login("shop.berlin", "Berlin#2024");

        assertTrue(welcome instanceof WelcomeActivity);
        // texts gives each text on the screen followed by a newline, so the welcome screen holds
        // exactly these three.
        assertEquals("Don't show this again\nLet's go\nGalvador Retailer\n", texts(welcome));
        // After login the retailer's id, name and user name are held in static fields of Galvador.
        assertEquals("R1001", Galvador.KEY_RETAILER_ID);
        assertEquals("Mobilfunk Berlin Mitte", Galvador.KEY_RETAILER_NAME);
        assertEquals("shop.berlin", Galvador.KEY_RETAILER);
    }

    @Test
    public void aWrongPasswordShowsItsAlertAndTheFormStaysOpen() {
        Activity login = submit("shop.berlin", "Koeln#2024");

        await(() -> alert() != null);
        assertEquals("Wrong username or password.", alert());
        confirmAlert();
        assertEquals(View.GONE, login.findViewById(R.id.spinnerLayout).getVisibility());
        // No screen was started, so the retailer stays on the login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUnreachableBackendShowsTheServiceAlert() throws Exception {
        String backendUrl = System.getProperty(NetworkManager.BACKEND_URL_PROPERTY);
        int closedPort;
        // Port 0 lets the system pick a free port; once the socket is closed, nothing listens
        // there and the login request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, "http://localhost:" + closedPort);
        try {
            submit("shop.berlin", "Berlin#2024");
            await(() -> alert() != null);
            // A refused connection shows the same service alert as the backend's own failure.
            assertEquals("The service is temporarily unavailable. Please try again later.", alert());
        } finally {
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backendUrl);
        }
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        // Both fields are empty, so each is marked as required before any request.
        Activity login = submit("", "");

        assertEquals("Field required", ((EditText) login.findViewById(R.id.editUsername)).getError().toString());
        assertEquals("Field required", ((EditText) login.findViewById(R.id.editPassword)).getError().toString());
        // The spinner never shows, since nothing was sent.
        assertEquals(View.GONE, login.findViewById(R.id.spinnerLayout).getVisibility());
    }

    private static Activity submit(String user, String password) {
        Activity login = launch();
        type(login, R.id.editUsername, user);
        type(login, R.id.editPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }
}
