/*
 * Logging contract with five levels, each taking a message alone or with a Throwable; concrete
 * loggers come from a LoggerCreator registered with LoggerFactory.
 */
package com.renrolia.mobbscan.tools;

public abstract class Logger {

    public abstract void error(String msg);
    public abstract void error(String msg, Throwable tr);

    public abstract void warn(String msg);
    public abstract void warn(String msg, Throwable tr);

    public abstract void debug(String msg);
    public abstract void debug(String msg, Throwable tr);

    public abstract void info(String msg);
    public abstract void info(String msg, Throwable tr);

    public abstract void verbose(String msg);
    public abstract void verbose(String msg, Throwable tr);

}
