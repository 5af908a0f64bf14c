package com.galvador.de.retailer.dev;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

/**
 * Ends the retailer's session after a time without user activity. Every start (Galvador at launch,
 * BaseActivity.onViewClicked on each button) starts the countdown again; when it runs out the
 * session fields are cleared, so Galvador.isAnyUserFieldEmpty() is true and the screens send the
 * user back to the login.
 */
public class InactiveService extends Service {

    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes.
     */
    static final long INACTIVE_TIME_MILLIS = 5 * 60 * 1000;

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        // The tick interval is the whole span, and onTick does nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(INACTIVE_TIME_MILLIS, INACTIVE_TIME_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clearing these static fields ends the session for every screen at once.
                Galvador.KEY_RETAILER_ID = null;
                Galvador.KEY_RETAILER_NAME = null;
                Galvador.KEY_USER_TOKEN = null;
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancel before start so a running countdown begins again from five minutes instead of
        // running on.
        countDownTimer.cancel();
        countDownTimer.start();
        // If the process is killed, the service is not recreated until the next start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
