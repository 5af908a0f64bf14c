/*
 * Forwards the welcome screen's "do not show again" choice to a data manager injected through a
 * setter; the interactor holds no other state.
 */
package com.galvador.de.retailer.dev.modules.welcome.interactor;

import com.galvador.de.retailer.dev.modules.welcome.datamanager.WelcomeDataManagerInterface;
import com.renrolia.mca.BaseInteractor;

public class WelcomeInteractor extends BaseInteractor<WelcomeInteractorOutput>
		implements WelcomeInteractorInput {
	
	private WelcomeDataManagerInterface mDataManager;

	@Override
	public void savePreference(boolean notShowAgain) {
		// Throws NullPointerException if setDataManager has not been called before this.
		mDataManager.saveNotShowAgainPreference(notShowAgain);
	}

	public void setDataManager(WelcomeDataManagerInterface dataManager) {
		this.mDataManager = dataManager;
	}

}
