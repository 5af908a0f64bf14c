/*
 * Reaches the contact form from the help button of the SIM screen and sends it to the backend or
 * checks it before sending. contact() and fill() give each test the same path: a category chosen
 * by its spinner position, a fixed message, an email address and a phone number, then Send. The
 * tests cover the thanks alert that closes the screen, an address whose domain has a hyphen, a
 * recreated screen that must hold the form once, the errors that stop sending, and the service
 * alert when the backend refuses the mail.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.contact.view.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The contact mail to customer service, from the help button of the SIM screen (HelpRouter).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobTest extends AppJob {

    /**
     * Starts from SimJobTest.sim(), so each test first logs in and reaches the SIM screen.
     */
    private static Activity contact() {
        Activity sim = SimJobTest.sim();
        click(sim, R.id.btnHelp);
        Activity contact = next();
        assertTrue(contact instanceof ContactActivity);
        return contact;
    }

    /**
     * The category is set by its position; position 0 is marked as required in the test below.
     */
    private static void fill(Activity contact, int category, String email, String phone) {
        ((Spinner) contact.findViewById(R.id.spinnerMessageType)).setSelection(category);
        type(contact, R.id.inputMessage, "The SIM card of a customer is not accepted.");
        type(contact, R.id.inputEmail, email);
        type(contact, R.id.inputPhoneNumber, phone);
        click(contact, R.id.btnSend);
    }

    @Test
    public void theMailIsSentAndTheScreenClosesOnTheThanks() {
        Activity contact = contact();
        fill(contact, 2, "shop@berlin.de", "030 1234567");
        // Sending goes to the backend, so the test waits for the alert.
        await(() -> alert() != null);
        assertEquals(contact.getString(R.string.thanks_for_contacting_for_us), alert());
        assertEquals(View.GONE, contact.findViewById(R.id.spinnerLayout).getVisibility());
        confirmAlert();
        // Confirming the thanks alert closes the contact screen.
        assertTrue(contact.isFinishing());
    }

    @Test
    public void anAddressOnAHyphenatedDomainIsSent() {
        Activity contact = contact();
        // The hyphen in the domain must still pass the email check, and the mail is sent.
        fill(contact, 2, "shop@t-online.de", "030 1234567");
        await(() -> alert() != null);
        assertEquals(contact.getString(R.string.thanks_for_contacting_for_us), alert());
    }

    @Test
    public void afterARotationTheFormStandsOnceAndShowsItsChecks() {
        click(SimJobTest.sim(), R.id.btnHelp);
        // The started intent is taken and the screen is built by hand, so it can be recreated as a
        // rotation does.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity contact = Robolectric.buildActivity(ContactActivity.class, intent).setup().recreate().get();
        idle();
        // After recreation frame_content holds one child, so the form was not added a second time.
        assertEquals(1, ((ViewGroup) contact.findViewById(R.id.frame_content)).getChildCount());
        // "shop@berlin" has no domain ending, so the recreated form still marks it.
        fill(contact, 2, "shop@berlin", "030 1234567");
        assertEquals(contact.getString(R.string.email_field_wrong), ((EditText) contact.findViewById(R.id.inputEmail)).getError().toString());
    }

    @Test
    public void aMissingCategoryAWrongAddressAndAShortNumberAreMarkedAndNothingIsSent() {
        Activity contact = contact();
        // Category 0, an address without a domain ending and "0301234" with seven digits: each
        // field gets its error.
        fill(contact, 0, "shop@berlin", "0301234");
        // The missing category is shown as the text of the spinner's selected view, not as an
        // error on a field.
        TextView category = (TextView) ((Spinner) contact.findViewById(R.id.spinnerMessageType)).getSelectedView();
        assertEquals(contact.getString(R.string.field_required), category.getText().toString());
        assertEquals(contact.getString(R.string.email_field_wrong), ((EditText) contact.findViewById(R.id.inputEmail)).getError().toString());
        assertEquals(contact.getString(R.string.phone_number_must_be), ((EditText) contact.findViewById(R.id.inputPhoneNumber)).getError().toString());
        assertEquals(View.GONE, contact.findViewById(R.id.spinnerLayout).getVisibility());
        // idle lets any request that had gone out come back; no alert shows, so nothing was sent.
        idle();
        assertNull(alert());
        assertFalse(contact.isFinishing());
    }

    @Test
    public void aRefusedMailShowsTheServiceAlertAndClosesTheScreen() {
        Activity contact = contact();
        // The retailer id that is sent with the mail is changed after login to one that the
        // backend refuses.
        Galvador.KEY_RETAILER_ID = "R0000";
        fill(contact, 1, "shop@berlin.de", "030 1234567");
        await(() -> alert() != null);
        assertEquals(contact.getString(R.string.service_temporarily_unavailable), alert());
        assertEquals(View.GONE, contact.findViewById(R.id.spinnerLayout).getVisibility());
        confirmAlert();
        assertTrue(contact.isFinishing());
    }
}
