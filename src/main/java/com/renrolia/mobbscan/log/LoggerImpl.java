/*
 * Each level maps onto android.util.Log: verbose to v, debug to d, info to i, warn to w, error to
 * e. The Throwable overloads pass the exception on, so Log adds its stack trace to the entry. No
 * level filtering happens here, so every call reaches Log.
 */
package com.renrolia.mobbscan.log;

import android.util.Log;

import com.renrolia.mobbscan.tools.Logger;

/**
 * Logger implementation that forwards MobbScan logs to the Android log, tagged with the
 * name of the class that created it.
 *
 */
public class LoggerImpl extends Logger {

    /**
     * Fully qualified name from Class.getName, for example com.renrolia.mobbscan.log.LoggerImpl,
     * used as the tag on every entry.
     */
    private String className;

    public LoggerImpl(Class c) {
        className = c.getName();
    }

    @Override
    public void verbose(String message) {
        Log.v(className, message);
    }

    @Override
    public void info(String message) {
        Log.i(className, message);
    }

    @Override
    public void debug(String message) {
        Log.d(className, message);
    }

    @Override
    public void warn(String message) {
        Log.w(className, message);
    }

    @Override
    public void error(String message) {
        Log.e(className, message);
    }

    @Override
    public void verbose(String message, Throwable t) {
        Log.v(className, message, t);
    }


    @Override
    public void info(String message, Throwable t) {
        Log.i(className, message, t);

    }

    @Override
    public void debug(String message, Throwable t) {
        Log.d(className, message, t);
    }

    @Override
    public void warn(String message, Throwable t) {
        Log.w(className, message, t);

    }

    @Override
    public void error(String message, Throwable t) {
        Log.e(className, message, t);
    }

}
