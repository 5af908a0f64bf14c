/*
 * Factory that gives each requesting class its own LoggerImpl, tagged with that class's name.
 */
package com.renrolia.mobbscan.log;

import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerCreator;

public class LoggerCreatorImpl extends LoggerCreator {

    public LoggerCreatorImpl() {
        super();
        System.out.println();
    }

    @Override
    public Logger createLogger(Class aClass) {
        return new LoggerImpl(aClass);
    }
}
