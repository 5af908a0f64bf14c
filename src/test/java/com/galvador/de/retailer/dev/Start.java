package com.galvador.de.retailer.dev;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the backend stand-ins, runs the launcher and prints what the
 * first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends AppJob {

    @Test
    public void start() {
        Activity first = launch();
        System.out.println("First screen: " + first.getClass().getSimpleName());
        System.out.print(texts(first));
    }
}
