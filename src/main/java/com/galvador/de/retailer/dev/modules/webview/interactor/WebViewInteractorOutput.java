/*
 * Receives the interactor's result: the page URL together with the headers the view must send when
 * loading it.
 */
package com.galvador.de.retailer.dev.modules.webview.interactor;

import com.renrolia.mca.interfaces.InteractorOutput;

import java.util.Map;

/**
 * Output interface for {@link com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractor}
 */

public interface WebViewInteractorOutput extends InteractorOutput {

	/**
	 * Here extraHeaders holds the keys msisdn, retailerId, language and Authtoken, as built by
	 * WebViewInteractor.
	 */
	void urlGenerated(String url, Map<String, String> extraHeaders);
}
