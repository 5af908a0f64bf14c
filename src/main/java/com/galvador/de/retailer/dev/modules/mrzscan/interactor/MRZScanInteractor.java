/*
 * Interactor of the MRZ scan module, adding no behaviour to BaseInteractor.
 */
package com.galvador.de.retailer.dev.modules.mrzscan.interactor;

import com.renrolia.mca.BaseInteractor;

public class MRZScanInteractor
        extends BaseInteractor<MRZScanInteractorOutput>
        implements MRZScanInteractorInput {
}
