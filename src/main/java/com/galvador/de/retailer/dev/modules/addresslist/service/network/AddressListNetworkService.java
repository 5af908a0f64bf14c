/*
 * Looks up an address by posting country code, moniker and house number as form fields to a remote
 * endpoint, then turns the outcome into the service callback. Each getAddress call builds its own
 * OkHttp client and Retrofit instance, creates the GetAddressService proxy and enqueues the
 * request, so the callback runs asynchronously. An HTTP success hands over the parsed body, an
 * HTTP error passes its status code, and a transport failure passes 0.
 */
package com.galvador.de.retailer.dev.modules.addresslist.service.network;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.modules.addresslist.service.AddressListServiceInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AddressListNetworkService implements AddressListServiceInterface {

	private static final String TAG = "AddressListNetworkService";

	/**
	 * Sets timeouts of 20 s for connect and read and 30 s for write; the base URL comes from
	 * NetworkManager.baseUrl, and Gson turns the JSON reply into IDDocumentAddress.
	 */
	private Retrofit getApiConnectionInstance() {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.readTimeout(20, TimeUnit.SECONDS)
				.connectTimeout(20, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build();

		return new Retrofit.Builder().baseUrl(NetworkManager.baseUrl("https://retail-api.example/")).addConverterFactory(GsonConverterFactory.create()).client(okHttpClient)
		                             .build();
	}

	@Override
	public void getAddress(String countryCode, String moniker, String houseNumber, OnAddressListResponseCallback callback) {
		Retrofit retrofit = getApiConnectionInstance();
		GetAddressService service = retrofit.create(GetAddressService.class);

		Call<IDDocumentAddress> call = service.getAddress(countryCode, moniker, houseNumber);
		call.enqueue(new Callback<IDDocumentAddress>() {
			@Override
			public void onResponse(Call<IDDocumentAddress> call, Response<IDDocumentAddress> response) {
				// Any non-2xx status, for example a 404, reaches the caller as
				// onAddressResponseFailed(404) instead of as an address.
				if (response.isSuccessful()) {
					callback.onAddressResponse(response.body());
				} else {
					callback.onAddressResponseFailed(response.code());
				}
			}

			@Override
			public void onFailure(Call<IDDocumentAddress> call, Throwable t) {
				// There is no HTTP status here, so 0 marks timeouts and connection errors and
				// keeps them apart from real codes.
				callback.onAddressResponseFailed(0);
			}
		});
	}

	interface GetAddressService {

		@FormUrlEncoded
		@POST("/regde/getAddress")
		Call<IDDocumentAddress> getAddress(
				@Field("countryCode") String countryCode,
				@Field("moniker") String moniker,
				@Field("houseNumber") String houseNumber);
	}

}
