/*
 * Static access point that delegates to one shared LoggerCreator; setLoggerCreator must run before
 * getLogger, or getLogger throws NullPointerException.
 */
package com.renrolia.mobbscan.tools;

public class LoggerFactory {

    private static LoggerCreator loggerCreator;

    public static Logger getLogger(Class clazz) {
        return loggerCreator.createLogger(clazz);
    }

    public static void setLoggerCreator(LoggerCreator loggerCreator) {
        LoggerFactory.loggerCreator = loggerCreator;
    }
}
