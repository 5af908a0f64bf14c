/*
 * View contract for the SIM menu; it adds nothing to the base ViewInterface.
 */
package com.galvador.de.retailer.dev.modules.simmenu.view;

import com.galvador.de.retailer.dev.modules.simmenu.presenter.SimMenuPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

public interface SimMenuViewInterface extends ViewInterface<SimMenuPresenter> {
}
