package com.galvador.de.retailer.dev;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.galvador.de.retailer.dev.routers.MainRouter;
import com.renrolia.mca.interfaces.PresenterInterface;

/**
 * Base of the app's screens: the module wiring of {@link com.renrolia.mca.BaseActivity}, the
 * fragment container, alerts, the user-activity ping for {@link InactiveService} and the way back
 * to the login.
 */
public class BaseActivity<P extends PresenterInterface> extends com.renrolia.mca.BaseActivity<P> {

    protected FrameLayout frameLayout;

    /**
     * When set, back leaves the flow for the login instead of going back through the router.
     */
    private boolean resetNavigationOnBackPressed = false;

    public interface OnButtonDialogClicked {
        void onPositiveButtonClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; findViewById returns null when the current content has
        // no frame_content view.
        frameLayout = findViewById(R.id.frame_content);
    }

    /**
     * An alert that only its button closes; the button runs the callback.
     */
    public void showAlertDialog(String title, String message, final OnButtonDialogClicked callback) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPositiveButtonClicked();
                    }
                })
                .show();
    }

    /**
     * The user did something: the inactivity countdown starts again.
     */
    public void onViewClicked() {
        // The first start creates the service. Each later start only delivers another
        // onStartCommand, which restarts the countdown from full time.
        startService(new Intent(this, InactiveService.class));
    }

    public void setResetNavigationOnBackPressed(boolean resetNavigation) {
        this.resetNavigationOnBackPressed = resetNavigation;
    }

    public boolean isResetNavigationEnabled() {
        return resetNavigationOnBackPressed;
    }

    /**
     * Starts the process again at the login, as the only screen.
     */
    public void showLogin() {
        // The router, not this activity, rebuilds the stack, so any BaseActivity can call this.
        MainRouter.getInstance().resetProcess();
    }

    @Override
    public void onBackPressed() {
        // While set, back never pops a screen. The whole flow is dropped and the login becomes the
        // only screen.
        if (resetNavigationOnBackPressed) {
            showLogin();
        } else {
            super.onBackPressed();
        }
    }
}
