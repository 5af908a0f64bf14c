/*
 * Holds the output that receives the interactor's results; BaseDependencies sets it to the
 * module's presenter.
 */
package com.renrolia.mca;

import com.renrolia.mca.interfaces.InteractorInput;
import com.renrolia.mca.interfaces.InteractorOutput;

public class BaseInteractor<O extends InteractorOutput> implements InteractorInput {
    protected O output;

    public O getOutput() {
        return output;
    }

    public void setOutput(O output) {
        this.output = output;
    }
}
