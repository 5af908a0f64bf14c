/*
 * Stores the welcome screen's do-not-show-again choice as the string "true" or "false" through the
 * preference manager, behind a lazily created singleton.
 */
package com.galvador.de.retailer.dev.modules.welcome.datamanager;

import com.galvador.de.retailer.dev.common.data.preference.PreferenceManagerInterface;

/**
 * Process-wide singleton that keeps the welcome screen's preference in the preference store.
 */
public class WelcomeDataManager implements WelcomeDataManagerInterface {

	private static final String KEY_SHOW_AGAIN = "KEY_SHOW_AGAIN";

	private static WelcomeDataManager INSTANCE;

	private final PreferenceManagerInterface mStoreManager;

	/**
	 * The store passed on the first call is the one kept; later calls return that instance and
	 * ignore their argument until destroyInstance clears it.
	 */
	public static WelcomeDataManager getInstance(PreferenceManagerInterface storeManager) {
		if (INSTANCE == null) {
			INSTANCE = new WelcomeDataManager(storeManager);
		}
		return INSTANCE;
	}

	public static void destroyInstance() {
		INSTANCE = null;
	}

	private WelcomeDataManager(PreferenceManagerInterface storeManager) {
		this.mStoreManager = storeManager;
	}

	@Override
	public void saveNotShowAgainPreference(boolean notShowAgain) {
		mStoreManager.savePreferenceString(String.valueOf(notShowAgain), KEY_SHOW_AGAIN, null);
	}
}
