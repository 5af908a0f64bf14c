/*
 * Presenter contract for the welcome module. It binds the view, interactor input and wireframe
 * types, and adds the one event the view forwards: the next button together with the checkbox
 * state.
 */
package com.galvador.de.retailer.dev.modules.welcome.presenter;

import com.galvador.de.retailer.dev.modules.welcome.interactor.WelcomeInteractorInput;
import com.galvador.de.retailer.dev.modules.welcome.view.WelcomeViewInterface;
import com.galvador.de.retailer.dev.modules.welcome.wireframe.WelcomeWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

public interface WelcomePresenterInterface extends
		PresenterInterface<WelcomeViewInterface, WelcomeInteractorInput, WelcomeWireframe> {

	void onButtonNextClicked(boolean notShowAgain);
}
