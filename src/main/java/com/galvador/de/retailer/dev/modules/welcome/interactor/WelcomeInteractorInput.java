/*
 * Declares the single call a presenter makes into the welcome interactor: saving the flag.
 */
package com.galvador.de.retailer.dev.modules.welcome.interactor;

import com.renrolia.mca.interfaces.InteractorInput;

public interface WelcomeInteractorInput extends InteractorInput {

	void savePreference(boolean notShowAgain);
}
