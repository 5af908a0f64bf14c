// Stand-in for Realm's io.realm.log.RealmLog: hands on to the Android log.
package io.realm.log;

import android.util.Log;

public final class RealmLog {

    private static final String TAG = "REALM";

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        Log.d(TAG, String.format(message, args));
    }
}
