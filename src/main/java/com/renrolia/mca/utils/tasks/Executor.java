package com.renrolia.mca.utils.tasks;

/**
 * Interface extracted to facilitate and allow code running a task within a background thread
 * Mainly intended to be used as executor.execute(task)
 */
public interface Executor {

    /**
     * Executes the task provided as parameter (run() method)
     *
     * @param task Task to be run
     */
    void execute(final ExecutableTask task);

}
