package com.renrolia.mca.utils.tasks;

/**
 * Interface extracted to facilitate and allow code running a task within the Main UI thread
 * Mainly intended to be used as mainThread.post(task)
 */
public interface MainThread {

    /**
     * Executes the task provided as parameter (run() method)
     *
     * @param runnable Task to be run
     */
    void post(final Runnable runnable);

}
