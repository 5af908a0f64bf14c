package com.renrolia.mca.utils.tasks;

/**
 * A task that an {@link Executor} runs through its run() method.
 */
public interface ExecutableTask extends Runnable {

}
