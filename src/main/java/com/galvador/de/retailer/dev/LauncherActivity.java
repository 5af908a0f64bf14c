package com.galvador.de.retailer.dev;

import android.app.Activity;
import android.os.Bundle;

import com.galvador.de.retailer.dev.routers.MainRouter;

/**
 * The app's start: configures the main router with this activity and presents its first module
 * (login) as root.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The router needs this context before it can present anything.
        MainRouter.getInstance().configureRouter(this);
        MainRouter.getInstance().presentNextModuleAsRoot();
        // Finished right away so the launcher never stays in the back stack behind the login.
        finish();
    }
}
