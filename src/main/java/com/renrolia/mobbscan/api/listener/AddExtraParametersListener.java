package com.renrolia.mobbscan.api.listener;

/**
 * Interface to handle results and errors from addExtraParameters method
 */
public interface AddExtraParametersListener {
    /**
     * Called when the extra parameters were added; error reports failure.
     */
    void dataAddeddSuccessfull();
    void error();
}
