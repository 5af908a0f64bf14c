/*
 * Marker output interface for the SIM menu interactor; it declares no methods.
 */
package com.galvador.de.retailer.dev.modules.simmenu.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

public interface SimMenuInteractorOutput extends InteractorOutput {
}
