package com.renrolia.mca.utils;

import android.util.Log;

/**
 * Class to handle logs.
 */
public class Logger {

    /**
     * Default tag use to print traces.
     */
    public static final String DEFAULT_TAG = "Renrolia";

    /**
     * Constant to set log-level without traces.
     */
    public static final int NONE = 7;

    /**
     * Constant to set log-level with error traces.
     */
    public static final int ERROR = Log.ERROR;

    /**
     * Constant to set log-level with warn traces.
     */
    public static final int WARN = Log.WARN;

    /**
     * Constant to set log-level with info traces.
     */
    public static final int INFO = Log.INFO;

    /**
     * Constant to set log-level with debug traces.
     */
    public static final int DEBUG = Log.DEBUG;

    /**
     * Constant to set log-level with verbose traces.
     */
    public static final int VERBOSE = Log.VERBOSE;

    private static final String EMPTY = "";

    /**
     * Messages below this level are dropped. The default VERBOSE (2) lets everything through. NONE
     * (7) is above ERROR (6), so it silences every method here.
     */
    private static int logLevel = VERBOSE;
    /**
     * Static, so setTag changes the tag for all later untagged calls from any module.
     */
    private static String tag = DEFAULT_TAG;

    /**
     * Sets tag used to print traces.
     *
     * @param aTag Tag used to print traces. Used to show modules or packages traces separate.
     */
    public static void setTag(final String aTag) {
        // No check on the value; the tag goes to android.util.Log as given.
        tag = aTag;
    }

    /**
     * Sets log-level to allow traces with the expected minimum level.
     *
     * @param aLogLevel Minimum level of the traces to print.
     */
    public static void setLogLevel(final int aLogLevel) {
        // Any int is accepted, and the checks use plain <=. A value below VERBOSE acts like
        // VERBOSE, and any value above ERROR acts like NONE.
        logLevel = aLogLevel;
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(String format, Object... args) {
        // Uses the current static tag, which is DEFAULT_TAG only until setTag is called.
        return v(tag, format, args);
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(final String tag, String format, Object... args) {
        // Each level check compares against the android.util.Log constant. The dropped path
        // returns 0 instead of the value from Log.
        if (logLevel <= Log.VERBOSE) {
            // The message is formatted only after the level check passes, so filtered calls never
            // pay for String.format.
            return Log.v(tag, format(format, args));
        }
        return 0;
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param msg Msg to print to traces.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(String msg, Throwable tr) {
        // Resolves to v(String, String, Throwable) because msg is declared String. msg is
        // therefore not treated as a format pattern.
        return v(tag, msg, tr);
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param msg Msg to print to traces.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(final String tag, String msg, Throwable tr) {
        if (logLevel <= Log.VERBOSE) {
            // No formatting here: msg reaches Log untouched, so a literal '%' prints as is.
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @param tr Exception to print along with traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(final String format, Throwable tr, Object... args) {
        // These overloads format and attach a Throwable. A call with only (String, Throwable)
        // picks the two-argument form instead, and then nothing is formatted.
        return v(tag, format, tr, args);
    }

    /**
     * Allow to send verbose traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int v(final String tag, String format, Throwable tr, Object... args) {
        if (logLevel <= Log.VERBOSE) {
            // Formats first, then passes the throwable so its stack trace follows the message.
            return Log.v(tag, format(format, args), tr);
        }
        return 0;
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(String format, Object... args) {
        return d(tag, format, args);
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(final String tag, String format, Object... args) {
        // Gated on DEBUG (3), so these calls appear under the default VERBOSE level and under
        // DEBUG.
        if (logLevel <= Log.DEBUG) {
            return Log.e(tag, format(format, args));
        }
        return 0;
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param msg Msg to print to traces.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(String msg, Throwable tr) {
        // Same overload choice as for v: a (String, Throwable) call lands here, and msg is not a
        // pattern.
        return d(tag, msg, tr);
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param msg Msg to print to traces.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(final String tag, String msg, Throwable tr) {
        if (logLevel <= Log.DEBUG) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @param tr Exception to print along with traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(String format, Throwable tr, Object... args) {
        return d(tag, format, tr, args);
    }

    /**
     * Allow to send debug traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int d(final String tag, String format, Throwable tr, Object... args) {
        if (logLevel <= Log.DEBUG) {
            return Log.e(tag, format(format, args), tr);
        }
        return 0;
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(String format, Object... args) {
        return w(tag, format, args);
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(final String tag, String format, Object... args) {
        // Gated on WARN (5). format() also reports its own errors through this method, so a level
        // above WARN hides those reports too.
        if (logLevel <= Log.WARN) {
            return Log.w(tag, format(format, args));
        }
        return 0;
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(String msg, Throwable tr) {
        return w(tag, msg, tr);
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(final String tag, String msg, Throwable tr) {
        if (logLevel <= Log.WARN) {
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tr Exception to print along with traces.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(String format, Throwable tr, Object... args) {
        return w(tag, format, tr, args);
    }

    /**
     * Allow to send warn traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int w(final String tag, String format, Throwable tr, Object... args) {
        if (logLevel <= Log.WARN) {
            return Log.w(tag, format(format, args), tr);
        }
        return 0;
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(String format, Object... args) {
        return i(tag, format, args);
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(final String tag, String format, Object... args) {
        // INFO (4) sits between DEBUG and WARN. A level of INFO drops v and d calls but keeps i, w
        // and e.
        if (logLevel <= Log.INFO) {
            return Log.i(tag, format(format, args));
        }
        return 0;
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(String msg, Throwable tr) {
        return i(tag, msg, tr);
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(final String tag, String msg, Throwable tr) {
        if (logLevel <= Log.INFO) {
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tr Exception to print along with traces.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(String format, Throwable tr, Object... args) {
        return i(tag, format, tr, args);
    }

    /**
     * Allow to send info traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int i(final String tag, String format, Throwable tr, Object... args) {
        if (logLevel <= Log.INFO) {
            return Log.i(tag, format(format, args), tr);
        }
        return 0;
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param format Format text used to print traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(String format, Object... args) {
        return e(tag, format, args);
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(final String tag, String format, Object... args) {
        // Errors are dropped only when the level is above ERROR, for example NONE.
        if (logLevel <= Log.ERROR) {
            return Log.e(tag, format(format, args));
        }
        return 0;
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(String msg, Throwable tr) {
        return e(tag, msg, tr);
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param msg Msg to print.
     * @param tr Exception to print along with traces.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(final String tag, String msg, Throwable tr) {
        if (logLevel <= Log.ERROR) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tr Exception to print along with traces.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(String format, Throwable tr, Object... args) {
        return e(tag, format, tr, args);
    }

    /**
     * Allow to send error traces. In case of a specific tag is not used tags provided by
     * {@link #DEFAULT_TAG} is used.
     *
     * @param tag is tag to print.
     * @param format Format text used to print traces.
     * @param args List with arguments to add to format parameter.
     * @return int with traces counter or error code.
     * @see Android log.
     */
    public static int e(final String tag, String format, Throwable tr, Object... args) {
        if (logLevel <= Log.ERROR) {
            return Log.e(tag, format(format, args), tr);
        }
        return 0;
    }

    /**
     * Shared by all formatting overloads. It never throws for a bad pattern or mismatched
     * arguments, because String.format's IllegalFormatException is a RuntimeException and is
     * caught here.
     */
    private static String format(String format, Object... args) {
        // A null format is treated as empty, so String.format is not called with null.
        String message = (format == null) ? EMPTY : format;
        try {
            // Example: "id=%d" with args [5] gives "id=5". With args ["x"] it throws and goes to
            // the catch.
            message = String.format(message, args);
        } catch (RuntimeException e) {
            // The report's two %s always match its two arguments, so this nested format call
            // cannot fail the same way. A null format prints as "null".
            w(tag, "format error. reason=%s, format=%s", e.getMessage(), format);
            message = String.format(EMPTY, format);
        }
        return message;
    }
}
