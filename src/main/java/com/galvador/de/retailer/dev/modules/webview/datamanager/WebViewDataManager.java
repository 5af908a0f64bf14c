/*
 * Relays token requests from the web view interactor to a WebViewServiceInterface. Each service
 * callback is wrapped so that results and failures go unchanged to the caller's data-manager
 * callback. One process-wide instance is kept in INSTANCE: getInstance creates it on the first
 * call, and destroyInstance clears it.
 */
package com.galvador.de.retailer.dev.modules.webview.datamanager;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Token;
import com.galvador.de.retailer.dev.modules.webview.service.WebViewServiceInterface;

/**
 * Implementation of {@link WebViewDataManagerInterface}
 */
public class WebViewDataManager implements WebViewDataManagerInterface {

	private static final String TAG = "WebViewDataManager";

	private final WebViewServiceInterface webViewServiceInterface;

	/**
	 * Created lazily by getInstance and reset to null by destroyInstance.
	 */
	private static WebViewDataManager INSTANCE;


	/**
	 * Private, so instances come only from getInstance.
	 */
	private WebViewDataManager(final WebViewServiceInterface webViewServiceInterface) {
		this.webViewServiceInterface = webViewServiceInterface;
	}

	/**
	 * Only the service passed on the call that creates the instance is kept. For example, calling
	 * with service A and then service B returns the instance wrapping A until destroyInstance
	 * runs.
	 */
	public static WebViewDataManager getInstance(final WebViewServiceInterface webViewServiceInterface) {
		if(INSTANCE == null){
			INSTANCE = new WebViewDataManager(webViewServiceInterface);
		}
		return INSTANCE;
	}

	public static void destroyInstance(){
		INSTANCE = null;
	}

	@Override
	public void getToken(String retailerId, final OnGetTokenResponseCallback callback) {

		// The country sent with the token request is always Galvador.KEY_RETAILER_COUNTRY, not a
		// caller value.
		webViewServiceInterface.getToken(retailerId, Galvador.KEY_RETAILER_COUNTRY, new WebViewServiceInterface.OnGetTokenResponseCallback() {
			@Override
			public void onGetTokenResponse(String token) {
				callback.onGetTokenResponse(token);
			}

			@Override
			public void onGetTokenResponseFailed() {
				callback.onGetTokenResponseFailed();
			}
		});

	}

	@Override
	public void refreshToken(String retailerId, String token, final OnRefreshTokenResponseCallback callback) {

		// Unlike getToken, no value is fixed here: retailerId and token go to the service exactly
		// as the caller passed them.
		webViewServiceInterface.refreshToken(retailerId, token, new WebViewServiceInterface.OnRefreshTokenResponseCallback() {
			@Override
			public void onRefreshTokenResponse(Token token) {
				callback.onRefreshTokenResponse(token);
			}

			@Override
			public void onRefreshTokenResponseFailed() {
				callback.onRefreshTokenResponseFailed();
			}
		});

	}

}
