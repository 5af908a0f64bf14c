/*
 * Builds the Logger for a given class; LoggerFactory delegates to it.
 */
package com.renrolia.mobbscan.tools;

public abstract class LoggerCreator {

    public abstract Logger createLogger(Class clazz);
}
