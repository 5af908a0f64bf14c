/*
 * Marker input interface for the SIM menu interactor; it declares no methods.
 */
package com.galvador.de.retailer.dev.modules.simmenu.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface SimMenuInteractorInput extends InteractorInput {
}
