/*
 * Tests the list of the retailer's requests, opened from the SIM screen. Activations are submitted
 * first through the app's summary network service. list() opens the screen and lays out its
 * RecyclerView, and row() finds a row by its ICCID. A mail sent from a row is stored locally,
 * keyed by ICCID and phone number, so the row stops offering it once the list is reopened. A
 * refused mail is not stored, and a list that fails to load shows an alert over the spinner.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationActivity;
import com.galvador.de.retailer.dev.modules.summary.service.SummaryServiceInterface;
import com.galvador.de.retailer.dev.modules.summary.service.network.SummaryNetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The list of the retailer's requests, from the list button of the SIM screen (ListRouter).
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationListJobTest extends AppJob {

    /**
     * An activation of a SIM by the logged-in retailer (shop.berlin's, R1001), submitted with its
     * session through the app's summary service.
     */
    static void submitted(String activationId, String iccid, String puk) {
        // The register request is built with the current static token, so this must run after a
        // login.
        Register register = BackendTest.register(activationId, iccid, puk, Galvador.KEY_USER_TOKEN);
        boolean[] answered = new boolean[1];
        new SummaryNetworkService().submitData(register, new SummaryServiceInterface.OnSubmitResponseCallback() {
            @Override
            public void onSubmitResponse(Register.RegisterResponse response) {
                answered[0] = true;
            }

            @Override
            public void onSubmitResponseFailed(int code) {
                // A refused submission fails the test and reports the code.
                throw new AssertionError("submit refused: " + code);
            }
        });
        // The submission answers asynchronously; waiting here keeps the row from being missing
        // when the list is read.
        await(() -> answered[0]);
    }

    /** The list screen from the SIM screen, once its rows are shown. */
    static RecyclerView list(Activity sim) {
        click(sim, R.id.btnList);
        Activity list = next();
        assertTrue(list instanceof ListVerificationActivity);
        RecyclerView rows = list.findViewById(R.id.list_verification_recycler_view);
        // The adapter is set only once the list has arrived.
        await(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        // Measuring and laying out at 1080 by 1920 px makes the RecyclerView create its row views;
        // without it getChildCount() is 0.
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    static View row(RecyclerView rows, String iccid) {
        // Only rows that the layout created are searched, so a row below the 1920-px height would
        // not be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (iccid.equals(((TextView) row.findViewById(R.id.itemIccid)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + iccid);
    }

    private static boolean mailStored(String iccid, String msisdn) {
        // Same one-element array pattern as in SimJobTest: true only if the store calls back
        // before getVerificationCount returns.
        boolean[] stored = new boolean[1];
        StoreManager.getInstance().getVerificationCount(iccid, msisdn, new StoreManagerInterface.OnGetVerificationDataCallback() {
            @Override
            public void onVerificationDataReceived() {
                stored[0] = true;
            }

            @Override
            public void onVerificationDataNotReceived() {
            }
        });
        return stored[0];
    }

    @Test
    public void theRowsComeFromTheBackendAndAMailSentIsNotOfferedAgain() {
        Activity sim = SimJobTest.sim();
        submitted("list-1", "89494300001000000011", "12345678");
        // The PUK 00000000 makes this request come back rejected, as its row's status shows.
        submitted("list-2", "89494300001000000029", "00000000");
        RecyclerView rows = list(sim);
        View pending = row(rows, "89494300001000000011");
        assertEquals("4915112340011", ((TextView) pending.findViewById(R.id.itemMsisdn)).getText().toString());
        assertEquals("SIM_ACTIVATION_PENDING", ((TextView) pending.findViewById(R.id.itemStatus)).getText().toString());
        // A rejected row shows its status and its reason key, joined by a colon and a space.
        assertEquals("SIM_ACTIVATION_REJECTED: rejected_reason_other",
                ((TextView) row(rows, "89494300001000000029").findViewById(R.id.itemStatus)).getText().toString());

        View sendMail = pending.findViewById(R.id.itemSendMail);
        assertEquals(View.VISIBLE, sendMail.getVisibility());
        sendMail.performClick();
        await(() -> alert() != null);
        assertEquals(sim.getString(R.string.send_mail_success), alert());
        confirmAlert();
        // The successful mail is stored under the pending row's ICCID and phone number.
        assertTrue(mailStored("89494300001000000011", "4915112340011"));

        // Reopening the list builds new rows, which read the stored mail and hide the button for
        // that ICCID only.
        rows = list(sim);
        assertEquals(View.GONE, row(rows, "89494300001000000011").findViewById(R.id.itemSendMail).getVisibility());
        assertEquals(View.VISIBLE, row(rows, "89494300001000000029").findViewById(R.id.itemSendMail).getVisibility());
    }

    @Test
    public void aRefusedMailIsNotStoredAndAListThatCannotBeLoadedShowsItsAlert() {
        Activity sim = SimJobTest.sim();
        submitted("list-3", "89494300001000000037", "34567890");
        RecyclerView rows = list(sim);
        // The static retailer id is changed after the rows are shown, so the mail goes out under
        // another retailer and is expected to be refused.
        Galvador.KEY_RETAILER_ID = "R1002";
        row(rows, "89494300001000000037").findViewById(R.id.itemSendMail).performClick();
        await(() -> alert() != null);
        assertEquals(sim.getString(R.string.send_mail_fail), alert());
        confirmAlert();
        assertFalse(mailStored("89494300001000000037", "4915112340037"));

        // With R0000 the list itself fails to load; the alert uses the send_mail_fail text, and
        // the spinner stays until it is confirmed.
        Galvador.KEY_RETAILER_ID = "R0000";
        click(sim, R.id.btnList);
        Activity list = next();
        await(() -> alert() != null);
        assertEquals(sim.getString(R.string.send_mail_fail), alert());
        assertEquals(View.VISIBLE, list.findViewById(R.id.spinnerLayout).getVisibility());
        confirmAlert();
        assertEquals(View.GONE, list.findViewById(R.id.spinnerLayout).getVisibility());
    }
}
