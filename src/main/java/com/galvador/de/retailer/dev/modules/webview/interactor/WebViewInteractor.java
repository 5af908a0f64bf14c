/*
 * Builds the URL and request headers that the web view loads. getUrl first asks the data manager
 * to refresh the user token; generateUrl then reads the retailer and token values from static
 * Galvador fields and sends BASE_URL plus the headers to the output. Because that state is shared
 * through Galvador, a successful refresh writes KEY_USER_TOKEN before the headers are read.
 * setDataManager must be called before getUrl.
 */
package com.galvador.de.retailer.dev.modules.webview.interactor;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.model.Token;
import com.galvador.de.retailer.dev.modules.webview.datamanager.WebViewDataManager;
import com.galvador.de.retailer.dev.modules.webview.datamanager.WebViewDataManagerInterface;
import com.renrolia.mca.BaseInteractor;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of {@link WebViewInteractorInput}
 */
public class WebViewInteractor extends BaseInteractor<WebViewInteractorOutput> implements WebViewInteractorInput {

	/**
	 * Null until WebViewDependencies.configureContext calls setDataManager.
	 */
	private WebViewDataManager webViewDataManager;

	//region Constraints

	private final String BASE_URL = "https://retail.topup.example/TopUp/Lite";


	//endregion

	//region Getters / Setters
	public void setDataManager(WebViewDataManager dataManager) {
		this.webViewDataManager = dataManager;
	}

	//endregion

	@Override
	public void getUrl(final String msisdn, final String language) {
		// Both outcomes generate the URL. On failure, whatever KEY_USER_TOKEN already held, which
		// may be null, goes into the Authtoken header.
		refreshToken(new WebViewDataManagerInterface.OnRefreshTokenResponseCallback() {
			@Override
			public void onRefreshTokenResponse(Token token) {
				// Stored globally so generateUrl below and later requests use the refreshed value.
				Galvador.KEY_USER_TOKEN = token.getToken();
				generateUrl(msisdn, language);
			}

			@Override
			public void onRefreshTokenResponseFailed() {
				generateUrl(msisdn, language);
			}
		});
	}

	//region Private Methods

	private void generateUrl(String msisdn, String language) {

		// HashMap accepts null values, so a null msisdn, language or token is stored as is rather
		// than left out.
		Map<String, String> extraHeaders = new HashMap<>();
		extraHeaders.put("msisdn", msisdn);
		// The retailerId header comes from KEY_RETAILER, whereas the refresh request below sends
		// KEY_RETAILER_ID.
		extraHeaders.put("retailerId", Galvador.KEY_RETAILER);
		extraHeaders.put("language", language);
		extraHeaders.put("Authtoken", Galvador.KEY_USER_TOKEN);

		// The output interface is implemented by WebViewPresenter, which hands the URL and headers
		// to the view to open.
		getOutput().urlGenerated(BASE_URL, extraHeaders);
	}

	/**
	 * Caches the API token in Galvador.KEY_TOKEN_API; a cached value is returned without a request,
	 * and a failure clears the cache so the next call retries.
	 */
	private void getTokenAndOpenWebView(final WebViewDataManagerInterface.OnGetTokenResponseCallback callback) {
		if (Galvador.KEY_TOKEN_API == null) {
			webViewDataManager.getToken(Galvador.KEY_RETAILER, new WebViewDataManagerInterface.OnGetTokenResponseCallback() {
				@Override
				public void onGetTokenResponse(String token) {
					Galvador.KEY_TOKEN_API = token;
					callback.onGetTokenResponse(token);
				}

				@Override
				public void onGetTokenResponseFailed() {
					Galvador.KEY_TOKEN_API = null;
					callback.onGetTokenResponseFailed();
				}
			});
		} else {
			// A cached token is delivered synchronously, before this method returns.
			callback.onGetTokenResponse(Galvador.KEY_TOKEN_API);
		}
	}

	private void refreshToken(final WebViewDataManagerInterface.OnRefreshTokenResponseCallback callback) {
		// Sends the current global user token; the result or failure is relayed unchanged to the
		// caller's callback.
		webViewDataManager.refreshToken(Galvador.KEY_RETAILER_ID, Galvador.KEY_USER_TOKEN, new WebViewDataManagerInterface.OnRefreshTokenResponseCallback() {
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

	//endregion
}
