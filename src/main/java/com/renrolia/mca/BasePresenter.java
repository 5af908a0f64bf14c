/*
 * Holds the presenter's view, interactor and wireframe, all set from outside: BaseDependencies
 * sets the interactor and wireframe, and sets the view when it configures the activity. The
 * presenter also serves as the interactor's output. viewIsCreated and viewIsPresented are empty
 * hooks for subclasses.
 */
package com.renrolia.mca;

import com.renrolia.mca.interfaces.InteractorInput;
import com.renrolia.mca.interfaces.InteractorOutput;
import com.renrolia.mca.interfaces.PresenterInterface;
import com.renrolia.mca.interfaces.ViewInterface;

import java.util.Map;

public class BasePresenter<V extends ViewInterface, I extends InteractorInput, W extends BaseWireframe> implements PresenterInterface<V, I, W>, InteractorOutput{

    protected V userInterface;
    protected I interactor;
    protected W wireframe;
    /**
     * Holds whatever map setInputMap last received, and stays null until that call.
     */
    private Map<String,Object> inputMap;

    public void setInputMap(Map<String,Object> inputMap){
        this.inputMap = inputMap;
    }

    public Map<String,Object> getInputMap(){
        return this.inputMap;
    }

    @Override
    public V getUserInterface() {
        return this.userInterface;
    }

    @Override
    public void setUserInterface(V userInterface) {
        this.userInterface = userInterface;
    }

    @Override
    public I getInteractor() {
        return this.interactor;
    }

    @Override
    public void setInteractor(I interactor) {
        this.interactor = interactor;
    }

    @Override
    public void setWireframe(W wireframe) {
        this.wireframe = wireframe;
    }

    @Override
    public W getWireframe() {
        return this.wireframe;
    }

    @Override
    public void viewIsCreated() {
        //To override freely
    }

    @Override
    public void viewIsPresented() {
        //To override freely
    }

}
