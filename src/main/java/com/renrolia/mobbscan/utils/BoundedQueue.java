package com.renrolia.mobbscan.utils;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A queue that holds at most the capacity given to its constructor.
 */
public class BoundedQueue<E> extends ArrayBlockingQueue<E> {

    /**
     * Full at capacity: offer then returns false and put blocks. A capacity below 1 throws.
     */
    public BoundedQueue(int capacity) {
        super(capacity);
    }
}
