/*
 * Fetches and refreshes a token for the web view with form-encoded POST requests, then reports the
 * outcome through the caller's callbacks. Each call builds a new NetworkManager and configures a
 * client for WebViewService with the three arguments 10, 10, 10. It then hands the Retrofit call
 * to executeRequest, whose listener turns each outcome into one callback. A success with a body
 * passes the token on: getToken passes only the string, while refreshToken passes the whole Token.
 * An empty body, an error response and a failure all end in the failed callback, which carries no
 * detail.
 */
package com.galvador.de.retailer.dev.modules.webview.service.network;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.Token;
import com.galvador.de.retailer.dev.modules.webview.service.WebViewServiceInterface;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit-backed implementation of {@link WebViewServiceInterface}.
 */
public class WebViewNetworkService implements WebViewServiceInterface {

	private static final String API_ENDPOINT = "https://mobile.example/";

	interface WebViewService {

		@FormUrlEncoded
		@POST("/regde/getToken")
		Call<Token> getToken(@Field("retailerId") String retailerId,
		                     @Field("country") String country);

		@FormUrlEncoded
		@POST("/regde/refreshToken")
		Call<Token> refreshToken(@Field("retailerId") String retailerId,
		                         @Field("token") String token);
	}

	@Override
	public void getToken(String retailerId, String country, final OnGetTokenResponseCallback callback) {
		NetworkManager networkManager = new NetworkManager();
		WebViewService service = networkManager.configureClientHTTP(API_ENDPOINT, WebViewService.class, 10, 10, 10);
		networkManager.executeRequest(service.getToken(retailerId, country), new NetworkManager.OnNetworkManagerFinish() {
			@Override
			public void onResponseSuccessful(Object data) {
				if (data != null) {
					callback.onGetTokenResponse(((Token) data).getToken());
				} else {
					callback.onGetTokenResponseFailed();
				}
			}

			@Override
			public void onResponseFailed(String errorMessage, int errorCode) {
				callback.onGetTokenResponseFailed();
			}

			@Override
			public void onFailure(Throwable error) {
				callback.onGetTokenResponseFailed();
			}
		});
	}

	@Override
	public void refreshToken(String retailerId, String token, final OnRefreshTokenResponseCallback callback) {
		NetworkManager networkManager = new NetworkManager();
		WebViewService service = networkManager.configureClientHTTP(API_ENDPOINT, WebViewService.class, 10, 10, 10);
		networkManager.executeRequest(service.refreshToken(retailerId, token), new NetworkManager.OnNetworkManagerFinish() {
			@Override
			public void onResponseSuccessful(Object data) {
				// WebViewInteractor reads the token of a successful answer without a null check.
				if (data != null) {
					callback.onRefreshTokenResponse((Token) data);
				} else {
					callback.onRefreshTokenResponseFailed();
				}
			}

			@Override
			public void onResponseFailed(String errorMessage, int errorCode) {
				callback.onRefreshTokenResponseFailed();
			}

			@Override
			public void onFailure(Throwable error) {
				callback.onRefreshTokenResponseFailed();
			}
		});
	}
}
