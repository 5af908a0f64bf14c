/*
 * Empty input contract that MRZScanInteractor implements and the presenter is typed on.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface MRZScanInteractorInput extends InteractorInput {

}
