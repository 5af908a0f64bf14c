/*
 * Looks up addresses by posting country, street, house number and postcode as a form to a remote
 * endpoint, then hands the result to the caller's callback. Each findAddress call builds a fresh
 * client and Retrofit instance, creates the endpoint proxy and enqueues the request, so the method
 * returns before any result arrives. Success delivers the parsed list. An HTTP error delivers its
 * status code, and a transport failure is logged and delivered as status 0.
 */
package com.galvador.de.retailer.dev.modules.addressfields.service.network;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.Address;
import com.galvador.de.retailer.dev.modules.addressfields.service.AddressFieldsServiceInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.List;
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

public class AddressFieldsNetworkService implements AddressFieldsServiceInterface {
    private static final String TAG = AddressFieldsNetworkService.class.getSimpleName();

    /**
     * A new client is built for every lookup, with 20-second connect and read timeouts and a
     * 30-second write timeout, and nothing is cached between calls.
     */
    private Retrofit getApiConnectionInstance() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl("https://mobile.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    @Override
    public void findAddress(String country, String street, String number, String zipCode,
                            final OnAddressResponseCallback onAddressResponseCallback) {

        FindStreetService service = getApiConnectionInstance().create(FindStreetService.class);

        Call<List<Address>> callResponse = service.findStreet(country, street, number, zipCode);

        callResponse.enqueue(new Callback<List<Address>>() {
            @Override
            public void onResponse(Call<List<Address>> call, Response<List<Address>> response) {
                // isSuccessful is true only for 2xx codes; any other code reaches the failure
                // callback unchanged, for example 404 arrives as 404.
                if (response.isSuccessful())
                    onAddressResponseCallback.onAddressResponse(response.body());
                else
                    onAddressResponseCallback.onAddressResponseFailed(response.code());
            }

            @Override
            public void onFailure(Call<List<Address>> call, Throwable t) {
                NewRelicLog.logToNewRelic("addressFieldsErrorSending", "Response error", t.getMessage());
                // 0 is not an HTTP code, so callers can tell a network failure from a server
                // error.
                onAddressResponseCallback.onAddressResponseFailed(0);
            }
        });
    }

    interface FindStreetService {
        @FormUrlEncoded
        @POST("/regde/findAddressSingleline")
        Call<List<Address>> findStreet(@Field("countryCode") String countryCode,
                                       @Field("streetName") String streetName,
                                       @Field("houseNumber") String houseNumber,
                                       @Field("postCode") String zipCode);
    }
}
