package com.galvador.de.retailer.dev.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.personaldata.datamanager.PersonalDataManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activation's steps from the launcher to the personal data, the summary and the register
 * screen, as a retailer of shop.berlin takes them with a new SIM card of the backend's data.
 */
public abstract class ActivationJob extends DocumentJob {

    /**
     * The personal data's manager lives as long as the process and keeps the service, and with it
     * the backend address, of its first use: each test class has a backend of its own.
     */
    @Before
    public void newPersonalDataManager() {
        // The manager is dropped before every test, so its first use in this test reads this test
        // class's backend.
        PersonalDataManager.destroyInstance();
    }

    /**
     * Login, welcome, the SIM card (the last ten digits of its ICCID and its PUK) and the document
     * without MRZ, both pages photographed with the app's camera screen; Continue presents the
     * personal data.
     */
    protected static Activity toPersonalData(String iccid, String puk) {
        Activity document = documentScreen(iccid, puk);
        click(document, R.id.btnNoMrzDocument);
        allowCamera();
        click(document, R.id.btnFrontSide);
        // next() is the camera screen that the click opened. Taking the picture finishes it, so
        // the following click goes to the document screen again.
        click(next(), R.id.btnTakePicture);
        click(document, R.id.btnBackSide);
        click(next(), R.id.btnTakePicture);
        click(document, R.id.btnContinue);
        return next();
    }

    /** Picks the date in the birth-date picker and confirms it. */
    protected static void pickBirthDate(Activity personal, int year, int month, int day) {
        click(personal, R.id.btnBirthDate);
        // The picker is found by the tag it is shown under. Any other tag gives null and a
        // NullPointerException on the next line.
        DatePickerDialog picker = (DatePickerDialog) personal.getFragmentManager().findFragmentByTag("BIRTH_PICKER");
        // Choosing a day only moves the picker. The OK button is what delivers the date to the
        // personal screen.
        picker.onDayOfMonthSelected(year, month, day);
        picker.getDialog().findViewById(R.id.mdtp_ok).performClick();
        // Runs the main looper so the date set on OK reaches the birth-date field before the next
        // step.
        idle();
    }

    /**
     * A spinner tells its listener about a new selection later, on the main looper. The idle()
     * after it lets that reach the screen.
     */
    protected static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        idle();
    }

    /** The address finder: street, house number and post code, then the first street found. */
    protected static void findAddress(Activity personal, String street, String houseNumber, String postCode) {
        click(personal, R.id.btnAddressFinder);
        Activity fields = next();
        type(fields, R.id.editStreetName, street);
        type(fields, R.id.editHouseNumber, houseNumber);
        type(fields, R.id.editPostCode, postCode);
        click(fields, R.id.btnContinue);
        // The street list opens only after the backend has looked up the fields.
        Activity list = nextScreen();
        pickStreet(list, 0);
        click(list, R.id.btnContinue);
        // The list finishes once the chosen street's address is back on the personal screen.
        // Waiting for that keeps the next step from running ahead of it.
        await(list::isFinishing);
    }

    protected static void pickStreet(Activity list, int position) {
        RecyclerView streets = list.findViewById(R.id.listStreet);
        // The recycler has no child views until it is measured and laid out. Only rows that fit
        // into 1000 by 1000 pixels exist, and a position beyond them makes getChildAt return null.
        streets.measure(0, 0);
        streets.layout(0, 0, 1000, 1000);
        streets.getChildAt(position).performClick();
        idle();
    }

    /** Types the document's country; its issuing authorities come from the backend. */
    protected static AutoCompleteTextView chooseCountry(Activity personal, String country) {
        // The authority field's adapter, enabled state and text are taken before typing. The wait
        // ends only when the country's answer from the backend has changed at least one of them.
        AutoCompleteTextView authority = personal.findViewById(R.id.editIDIssuing);
        ListAdapter list = authority.getAdapter();
        boolean enabled = authority.isEnabled();
        String text = authority.getText().toString();
        type(personal, R.id.editCountry, country);
        await(() -> authority.getAdapter() != list || authority.isEnabled() != enabled
                || !authority.getText().toString().equals(text));
        return authority;
    }

    /** What the photo path leaves empty, after the country; the address from the finder. */
    protected static void fillIdentity(Activity personal) {
        type(personal, R.id.editIDIssuing, "Stadt Berlin");
        type(personal, R.id.editIDNumber, "L01X00T47");
        select(personal, R.id.spinnerSalutation, 2);
        type(personal, R.id.editName, "Erika");
        type(personal, R.id.editSurname, "Mustermann");
        pickBirthDate(personal, 1990, 4, 5);
        select(personal, R.id.spinnerExpiredDate, 1);
        type(personal, R.id.editEmail, "erika@example.de");
        // The street fields of the personal screen are not editable, so the address comes in only
        // through the finder.
        findAddress(personal, "Friedrich", "12", "10117");
    }

    /** Personal data to the summary. */
    protected static Activity toSummary(String iccid, String puk) {
        Activity personal = toPersonalData(iccid, puk);
        chooseCountry(personal, "Germany");
        fillIdentity(personal);
        click(personal, R.id.btnContinue);
        return next();
    }

    /** Registers the activation; the rating dialog that shows one time in ten gets a rating. */
    protected static void register(Activity summary) {
        click(summary, R.id.btnRegister);
        // The latest dialog may be an older one, so the rating is given only to a showing dialog
        // that has the rating's feedback button.
        Dialog rating = ShadowDialog.getLatestDialog();
        if (rating != null && rating.isShowing() && rating.findViewById(R.id.npsBtnFeedback) != null) {
            rating.findViewById(R.id.star9Button).performClick();
            rating.findViewById(R.id.npsBtnFeedback).performClick();
        }
    }

    /** Registers the activation and returns the screen of its result. */
    protected static Activity submit(Activity summary) {
        register(summary);
        return nextScreen();
    }
}
