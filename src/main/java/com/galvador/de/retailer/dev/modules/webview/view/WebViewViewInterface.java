package com.galvador.de.retailer.dev.modules.webview.view;

import com.galvador.de.retailer.dev.modules.webview.presenter.WebViewPresenter;
import com.renrolia.mca.interfaces.ViewInterface;

import java.util.Map;

/**
 * Calls the web view presenter makes on its view.
 */
public interface WebViewViewInterface extends ViewInterface<WebViewPresenter> {

	/**
	 * The language the page is asked for, sent in the "language" header.
	 */
	String getLanguage();

	/**
	 * The extra headers go with this load only, not with later navigation inside the page.
	 */
	void openUrl(String url, Map<String, String> extraHeaders);
}
