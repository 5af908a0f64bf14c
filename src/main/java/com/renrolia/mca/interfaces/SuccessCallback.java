package com.renrolia.mca.interfaces;

/**
 * Carries no result data; onSuccess only signals completion.
 */
public interface SuccessCallback {

    /**
     * Method to be call by a Callback
     */
    void onSuccess();
}
