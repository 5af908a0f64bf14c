/*
 * Maps the error, warning, debug and info calls of AbstractLog onto the matching android.util.Log
 * levels, passing tag and message through unchanged.
 */
package com.renrolia.mobblicense;

import android.util.Log;

// Writes the licence library's messages to the Android log
public class AndroidLog extends AbstractLog {

    @Override
    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
