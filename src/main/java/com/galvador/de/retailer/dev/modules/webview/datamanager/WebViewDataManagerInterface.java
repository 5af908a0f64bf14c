/*
 * Declares the token operations the web view interactor uses. Each reports asynchronously through
 * a callback pair: a success method and a failure method that takes no arguments.
 */
package com.galvador.de.retailer.dev.modules.webview.datamanager;

import com.galvador.de.retailer.dev.common.model.Token;

/**
 * Dataman interface for {@link com.galvador.de.retailer.dev.modules.webview.interactor.WebViewInteractor}
 */
public interface WebViewDataManagerInterface {

	interface OnGetTokenResponseCallback {

		void onGetTokenResponse(String token);

		void onGetTokenResponseFailed();
	}

	/**
	 * A successful refresh yields a Token model, whereas getToken yields a plain String.
	 */
	interface OnRefreshTokenResponseCallback {

		void onRefreshTokenResponse(Token token);

		void onRefreshTokenResponseFailed();
	}

	void getToken(String retailerId, OnGetTokenResponseCallback callback);

	void refreshToken(String retailerId, String token, OnRefreshTokenResponseCallback callback);
}
