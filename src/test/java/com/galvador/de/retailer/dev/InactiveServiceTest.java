/*
 * Fills Galvador's static user fields and starts InactiveService, then moves Robolectric's main
 * looper clock forward. This shows the fields are cleared only after five minutes pass without a
 * new start command. The second start command resets the count, so eight minutes in total still
 * leave the session in place.
 */
package com.galvador.de.retailer.dev;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InactiveServiceTest {

    @Test
    public void clearsTheSessionAfterFiveMinutesWithoutAClick() {
        Galvador.KEY_RETAILER_ID = "4711";
        Galvador.KEY_RETAILER_NAME = "Shop";
        Galvador.KEY_USER_TOKEN = "token";

        // create() and then the first start command, with start id 1; the countdown begins here.
        ServiceController<InactiveService> service = Robolectric.buildService(InactiveService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        // a click (BaseActivity.onViewClicked starts the service again) starts the countdown anew
        service.startCommand(0, 2);
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        // Eight minutes have passed in total, but only four since the second start, so the fields
        // are still set.
        assertFalse(Galvador.isAnyUserFieldEmpty());

        // One more minute makes five since the last start command, which empties the fields.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(Galvador.isAnyUserFieldEmpty());
    }
}
