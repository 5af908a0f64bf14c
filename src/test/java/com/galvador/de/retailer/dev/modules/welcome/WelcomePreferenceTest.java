/*
 * Checks that the not-show-again flag saved by the welcome module is the value the login module
 * reads back. configureModules resets the preference manager and both data managers, then builds
 * each module through its dependencies class with the Robolectric application as context and keeps
 * the interactors. The login output records each onPreferenceRetrieved value in readByLogin. Its
 * login callbacks stay empty because this test does not log in.
 */
package com.galvador.de.retailer.dev.modules.welcome;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManager;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.datamanager.LoginDataManager;
import com.galvador.de.retailer.dev.modules.login.dependencies.LoginDependencies;
import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractor;
import com.galvador.de.retailer.dev.modules.login.interactor.LoginInteractorOutput;
import com.galvador.de.retailer.dev.modules.welcome.datamanager.WelcomeDataManager;
import com.galvador.de.retailer.dev.modules.welcome.dependencies.WelcomeDependencies;
import com.galvador.de.retailer.dev.modules.welcome.interactor.WelcomeInteractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelcomePreferenceTest {

    /**
     * Holds values in the order the login interactor reported them; the final assertion depends on
     * that order.
     */
    private final List<Boolean> readByLogin = new ArrayList<>();
    private LoginInteractor login;
    private WelcomeInteractor welcome;

    @Before
    public void configureModules() {
        // The singletons are reset before the modules are built, so both modules start from new
        // instances. This keeps state left over from earlier tests out of the first read.
        PreferenceManager.destroyInstance();
        LoginDataManager.destroyInstance();
        WelcomeDataManager.destroyInstance();

        WelcomeDependencies welcomeDependencies = new WelcomeDependencies();
        welcomeDependencies.configureDependencies();
        welcomeDependencies.configureContext(RuntimeEnvironment.getApplication());
        welcome = (WelcomeInteractor) welcomeDependencies.getInteractor();

        LoginDependencies loginDependencies = new LoginDependencies();
        loginDependencies.configureDependencies();
        loginDependencies.configureContext(RuntimeEnvironment.getApplication());
        login = (LoginInteractor) loginDependencies.getInteractor();
        // The output must be set before getNotShowAgainPreference is called, or the read values
        // would have nowhere to go.
        login.setOutput(new LoginInteractorOutput() {
            @Override
            public void onLoginResponseSuccess(User userData) {
            }

            @Override
            public void onLoginResponseFailed(User userData) {
            }

            @Override
            public void onLoginFailed() {
            }

            @Override
            public void onPreferenceRetrieved(boolean preferenceResult) {
                readByLogin.add(preferenceResult);
            }
        });
    }

    @Test
    public void notShowAgainTickedOnTheWelcomeScreenIsReadByTheLogin() {
        // Read, save true, read again. The expected list [false, true] shows that the first read
        // defaults to false and the second sees the save.
        login.getNotShowAgainPreference();
        welcome.savePreference(true);
        login.getNotShowAgainPreference();

        assertEquals(List.of(false, true), readByLogin);
    }
}
