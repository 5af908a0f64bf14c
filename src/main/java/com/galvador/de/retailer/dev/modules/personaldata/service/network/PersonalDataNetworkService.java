/*
 * Fetches the issuing authorities for a country over HTTP. getIssuingAuthority builds one Retrofit
 * client on its first call, posts the ISO code wrapped in IssuingAuthority.CountryCode to a fixed
 * endpoint and answers later through the caller's callback. An HTTP error status and a transport
 * failure both end in onGetIssuingAuthorityResponseFailed, so the caller cannot tell them apart.
 */
package com.galvador.de.retailer.dev.modules.personaldata.service.network;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.IssuingAuthority;
import com.galvador.de.retailer.dev.modules.personaldata.service.PersonalDataServiceInterface;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Class for service call to get issuing and other personal data service.
 */
public class PersonalDataNetworkService implements PersonalDataServiceInterface {
    /**
     * Retrofit object
     */
    private Retrofit mRetrofit;

    /**
     * Configures retrofit object and consumer interface.
     */
    private void configureConnection() {
        // Connects and reads give up after 10 seconds and writes after 15; a timeout ends in
        // onFailure and so in the failure callback.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10L, TimeUnit.SECONDS)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl("https://mobile.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }

    /**
     * Method used to call service and get issuing authorities.
     *
     * @param isoCountry ISO
     * @param callback   Object that receives response
     */
    @Override
    public void getIssuingAuthority(final String isoCountry, final onGetIssuingAuthorityCallback callback) {
        // The client is built on the first request and kept in mRetrofit for every later one.
        if (mRetrofit == null) {
            configureConnection();
        }

        // Only the Retrofit instance is cached; a new service proxy is created on each call.
        final IssuingAuthorityService issuingAuthorityService = mRetrofit.create(IssuingAuthorityService.class);
        final Call<IssuingAuthority> issuingAuthorityCall = issuingAuthorityService
                .getIssuingAuthorities(new IssuingAuthority.CountryCode(isoCountry));
        // enqueue returns at once and the request runs in the background, so this method returns
        // before any answer; on Android, Retrofit posts the callbacks to the main thread by
        // default.
        issuingAuthorityCall.enqueue(new Callback<IssuingAuthority>() {
            @Override
            public void onResponse(Call<IssuingAuthority> call, Response<IssuingAuthority> response) {
                // isSuccessful means a 2xx status; the body is passed on as is and may be null,
                // for example for an empty 2xx reply.
                if (response.isSuccessful()) {
                    callback.onGetIssuingAuthorityResponse(response.body());
                } else {
                    callback.onGetIssuingAuthorityResponseFailed();
                }
            }

            @Override
            public void onFailure(Call<IssuingAuthority> call, Throwable t) {
                // Network errors, timeouts and body conversion errors arrive here and get the same
                // callback as an HTTP error status.
                callback.onGetIssuingAuthorityResponseFailed();
            }
        });
    }

    interface IssuingAuthorityService {
        /**
         * The leading slash makes Retrofit resolve this path from the host root of the base URL,
         * dropping any path segment the base URL has.
         */
        @POST("/regde/issuingAuthorities")
        Call<IssuingAuthority> getIssuingAuthorities(@Body IssuingAuthority.CountryCode countryCode);
    }
}
