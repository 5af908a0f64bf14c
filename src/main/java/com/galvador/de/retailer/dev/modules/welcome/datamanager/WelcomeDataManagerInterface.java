package com.galvador.de.retailer.dev.modules.welcome.datamanager;

/**
 * Data used by the welcome module.
 */
public interface WelcomeDataManagerInterface {

	/**
	 * Stored under "KEY_SHOW_AGAIN", where LoginDataManager reads it back to skip the welcome
	 * screen.
	 */
	void saveNotShowAgainPreference(boolean notShowAgain);
}
