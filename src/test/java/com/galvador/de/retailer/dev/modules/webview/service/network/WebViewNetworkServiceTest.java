/*
 * Checks token refresh and token fetch through WebViewNetworkService. The shared refreshed
 * callback reduces a Token to its string, or to "failed", which lets the refresh test chain calls.
 * Each refresh must pass the latest token, and an older or null token fails. getToken is checked
 * for retailer R1001 with two country codes: one accepted, one refused.
 */
package com.galvador.de.retailer.dev.modules.webview.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.Token;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.webview.service.WebViewServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewNetworkServiceTest extends BackendTest {

    private final WebViewNetworkService service = new WebViewNetworkService();

    private final WebViewServiceInterface.OnRefreshTokenResponseCallback refreshed = new WebViewServiceInterface.OnRefreshTokenResponseCallback() {
        @Override
        public void onRefreshTokenResponse(Token token) {
            answer(token.getToken());
        }

        @Override
        public void onRefreshTokenResponseFailed() {
            answer("failed");
        }
    };

    @Test
    public void refreshTokenReplacesTheSessionToken() throws Exception {
        User user = login();
        service.refreshToken(user.getRetailerId(), user.getToken(), refreshed);
        // The refreshed token differs from the login token and replaces it for the next call.
        String token = next();
        assertNotEquals(user.getToken(), token);

        service.refreshToken(user.getRetailerId(), token, refreshed);
        assertNotEquals("failed", next());
        // Reusing the login token after it was replaced fails, so a refresh leaves the token it
        // replaced unusable.
        service.refreshToken(user.getRetailerId(), user.getToken(), refreshed);
        assertEquals("failed", next());
        // A null token also ends in the failure callback rather than in an exception inside the
        // test.
        service.refreshToken(user.getRetailerId(), null, refreshed);
        assertEquals("failed", next());
    }

    @Test
    public void getTokenAnswersATokenForTheRetailersCountry() throws Exception {
        WebViewServiceInterface.OnGetTokenResponseCallback callback = new WebViewServiceInterface.OnGetTokenResponseCallback() {
            @Override
            public void onGetTokenResponse(String token) {
                answer(token);
            }

            @Override
            public void onGetTokenResponseFailed() {
                answer("failed");
            }
        };
        service.getToken("R1001", "DE", callback);
        String token = next();
        // Passes only if a non-empty token arrived through the success branch, since the failure
        // branch answers "failed".
        assertFalse(token.isEmpty() || token.equals("failed"));
        // Same retailer with country AT takes the failure branch.
        service.getToken("R1001", "AT", callback);
        assertEquals("failed", next());
    }
}
