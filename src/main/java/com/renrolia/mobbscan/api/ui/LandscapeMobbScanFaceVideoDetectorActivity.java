package com.renrolia.mobbscan.api.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * The liveness video screen held in landscape, for apps fixed to landscape.
 */
public class LandscapeMobbScanFaceVideoDetectorActivity extends MobbScanFaceVideoDetectorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the screen's layout is first built in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
    }
}
