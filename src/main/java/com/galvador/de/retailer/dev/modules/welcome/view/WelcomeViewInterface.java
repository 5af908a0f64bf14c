/*
 * View contract for the welcome screen, typed to its presenter, with no methods beyond the base
 * interface.
 */
package com.galvador.de.retailer.dev.modules.welcome.view;

import com.galvador.de.retailer.dev.modules.welcome.presenter.WelcomePresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface WelcomeViewInterface extends ViewInterface<WelcomePresenter> {

}
