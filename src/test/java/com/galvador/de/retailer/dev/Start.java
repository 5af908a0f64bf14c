package com.galvador.de.retailer.dev;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the backend stand-ins, runs the launcher and prints what the
 * first screen shows, with the Toast in which the app shows the scanning licence's result.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppJob {

    @Test
    public void start() {
        // launch comes from AppJob.
        Activity first = launch();
        System.out.println("First screen: " + first.getClass().getSimpleName());
        System.out.print(texts(first));
        // The Toast with the licence result comes after the first screen is up, so the test waits
        // for it.
        await(() -> ShadowToast.getLatestToast() != null);
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
