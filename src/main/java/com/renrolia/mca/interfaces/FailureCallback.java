package com.renrolia.mca.interfaces;

/**
 * Carries no error detail; onFailure only signals that something failed.
 */
public interface FailureCallback {

    /**
     * Method to be call by a Callback
     */
    void onFailure();

}
