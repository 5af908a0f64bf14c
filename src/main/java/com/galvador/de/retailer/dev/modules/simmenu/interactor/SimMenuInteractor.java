/*
 * Empty interactor for the SIM menu, adding no behaviour to BaseInteractor.
 */
package com.galvador.de.retailer.dev.modules.simmenu.interactor;

import com.renrolia.mca.BaseInteractor;

public class SimMenuInteractor extends BaseInteractor<SimMenuInteractorOutput> implements SimMenuInteractorInput {
}
