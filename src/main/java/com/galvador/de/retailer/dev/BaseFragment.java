/*
 * Hides the soft keyboard on touches outside text fields: setupUI walks a view tree once, so views
 * added later need another call.
 */
package com.galvador.de.retailer.dev;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Base of the app's fragments; setupUI closes the keyboard when the user touches outside a text
 * field.
 */
public abstract class BaseFragment<L> extends com.renrolia.mca.BaseFragment<L> {

    /**
     * Depth first: a view gets the listener and then each of its children does. Any touch listener
     * set earlier on these views is replaced.
     */
    protected void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false leaves the touch unconsumed, so clicks and scrolling still
                    // work.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(group.getChildAt(i));
            }
        }
    }

    private void hideSoftKeyboard() {
        Activity activity = getActivity();
        // A detached fragment has no activity, and without a focused view there is no window token
        // to close the keyboard from.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
