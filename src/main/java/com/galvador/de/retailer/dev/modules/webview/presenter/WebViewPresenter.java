/*
 * Drives the web view screen. On creation it shows progress and, if an MSISDN is in the input map,
 * asks the interactor for the URL in the view's language; when urlGenerated arrives, it opens the
 * URL with its headers. It also records whether REGISTER_FLAG was present, so that back navigation
 * goes to the SIM module instead of the default back action.
 */
package com.galvador.de.retailer.dev.modules.webview.presenter;

import com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractorInput;
import com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractorOutput;
import com.galvador.de.retailer.dev.modules.webview.view.WebViewViewInterface;
import com.galvador.de.retailer.dev.modules.webview.wireframe.WebViewWireframe;
import com.renrolia.mca.BasePresenter;

import java.util.Map;

/**
 * Implementation of {@link WebViewPresenterInterface}
 */

public class WebViewPresenter extends BasePresenter<WebViewViewInterface, WebViewInteractorInput, WebViewWireframe>
		implements WebViewPresenterInterface, WebViewInteractorOutput {

	/**
	 * Stays false when the input map is null, because viewIsCreated then skips both checks.
	 */
	private boolean isFromRegister = false;

	@Override
	public void viewIsCreated() {
		super.viewIsCreated();

		getUserInterface().showProgress();

		if (getInputMap() != null) {
			// Without an MSISDN no URL is requested, and this code leaves the progress shown above
			// in place.
			if (getInputMap().get("INPUT_PARAMETER_MSISDN") != null) {
				String msisdn = getInputMap().get("INPUT_PARAMETER_MSISDN").toString();
				getInteractor().getUrl(msisdn, getUserInterface().getLanguage());
			}

			// Only presence matters: any non-null value, even Boolean false, sets isFromRegister
			// to true.
			if (getInputMap().get("REGISTER_FLAG") != null) {
				isFromRegister = true;
			} else {
				isFromRegister = false;
			}
		}
	}

	//region WebViewInteractorOutput Methods

	@Override
	public void urlGenerated(String url, Map<String, String> extraHeaders) {
		getUserInterface().openUrl(url, extraHeaders);
	}

	//endregion


	@Override
	public void onBackPressed() {
		// In the register flow, back returns to the SIM module rather than the previous screen.
		if (isFromRegister) {
			getWireframe().presentSimModule();

		} else {
			getWireframe().backPressed();
		}
	}
}
