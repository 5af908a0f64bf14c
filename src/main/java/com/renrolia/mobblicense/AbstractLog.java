/*
 * Level-specific logging sink taking a tag and a message, implemented by subclasses.
 */
package com.renrolia.mobblicense;

public abstract class AbstractLog {
    public abstract void e(String tag, String msg);
    public abstract void w(String tag, String msg);
    public abstract void d(String tag, String msg);
    public abstract void i(String tag, String msg);
}
