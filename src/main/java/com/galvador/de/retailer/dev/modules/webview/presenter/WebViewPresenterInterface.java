/*
 * Declares the presenter contract for the web view screen. It binds the view, interactor-input and
 * wireframe types and adds onBackPressed, which WebViewPresenter resolves using the register flag
 * set at creation.
 */
package com.galvador.de.retailer.dev.modules.webview.presenter;

import com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractorInput;
import com.galvador.de.retailer.dev.modules.webview.view.WebViewViewInterface;
import com.galvador.de.retailer.dev.modules.webview.wireframe.WebViewWireframe;
import com.renrolia.mca.interfaces.PresenterInterface;

/**
 * Presenter interface for {@link com.galvador.de.retailer.dev.modules.webview.presenter.WebViewPresenter}
 */

public interface WebViewPresenterInterface extends
		PresenterInterface<WebViewViewInterface, WebViewInteractorInput, WebViewWireframe> {

	void onBackPressed();
}
