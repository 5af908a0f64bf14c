package com.renrolia.mca.interfaces;

/**
 * Marker type with no methods; it bounds the Interactor parameter of PresenterInterface.
 */
public interface InteractorInput {
    /*
     * Input for the Interactor coming from the Presenter
     */

}
