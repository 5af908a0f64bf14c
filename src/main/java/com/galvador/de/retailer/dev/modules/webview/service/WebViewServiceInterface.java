package com.galvador.de.retailer.dev.modules.webview.service;

import com.galvador.de.retailer.dev.common.model.Token;

/**
 * Token requests of the web view; each call ends in exactly one of its callback's two methods.
 */
public interface WebViewServiceInterface {

	interface OnGetTokenResponseCallback {

		/**
		 * Gives the token as a plain string, while the refresh callback gets the Token object.
		 */
		void onGetTokenResponse(String token);

		void onGetTokenResponseFailed();
	}

	interface OnRefreshTokenResponseCallback {

		void onRefreshTokenResponse(Token token);

		void onRefreshTokenResponseFailed();
	}

	void getToken(String retailerId, String country, OnGetTokenResponseCallback callback);

	/**
	 * Takes the current token, unlike getToken, which takes the country.
	 */
	void refreshToken(String retailerId, String token, OnRefreshTokenResponseCallback callback);
}
