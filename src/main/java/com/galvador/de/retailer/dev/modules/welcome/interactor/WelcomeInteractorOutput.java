/*
 * Marker interface for welcome interactor callbacks; it adds no methods of its own.
 */
package com.galvador.de.retailer.dev.modules.welcome.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

public interface WelcomeInteractorOutput extends InteractorOutput {

}
