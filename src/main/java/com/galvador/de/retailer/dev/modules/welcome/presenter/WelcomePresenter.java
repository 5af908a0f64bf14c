/*
 * Handles the welcome screen's next-button event. It saves the preference through the interactor
 * when the box is ticked, then asks the wireframe to present the next module as the new root.
 */
package com.galvador.de.retailer.dev.modules.welcome.presenter;

import com.galvador.de.retailer.dev.modules.welcome.interactor.WelcomeInteractorInput;
import com.galvador.de.retailer.dev.modules.welcome.interactor.WelcomeInteractorOutput;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeViewInterface;
import com.galvador.de.retailer.dev.modules.welcome.wireframe.WelcomeWireframe;
import com.renrolia.mca.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeViewInterface, WelcomeInteractorInput, WelcomeWireframe> implements
		WelcomePresenterInterface, WelcomeInteractorOutput {

	@Override
	public void onButtonNextClicked(boolean notShowAgain) {
		// An unticked box writes nothing, so this path never stores false over an earlier true
		// value.
		if (notShowAgain) {
			getInteractor().savePreference(notShowAgain);
		}

		getWireframe().presentNextModuleAsRoot();
	}

}
