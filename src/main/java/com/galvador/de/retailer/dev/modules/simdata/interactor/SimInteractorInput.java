/*
 * Operations the SIM presenter can ask of its interactor: SIM validation, saving and deleting
 * activation data, and reading barcodes from an image file; results come back through
 * SimInteractorOutput.
 */
package com.galvador.de.retailer.dev.modules.simdata.interactor;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.renrolia.mca.interfaces.InteractorInput;

public interface SimInteractorInput extends InteractorInput {

    void validateSimNumber(String simNumber, String msisdnNumber);

    void validateNewSimNumber(String simNumber, String puk);

    void saveSimData(Activation activationData);

    void deleteDataFromOldActivation();

    void scanBarcodesInFile(String path);

}
