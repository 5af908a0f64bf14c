package com.renrolia.mca.interfaces;

/**
 * Marker type with no methods; it only tags the Interactor-to-Presenter direction.
 */
public interface InteractorOutput {
    /*
     * Output from the Interactor directed to the Presenter
     */

}
