/*
 * Logs in through LoginNetworkService with a shared callback that hands either the User or the
 * string "failed" to answer(), read back with next(). One test checks the retailer id, display
 * name and a non-empty token for valid credentials. The other checks what comes back for the
 * password of a different account.
 */
package com.galvador.de.retailer.dev.modules.login.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.network.BackendTest;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginNetworkServiceTest extends BackendTest {

    private final LoginServiceInterface.OnLoginResponseCallback callback = new LoginServiceInterface.OnLoginResponseCallback() {
        @Override
        public void onLoginResponse(User userData) {
            answer(userData);
        }

        @Override
        public void onLoginResponseFailed() {
            answer("failed");
        }
    };

    @Test
    public void loginAnswersTheRetailerSession() throws Exception {
        new LoginNetworkService().login("shop.koeln", "Koeln#2024", callback);
        User user = next();
        assertEquals("R1002", user.getRetailerId());
        assertEquals("Handyladen Köln Süd", user.getDisplayName());
        // The token value itself is not fixed; only that it is non-empty.
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void wrongPasswordAnswersNoUser() throws Exception {
        new LoginNetworkService().login("shop.koeln", "Berlin#2024", callback);
        // The result must be null, which can only come through onLoginResponse, since the failure
        // branch answers "failed". A wrong password is therefore reported as a success with no
        // user.
        assertEquals(null, next());
    }
}
