package com.renrolia.mca.interfaces;

import com.renrolia.mca.BaseWireframe;

import java.util.Map;

/**
 * Ties a View, an Interactor and a Wireframe together. The type parameters keep each side typed,
 * so no casts are needed. ViewInterface is in turn bounded by PresenterInterface, so the two refer
 * to each other. The input map holds the data a module receives when it is presented.
 */
public interface PresenterInterface<V extends ViewInterface, I extends InteractorInput, W extends BaseWireframe> {

    /**
     * This method is the associated view to this PresenterInterface
     *
     * @return ViewInterface
     */
    V getUserInterface();

    /**
     * Sets a ViewInterface associated to this PresenterInterface
     *
     * @param userInterface ViewInterface
     */
    void setUserInterface(V userInterface);

    /**
     * This method gets the Interactor associated to this PresenterInterface
     *
     * @return Interactor which is the instance of this type of Interactor
     */
    I getInteractor();

    /**
     * Sets the Interactor associated to this PresenterInterface
     *
     * @param interactor Instance of Interactor provided
     */
    void setInteractor(I interactor);

    /**
     * Get the Wireframe associated to this PresenterInterface
     *
     * @return Wireframe associated to this PresenterInterface
     */
    W getWireframe();

    /**
     * Sets the Wireframe associated to this PresenterInterface
     *
     * @param wireframe Wireframe instance reference
     */
    void setWireframe(W wireframe);

    /**
     * This method should be called when the View is actually created and can be used to initialize logic
     */
    void viewIsCreated();

    /**
     * This method should be called when the View is actually presented and can be used to initialize logic
     */
    void viewIsPresented();

    /**
     * Sets the input Map related to this module
     *
     * @param inputMap Map containing the input to be provided to the module
     */
    void setInputMap(Map<String, Object> inputMap);

    /**
     * Gets the input map associated to this module
     *
     * @return Map containing input from the flow
     */
    Map<String, Object> getInputMap();

}
