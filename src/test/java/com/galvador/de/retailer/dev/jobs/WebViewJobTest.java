/*
 * Tests the contract page opened from a request's row in the list. Opening it first refreshes the
 * session token, then loads a fixed URL in a WebView with the phone number, the retailer, the
 * language and the token as request headers. If the refresh is refused, the page still loads with
 * the token that was held before.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.webview.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;
import java.util.Map;

/**
 * The contract page of a request, from its row in the list (WebViewRouter): the session token is
 * refreshed first and the page is asked for with it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobTest extends AppJob {

    /** The contract page of the request for a SIM, opened from its row in the list. */
    private static Activity contract(Activity sim, String iccid) {
        // Relies on the list helpers, so the row must be among those the layout created.
        RecyclerView rows = VerificationListJobTest.list(sim);
        VerificationListJobTest.row(rows, iccid).findViewById(R.id.itemShowContract).performClick();
        Activity page = next();
        assertTrue(page instanceof WebViewActivity);
        return page;
    }

    private static ShadowWebView webView(Activity page) {
        ViewGroup frame = page.findViewById(R.id.frame_content);
        // Only direct children of the frame are searched for the WebView.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof WebView) {
                return shadowOf((WebView) frame.getChildAt(i));
            }
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void theContractPageIsAskedForWithTheRefreshedToken() {
        Activity sim = SimJobTest.sim();
        // The token from the login, kept to show below that opening the page replaced it.
        String loginToken = Galvador.KEY_USER_TOKEN;
        VerificationListJobTest.submitted("page-1", "89494300001000000011", "12345678");
        Activity page = contract(sim, "89494300001000000011");
        ShadowWebView webView = webView(page);
        await(() -> webView.getLastLoadedUrl() != null);

        // The static token has changed, so the refresh ran before the page was loaded.
        assertNotEquals(loginToken, Galvador.KEY_USER_TOKEN);
        assertEquals("https://retail.topup.example/TopUp/Lite", webView.getLastLoadedUrl());
        Map<String, String> headers = webView.getLastAdditionalHttpHeaders();
        assertEquals("4915112340011", headers.get("msisdn"));
        // The retailerId header carries the login name, not the R-prefixed retailer id.
        assertEquals("shop.berlin", headers.get("retailerId"));
        assertEquals(Locale.getDefault().getLanguage(), headers.get("language"));
        assertEquals(Galvador.KEY_USER_TOKEN, headers.get("Authtoken"));

        // Back on the page finishes it.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aRefusedRefreshStillOpensThePageWithTheTokenItHad() {
        Activity sim = SimJobTest.sim();
        VerificationListJobTest.submitted("page-2", "89494300001000000029", "23456789");
        // An expired token makes the refresh fail.
        Galvador.KEY_USER_TOKEN = "expired";
        ShadowWebView webView = webView(contract(sim, "89494300001000000029"));
        await(() -> webView.getLastLoadedUrl() != null);

        // After the failed refresh the old token is kept and is still sent as the Authtoken
        // header.
        assertEquals("expired", Galvador.KEY_USER_TOKEN);
        assertEquals("expired", webView.getLastAdditionalHttpHeaders().get("Authtoken"));
    }
}
