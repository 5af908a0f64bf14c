package com.renrolia.mobbscan.api.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanAPIError;
import com.renrolia.mobbscan.api.MobbScanAPIErrorCode;
import com.renrolia.mobbscan.api.result.MobbScanVideoDetectionResultEvent;

import de.greenrobot.event.EventBus;

/**
 * The screen of an unattended video session: it lends its view to the SDK's video module for the
 * session and ends it after the timeout (in seconds) the intent gives. A session that cannot start,
 * times out or is left reaches the API's unattended listener as an error.
 */
public class UnattendedActivity extends Activity {

    private CountDownTimer timeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobbscan_preview);
        try {
            MobbScanAPI.getInstance().startUnattendedVideoDetectingForView(
                    (ViewGroup) findViewById(R.id.cameraViewContainer), getIntent().getStringExtra("SCAN_ID"), null);
        } catch (RuntimeException e) {
            // The video module is an optional part of the SDK.
            finishWith(MobbScanAPIErrorCode.STARTING_VIDEO_ERROR);
            // Returning here leaves timeout null, which onDestroy allows for.
            return;
        }
        // TIMEOUT is in seconds and defaults to 180. Multiplying by a long keeps large values from
        // overflowing an int: 180 becomes 180000 ms. The tick every second does nothing.
        timeout = new CountDownTimer(getIntent().getIntExtra("TIMEOUT", 180) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The session is stopped before the timeout error is posted and the screen closes.
                MobbScanAPI.getInstance().stopUnattendedVideo(null, false);
                finishWith(MobbScanAPIErrorCode.UNATTENDED_VIDEO_TIMEOUT);
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        MobbScanAPI.getInstance().stopUnattendedVideo(null, false);
        finishWith(MobbScanAPIErrorCode.USER_CANCELLED_ERROR);
    }

    @Override
    protected void onDestroy() {
        if (timeout != null) {
            // Cancelling keeps onFinish from stopping the video and posting a timeout after the
            // screen is gone.
            timeout.cancel();
        }
        super.onDestroy();
    }

    private void finishWith(MobbScanAPIErrorCode errorCode) {
        // Every way out posts an error with no result.
        EventBus.getDefault().post(new MobbScanVideoDetectionResultEvent(new MobbScanAPIError(errorCode), null));
        finish();
    }
}
