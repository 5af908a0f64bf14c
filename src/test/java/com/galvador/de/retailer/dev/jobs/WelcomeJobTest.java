/*
 * Both tests log in to the same shop account twice through the helpers inherited from AppJob.
 * Between the logins the first test ticks the checkbox and the second does not. Each test treats
 * the activity that login() returns as the screen the app opened, and next() as the screen reached
 * after the click.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.simdata.view.SimActivity;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The welcome screen leads to the SIM screen; with "don't show this again" ticked, the next login
 * goes straight to the SIM screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeJobTest extends AppJob {

    @Test
    public void afterDontShowAgainTheLoginGoesStraightToTheSimScreen() {
        Activity welcome = login("shop.berlin", "Berlin#2024");
        // The box is ticked before the go button is clicked. The later assertion on the second
        // login is what shows that the tick was kept from one login to the next.
        click(welcome, R.id.checkNotShow);
        click(welcome, R.id.btnLetsGo);
        assertTrue(next() instanceof SimActivity);

        assertTrue(login("shop.berlin", "Berlin#2024") instanceof SimActivity);
    }

    @Test
    public void withoutTheTickTheWelcomeScreenComesAgain() {
        Activity welcome = login("shop.berlin", "Berlin#2024");
        click(welcome, R.id.btnLetsGo);
        assertTrue(next() instanceof SimActivity);

        // The account and steps match the first test except for the tick. The welcome screen
        // coming back here shows that passing through it once is not enough to skip it.
        assertTrue(login("shop.berlin", "Berlin#2024") instanceof WelcomeActivity);
    }
}
