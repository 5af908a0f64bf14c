/*
 * Checks, in Robolectric, how screens started through the MainRouter singleton get their module's
 * presenter and input, how a back press is routed, and how the shared alert dialog and the
 * inactivity countdown behave. Before each test a plain host Activity is built and handed to the
 * router, so the router starts its screens from that host. startNextScreen then takes the Intent
 * the host recorded, checks its target class and builds that screen from the same Intent. Router
 * calls come before startNextScreen, because the Intent only exists once the router has started
 * the screen.
 */
package com.galvador.de.retailer.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.galvador.de.retailer.dev.modules.login.dependencies.LoginDependencies;
import com.galvador.de.retailer.dev.modules.login.presenter.LoginPresenter;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.welcome.dependencies.WelcomeDependencies;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeActivity;
import com.galvador.de.retailer.dev.routers.MainRouter;
import com.renrolia.mca.interfaces.RouterListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    /**
     * Recreated before every test; router-started screens are recorded on its shadow.
     */
    private Activity host;

    @Before
    public void configureMainRouter() {
        // setup() drives the activity through create, start and resume, so it is a live, resumed
        // screen before the router uses it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Must precede presentNextModule and presentModuleByDependency, since startNextScreen
        // reads the started Intent from this host.
        MainRouter.getInstance().configureRouter(host);
    }

    /**
     * Takes the next recorded Intent; if none was started it is null and the call fails on
     * getComponent. Building from that Intent passes its extras on to the new screen.
     */
    private <A extends Activity> A startNextScreen(Activity from, Class<A> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void theScreenARouterStartsGetsItsModulesPresenterAndInput() {
        Map<String, Object> input = new HashMap<>();
        // Passed in and later read back from the presenter, to show the input reaches it
        // unchanged.
        input.put("SUMMARY_FLAG", false);
        MainRouter.getInstance().presentNextModule(input);

        LoginActivity login = startNextScreen(host, LoginActivity.class);
        LoginPresenter presenter = login.getPresenter();
        // assertSame, not assertEquals: the screen must use the very presenter the router's
        // LoginDependencies holds, not a new instance.
        assertSame(MainRouter.getInstance().getDependency(LoginDependencies.class).getPresenter(), presenter);
        // The link runs both ways: the presenter's user interface is this same activity.
        assertSame(login, presenter.getUserInterface());
        assertEquals(false, presenter.getInputMap().get("SUMMARY_FLAG"));
        // viewIsCreated ran once the fragment's views were there: the version is shown
        assertEquals("v1.0", ((TextView) login.findViewById(R.id.appVersion)).getText().toString());
    }

    @Test
    public void backGoesThroughTheRouterWhichFinishesTheScreenAndItsFlow() {
        // Collects every output map handed to routerHasFinished, so the test can count the calls.
        final List<Map<String, Object>> finished = new ArrayList<>();
        MainRouter.getInstance().setListener(new RouterListener() {
            @Override
            public void routerHasFinished(Map<String, Object> outputMap) {
                finished.add(outputMap);
            }
        });
        MainRouter.getInstance().presentModuleByDependency(WelcomeDependencies.class);
        WelcomeActivity welcome = startNextScreen(host, WelcomeActivity.class);

        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
        // Exactly one finish call, with a null output map.
        assertEquals(Collections.singletonList(null), finished);
    }

    @Test
    public void backWithResetNavigationStartsAgainAtTheLogin() {
        MainRouter.getInstance().presentModuleByDependency(WelcomeDependencies.class);
        WelcomeActivity welcome = startNextScreen(host, WelcomeActivity.class);

        // With this flag set, back no longer just finishes the screen but starts the login again.
        welcome.setResetNavigationOnBackPressed(true);
        welcome.onBackPressed();
        Intent reset = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), reset.getComponent().getClassName());
        // Both flags and nothing else: the login opens in a new task and every earlier screen is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, reset.getFlags());
    }

    @Test
    public void theAlertClosesOnlyByItsButtonWhichRunsTheCallback() {
        // Built directly, without the router, since only the dialog is under test.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final boolean[] clicked = {false};
        welcome.showAlertDialog("Error", "Field required", new BaseActivity.OnButtonDialogClicked() {
            @Override
            public void onPositiveButtonClicked() {
                clicked[0] = true;
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A non-cancelable dialog ignores back and outside touches, so only the button can close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(clicked[0]);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click handling and dismissal posted to the main looper before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aClickStartsTheInactivityCountdownAgain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.onViewClicked();
        // The application's shadow records startService calls, so this shows the click started the
        // service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InactiveService.class.getName(), started.getComponent().getClassName());
    }
}
