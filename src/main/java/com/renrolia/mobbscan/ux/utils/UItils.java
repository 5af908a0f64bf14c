package com.renrolia.mobbscan.ux.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * Screen helpers for the overlay views: whether the status bar shows and dp to pixel conversion.
 */
public class UItils {

    /**
     * True when the activity behind the context runs its window full screen (no status bar).
     */
    public static boolean isFullScreen(Context context) {
        // Views often carry a ContextWrapper around the activity. Unwrap until an Activity appears
        // or a context that is not a wrapper is reached; the latter gives false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Pixels of the device's screen for the given density-independent pixels.
     */
    public static int dpToPx(int dp) {
        // Uses the system density, not a context's: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
