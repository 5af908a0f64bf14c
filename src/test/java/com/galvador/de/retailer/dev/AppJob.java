package com.galvador.de.retailer.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.data.preference.PreferenceManager;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManager;
import com.galvador.de.retailer.dev.modules.welcome.datamanager.WelcomeDataManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.RetailerBackend;
import backend.ScanServerStandIn;

/**
 * Runs the app from its start under Robolectric: the application is the manifest's Galvador, the
 * retailer backend and the scan server stand-ins run on free ports and the app's settings point at
 * them, and each screen that the app starts is created from the intent it started.
 */
public abstract class AppJob {

    protected static RetailerBackend backend;
    protected static ScanServerStandIn scanServer;

    @BeforeClass
    public static void startServers() throws Exception {
        backend = new RetailerBackend(Paths.get(RetailerBackend.DATA_FILE));
        // Port 0 picks a free port; url() then reports the one bound.
        backend.start(0);
        // Set before any screen is launched, so the app reads the backend address from this
        // property.
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backend.url());
        scanServer = new ScanServerStandIn(new File("stubs/backend/scan-server.json"), 0);
        scanServer.start();
        // The scan server's base URL is set the same way, under "mobbscan.baseUrl".
        System.setProperty("mobbscan.baseUrl", scanServer.getUrl());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
        scanServer.stop();
    }

    /**
     * Each test is a new installation: the singletons that keep the first application's
     * preferences are dropped, so a choice stored by an earlier test (the welcome screen's) is gone.
     */
    @Before
    public void newInstallation() {
        PreferenceManager.destroyInstance();
        LoginDataManager.destroyInstance();
        WelcomeDataManager.destroyInstance();
    }

    /** Starts the launcher and returns the first screen it presents. */
    protected static Activity launch() {
        // setup() creates, starts and resumes the launcher. next() builds the screen the launcher
        // starts.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        return next();
    }

    /** From the launcher, logs in and returns the screen that the login leads to. */
    protected static Activity login(String user, String password) {
        Activity login = launch();
        type(login, R.id.editUsername, user);
        type(login, R.id.editPassword, password);
        click(login, R.id.btnLogin);
        // nextScreen, not next: the screen only starts after the backend answers the login.
        return nextScreen();
    }

    /** Runs the main thread until the app starts a screen (after a network answer), then creates it. */
    protected static Activity nextScreen() {
        // peek leaves the intent queued for next() to take.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Creates, starts and resumes the screen that the app started last. */
    protected static Activity next() {
        idle();
        // Taking the intent removes it, so each started screen is built once. Repeated calls move
        // through the started screens in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        try {
            // Needs an explicit intent: an implicit one has no component and fails here.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs what the screen posted while it was being set up.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what is due on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (network answers arrive on it), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 s. The condition is checked again after each 20 ms pause.
        long end = System.currentTimeMillis() + 10000;
        idle();
        // A condition that already holds returns after one idle, without sleeping.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                // Sleeping lets answers from the servers' threads arrive; idle() then runs what
                // they posted.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs what the click posted before the test checks anything.
        idle();
    }

    /** The message of the alert that is showing, or null. */
    protected static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an androidx AlertDialog that is still showing counts. A dismissed dialog or a
        // platform dialog gives null.
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The title of the alert that is showing, or null. */
    protected static String alertTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
            return null;
        }
        // This is AppCompat's id for the title view, not an android.R.id.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    /** Presses the alert's button. */
    protected static void confirmAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the button's listener posted.
        idle();
    }

    /** The texts that a screen shows, one per line. */
    protected static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views, and everything inside them, are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // An empty field shows its hint in brackets instead, e.g. "[hint]". A field with
            // neither text nor hint adds no line.
            if (text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first, in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
