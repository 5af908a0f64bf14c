/*
 * Drives the address entry of the personal data screen through Robolectric against the backend.
 * Each test first reaches the personal data with the inherited toPersonalData. It then either
 * opens the finder (a fields screen, then a list of the streets found) or types into the search
 * entry. The tests check the field errors that stop a lookup, the alert for an address that is not
 * found, the spinner hidden after a failed request, and the values copied back into the personal
 * data. One test points the backend URL property at a port where nothing listens and restores it
 * in finally, so later tests reach the backend again.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.modules.addressfields.view.AddressFieldsActivity;
import com.galvador.de.retailer.dev.modules.addresslist.view.AddressListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

/**
 * The address of the personal data: the finder (address fields, then the list of streets that the
 * backend finds) and the entry of the address search (Places).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressLookupJobTest extends ActivationJob {

    /**
     * The SIM card of every test here; toPersonalData types only the last ten digits, so the ICCID
     * field gets "1000000011".
     */
    private static final String ICCID = "89494300001000000011";
    private static final String PUK = "12345678";

    /**
     * Reads the error set on a field of the given screen; it is null when the field has none.
     */
    private static CharSequence error(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getError();
    }

    @Test
    public void finderFillsTheAddressWithTheStreetChosenFromTheList() {
        Activity personal = toPersonalData(ICCID, PUK);
        // The street field starts disabled and is filled by the finder's result below.
        assertFalse(personal.findViewById(R.id.editStreetName).isEnabled());
        click(personal, R.id.btnAddressFinder);

        Activity fields = next();
        assertTrue(fields instanceof AddressFieldsActivity);
        type(fields, R.id.editStreetName, "hohe");
        type(fields, R.id.editHouseNumber, "7");
        type(fields, R.id.editPostCode, "50667");
        click(fields, R.id.btnContinue);

        Activity list = nextScreen();
        assertTrue(list instanceof AddressListActivity);
        // The partial street "hohe" finds "Hohe Straße 7, 50667 Köln", and it is the first line of
        // the screen's texts.
        assertTrue(texts(list).startsWith("Hohe Straße 7, 50667 Köln\n"));
        // Continue stays disabled until a street is picked from the list.
        assertFalse(list.findViewById(R.id.btnContinue).isEnabled());
        pickStreet(list, 0);
        click(list, R.id.btnContinue);
        await(list::isFinishing);

        // Picking the street closes both screens of the finder, not only the list.
        assertTrue(fields.isFinishing());
        assertEquals(View.VISIBLE, personal.findViewById(R.id.inputLayoutAddress).getVisibility());
        // The personal data shows the chosen address in capitals, so "Hohe Straße" comes back as
        // "HOHE STRASSE" and Köln as "KÖLN".
        assertEquals("HOHE STRASSE", text(personal, R.id.editStreetName));
        assertEquals("7", text(personal, R.id.editHouseNumber));
        assertEquals("50667", text(personal, R.id.editPostCode));
        assertEquals("KÖLN", text(personal, R.id.editCity));
    }

    @Test
    public void addressFieldsAreCheckedBeforeTheLookup() {
        Activity personal = toPersonalData(ICCID, PUK);
        click(personal, R.id.btnAddressFinder);
        Activity fields = next();

        // With all three fields empty, Continue marks each of them as required.
        click(fields, R.id.btnContinue);
        assertEquals(fields.getString(R.string.field_required), error(fields, R.id.editStreetName));
        assertEquals(fields.getString(R.string.field_required), error(fields, R.id.editHouseNumber));
        assertEquals(fields.getString(R.string.field_required), error(fields, R.id.editPostCode));

        type(fields, R.id.editStreetName, "Hohe");
        // "a" is not a house number and "5066" has four digits, one short of a German post code,
        // so each gets its own error.
        type(fields, R.id.editHouseNumber, "a");
        type(fields, R.id.editPostCode, "5066");
        click(fields, R.id.btnContinue);
        assertEquals(fields.getString(R.string.wrong_code), error(fields, R.id.editHouseNumber));
        assertEquals(fields.getString(R.string.please_entrer_a_valid_postal_code), error(fields, R.id.editPostCode));
        // No screen was started, so the lookup never went out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void addressThatIsNotFoundIsTold() {
        Activity personal = toPersonalData(ICCID, PUK);
        click(personal, R.id.btnAddressFinder);
        Activity fields = next();
        type(fields, R.id.editStreetName, "Unter den Linden");
        type(fields, R.id.editHouseNumber, "1");
        type(fields, R.id.editPostCode, "10117");
        click(fields, R.id.btnContinue);

        // The backend answers asynchronously, so the test waits for the alert before reading it.
        await(() -> alert() != null);
        assertEquals(fields.getString(R.string.sorry_your_address_was_not_found), alert());
        confirmAlert();
        // After the alert is confirmed the spinner is hidden, and the list screen is never opened.
        assertEquals(View.GONE, fields.findViewById(R.id.spinnerLayout).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aFailedRequestForTheChosenStreetHidesTheSpinner() throws Exception {
        Activity personal = toPersonalData(ICCID, PUK);
        click(personal, R.id.btnAddressFinder);
        Activity fields = next();
        type(fields, R.id.editStreetName, "hohe");
        type(fields, R.id.editHouseNumber, "7");
        type(fields, R.id.editPostCode, "50667");
        click(fields, R.id.btnContinue);
        Activity list = nextScreen();
        pickStreet(list, 0);

        // The lookup above already had its answer; the property is switched only now, so that only
        // the request of the chosen street fails.
        String backendUrl = System.getProperty(NetworkManager.BACKEND_URL_PROPERTY);
        int closedPort;
        // Port 0 lets the system pick a free port; once the socket is closed at the end of the
        // try, nothing listens there and a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, "http://localhost:" + closedPort);
        try {
            click(list, R.id.btnContinue);
            // The spinner going away shows that the failed request was handled.
            await(() -> list.findViewById(R.id.spinnerLayout).getVisibility() == View.GONE);
        } finally {
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backendUrl);
        }
        // The list screen stays open after the failure.
        assertFalse(list.isFinishing());
    }

    @Test
    public void placesEntryGivesTheAddressToSearch() {
        Activity personal = toPersonalData(ICCID, PUK);
        EditText places = personal.findViewById(R.id.autocomplete_fragment);
        places.setText("Hohe Straße 7, 50667 Köln");
        // Sends the search action as the keyboard's search key would; idle lets its handler run
        // before the fields are read.
        places.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();

        // The entry's text is split: street, city, post code and country go to the search field,
        // and the house number "7" goes to its own field.
        assertEquals("Hohe Straße Köln 50667, Germany", text(personal, R.id.addressSearch));
        assertEquals("7", text(personal, R.id.editHouseNumberSearch));
        assertEquals(View.VISIBLE, personal.findViewById(R.id.searchAddressButton).getVisibility());
    }
}
