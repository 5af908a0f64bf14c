/*
 * Drives the personal-data form of an activation, from reaching it with a known SIM to whatever
 * follows Continue. Each test fills or changes the form, presses Continue, and then checks either
 * the next started screen or the errors and alerts left on the form. The summary's change button
 * reopens the same form, filled from the stored activation, and its Continue leads back to the
 * summary. A refused Continue is recognised by no new activity being queued.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.personaldata.view.PersonalActivity;
import com.galvador.de.retailer.dev.modules.summary.view.SummaryActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Personal data: the form after the document, the issuing authorities from the backend, the
 * birth-date picker and the checks on Continue; the summary shows what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataJobTest extends ActivationJob {

    /**
     * Full 20-digit ICCID and its PUK, which every test here hands to toPersonalData or toSummary
     * to start the activation.
     */
    private static final String ICCID = "89494300001000000011";
    private static final String PUK = "12345678";

    /**
     * Peeks instead of taking the next started activity, so the queue stays untouched; null means
     * Continue started no screen.
     */
    private static void assertNoScreenStarted() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void filledFormIsSavedAndShownInTheSummary() {
        Activity personal = toPersonalData(ICCID, PUK);
        assertTrue(personal instanceof PersonalActivity);

        // Choosing Germany fills the issuing-authority field's suggestions, and four are expected
        // for that country.
        assertEquals(4, chooseCountry(personal, "Germany").getAdapter().getCount());
        fillIdentity(personal);
        // The birth-date button shows day/month/year without leading zeros, so the date
        // fillIdentity sets reads 5/5/1990.
        assertEquals("5/5/1990", text(personal, R.id.btnBirthDate));
        click(personal, R.id.btnContinue);

        Activity summary = next();
        assertTrue(summary instanceof SummaryActivity);
        String shown = texts(summary);
        // The summary's texts are matched as one block in screen order, each followed by a
        // newline: first the document and identity fields, then street, house number, post code
        // and city.
        assertTrue(shown, shown.contains("GERMANY\nID Card\nL01X00T47\nMS\nERIKA\nMUSTERMANN\nSTADT BERLIN\n5/5/1990\nValid\n"
                + "FRIEDRICHSTRASSE\n12\n10117\nBERLIN\n"));
    }

    @Test
    public void summaryChangeShowsTheStoredActivationAndReturnsToTheSummary() {
        Activity summary = toSummary(ICCID, PUK);
        click(summary, R.id.btnChangePersonalData);

        Activity personal = next();
        // In change mode the Continue button is relabelled to lead to the summary, and each field
        // holds the stored activation's value.
        assertEquals(personal.getString(R.string.go_to_summary), text(personal, R.id.btnContinue));
        assertEquals("ERIKA", text(personal, R.id.editName));
        assertEquals("STADT BERLIN", text(personal, R.id.editIDIssuing));
        assertEquals("erika@example.de", text(personal, R.id.editEmail));
        assertEquals("FRIEDRICHSTRASSE", text(personal, R.id.editStreetName));
        // The name is typed in mixed case, yet the summary below expects ERIKA MARIA, so the saved
        // name is upper-cased.
        type(personal, R.id.editName, "Erika Maria");
        click(personal, R.id.btnContinue);

        Activity again = next();
        assertTrue(again instanceof SummaryActivity);
        assertTrue(texts(again).contains("ERIKA MARIA\nMUSTERMANN\n"));
    }

    @Test
    public void issuingAuthorityMustBeOneOfTheCountrys() {
        Activity personal = toPersonalData(ICCID, PUK);
        AutoCompleteTextView authority = chooseCountry(personal, "Romania");
        // Romania's single authority is filled in and the field is locked; switching back to
        // Germany unlocks it, so it can be typed into again.
        assertEquals("SPCLEP BUCUREȘTI", authority.getText().toString());
        assertFalse(authority.isEnabled());

        chooseCountry(personal, "Germany");
        assertTrue(authority.isEnabled());
        // A name that is not among Germany's authorities is refused with wrong_code on the field,
        // even though the birth date is set.
        type(personal, R.id.editIDIssuing, "Stadt Hamburg");
        pickBirthDate(personal, 1990, 4, 5);
        click(personal, R.id.btnContinue);
        assertEquals(personal.getString(R.string.wrong_code), authority.getError());
        assertNoScreenStarted();
    }

    @Test
    public void continueShowsWhatTheChecksRefuse() {
        Activity personal = toPersonalData(ICCID, PUK);
        chooseCountry(personal, "Germany");
        type(personal, R.id.editIDIssuing, "Stadt Berlin");
        pickBirthDate(personal, 1990, 4, 5);
        // Index 2 of the expiry spinner is the choice that raises the expired alert in the last
        // test; index 1 is used here.
        select(personal, R.id.spinnerExpiredDate, 1);
        // An address with nothing after the @ has to fail the e-mail check.
        type(personal, R.id.editEmail, "erika@");
        click(personal, R.id.btnContinue);

        // A single Continue marks each missing required field, so the checks do not stop at the
        // first failure.
        assertEquals(personal.getString(R.string.field_required), ((TextView) personal.findViewById(R.id.editIDNumber)).getError());
        assertEquals(personal.getString(R.string.field_required), ((TextView) personal.findViewById(R.id.editName)).getError());
        assertEquals(personal.getString(R.string.field_required), ((TextView) personal.findViewById(R.id.editSurname)).getError());
        TextView email = personal.findViewById(R.id.editEmail);
        // The e-mail error is the field label and the word for wrong, joined by one space.
        String wrongEmail = personal.getString(R.string.email_address) + " " + personal.getString(R.string.wrong);
        assertEquals(wrongEmail, email.getError());
        // The post-code error is set on the TextInputLayout wrapper, not on the text field inside
        // it.
        assertEquals(personal.getString(R.string.error_input_post_code),
                ((TextInputLayout) personal.findViewById(R.id.editPostCodeTil)).getError());
        assertNoScreenStarted();

        // a domain without a dot is refused too
        email.setError(null);
        // The error was cleared just above so that the assertion below proves this second Continue
        // set it again.
        type(personal, R.id.editEmail, "anna.berg@posteo");
        click(personal, R.id.btnContinue);
        assertEquals(wrongEmail, email.getError());
    }

    @Test
    public void anEmailOnAHyphenatedDomainIsTaken() {
        Activity personal = toPersonalData(ICCID, PUK);
        chooseCountry(personal, "Germany");
        fillIdentity(personal);
        // A hyphen in the domain must pass the e-mail check, and the form then goes on to the
        // summary.
        type(personal, R.id.editEmail, "erika.mustermann@t-online.de");
        click(personal, R.id.btnContinue);
        assertTrue(next() instanceof SummaryActivity);
    }

    @Test
    public void underAgeCustomerOrExpiredDocumentStopsContinue() {
        Activity personal = toPersonalData(ICCID, PUK);
        // A birth date on 1 January, fifteen years before the current year, makes the customer 15
        // on any day of this year, so the age check must refuse it.
        pickBirthDate(personal, Calendar.getInstance().get(Calendar.YEAR) - 15, 0, 1);
        click(personal, R.id.btnContinue);
        assertEquals(personal.getString(R.string.document_under_age_personal_data), alert());
        // Confirming the under-age alert keeps the form open and starts nothing.
        confirmAlert();
        assertNoScreenStarted();

        select(personal, R.id.spinnerExpiredDate, 2);
        click(personal, R.id.btnContinue);
        assertEquals(personal.getString(R.string.document_expired), alert());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button of the expired-document alert leads back to the document screen.
        assertTrue(next() instanceof DocumentActivity);
    }
}
