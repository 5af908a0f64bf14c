/*
 * Binds one verification request row in a ListVerificationAdapter and checks how its mail and
 * contract buttons use the listener. The fake listener records sendMail and openWebView calls in
 * calls, and it answers mailSendYet from the mailSent flag. Those answers decide whether a freshly
 * bound row starts with the mail button shown. The row helper builds a new activity, adapter and
 * view holder each time, so flipping mailSent between two row() calls gives a differently bound
 * row.
 */
package com.galvador.de.retailer.dev.modules.listverification.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.model.RequestVerification;
import com.galvador.de.retailer.dev.modules.listverification.datamanager.ListVerificationDataManagerInterface;
import com.galvador.de.retailer.dev.modules.listverification.view.ListVerificationFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListVerificationAdapterTest {

    /**
     * Records listener calls as text in the order they happen, so the test can compare the whole
     * sequence at once.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * False by default, so the first bound row is told that no mail has been sent yet.
     */
    private boolean mailSent;

    private final ListVerificationFragment.Listener listener = new ListVerificationFragment.Listener() {
        @Override
        public void sendMail(String iccid, String msisdn) {
            calls.add("sendMail " + iccid + " " + msisdn);
        }

        @Override
        public void mailSendYet(String iccid, String msisdn, ListVerificationDataManagerInterface.OnSendMailYet onMailSended) {
            // The callback passed in is answered at once, before mailSendYet returns. This lets
            // the visibility check right after row() see the result.
            if (mailSent) {
                onMailSended.mailSended();
            } else {
                onMailSended.mailNotSend();
            }
        }

        @Override
        public void openWebView(String msisdn) {
            calls.add("openWebView " + msisdn);
        }
    };

    private View row() {
        // Gson parses the request from JSON, setting only iccid, msisdn and code. All other fields
        // keep whatever Gson leaves them.
        RequestVerification request = new Gson().fromJson(
                "{\"iccid\":\"89494300001234567890\",\"msisdn\":\"01761234567\",\"code\":\"SIM_ACTIVATION_REJECTED\"}",
                RequestVerification.class);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListVerificationAdapter adapter = new ListVerificationAdapter(Collections.singletonList(request), activity, listener);
        // A bare FrameLayout serves as the parent and 0 as the view type. Binding position 0
        // matches the single-item list.
        ListVerificationAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void aRowOffersTheMailUntilItIsSentAndOpensTheContractOfItsNumber() {
        View row = row();
        View sendMail = row.findViewById(R.id.itemSendMail);
        assertEquals(View.VISIBLE, sendMail.getVisibility());
        // The button is gone right after the click, even though this listener only records the
        // call and never answers back.
        sendMail.performClick();
        assertEquals(View.GONE, sendMail.getVisibility());
        row.findViewById(R.id.itemShowContract).performClick();
        // The order matters. The mail call with ICCID and number comes first, then the contract
        // opens with the number alone.
        assertEquals(List.of("sendMail 89494300001234567890 01761234567", "openWebView 01761234567"), calls);

        // A second row bound with mailSent true starts with the mail button already gone; the
        // first row is not reused.
        mailSent = true;
        assertEquals(View.GONE, row().findViewById(R.id.itemSendMail).getVisibility());
    }
}
