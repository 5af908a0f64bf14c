package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.InactiveService;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * InactiveService ends the session five minutes after the last click; the next step then shows the
 * session-expired alert, whose button starts again at the login.
 */
@RunWith(RobolectricTestRunner.class)
public class InactivityJobTest extends AppJob {

    /**
     * Built at the first start of InactiveService and kept for the rest of the test, so later
     * starts reach the same instance, as they would on a device.
     */
    private ServiceController<InactiveService> inactiveService;

    @Test
    public void afterFiveIdleMinutesTheNextStepSendsTheRetailerBackToTheLogin() {
        Activity sim = SimJobTest.sim();
        runStartedServices();

        // Five minutes of main-looper time with no click let the service's countdown run out; the
        // session fields are then emptied.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(Galvador.isAnyUserFieldEmpty());
        // the SIM check now goes out without a session; the backend refuses it (401) and the SIM
        // screen shows that as the session-expired alert
        type(sim, R.id.inputFullIccid, "1000000011");
        type(sim, R.id.inputPuk, "12345678");
        click(sim, R.id.btnContinue);
        await(() -> alertTitle() != null);
        assertEquals("Your session has expired. Please log in again.", alertTitle());

        confirmAlert();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // NEW_TASK with CLEAR_TASK drops the screens below, so Back cannot return from the login
        // to the SIM screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void theLoginStartsTheCountdownAgain() {
        Activity login = launch();
        // Hands over any start of InactiveService from the launch before the clock moves.
        runStartedServices();
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        type(login, R.id.editUsername, "shop.berlin");
        type(login, R.id.editPassword, "Berlin#2024");
        click(login, R.id.btnLogin);
        // The login starts the service again, which restarts the five minutes: 4 minutes before
        // plus 2 after make 6 idle minutes in all, but only 2 since the login, so the session
        // stays.
        runStartedServices();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(Galvador.isAnyUserFieldEmpty());
    }

    /** Hands the app's starts of InactiveService on to it, as the system does (created at the first). */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Any other started service fails here rather than being skipped.
            assertEquals(InactiveService.class.getName(), intent.getComponent().getClassName());
            if (inactiveService == null) {
                inactiveService = Robolectric.buildService(InactiveService.class, intent).create();
            }
            // Start flags and start id are 0 for every start.
            inactiveService.withIntent(intent).startCommand(0, 0);
        }
    }
}
