/*
 * Fetches the retailer's verification request status and posts a mail request over HTTP, reporting
 * each outcome through the caller's callback interface. Each public method builds its own
 * NetworkManager and Retrofit client for the nested ListVerificationService, so calls share no
 * client state. The list fetch goes through NetworkManager.executeRequest with 60-second timeouts.
 * sendMail enqueues its Retrofit call directly with 10-second timeouts and checks the HTTP status
 * itself. In both methods, an error response and a transport failure lead to the same no-argument
 * failure callback.
 */
package com.galvador.de.retailer.dev.modules.listverification.service.network;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.modules.listverification.service.ListVerificationServiceInterface;
import com.galvador.de.retailer.dev.modules.login.service.network.LoginNetworkService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ListVerificationNetworkService implements ListVerificationServiceInterface {

    private static final String TAG = LoginNetworkService.class.getSimpleName();

    /**
     * Retrofit endpoint definitions; because the paths start with "/", Retrofit resolves them
     * against the host root of the base URL rather than appending them to a base path.
     */
    interface ListVerificationService {
        @GET("/regde/checkRetailerRequestsStatus")
        Call<ListVerification> getListVerification(@Query("retailerId") String retailerId);

        @FormUrlEncoded
        @POST("/regde/sendMailToPS.json")
        Call<Void> sendMail(@Field("retailerId") String retailerId,
                            @Field("retailerName") String retailerName,
                            @Field("iccid") String iccid,
                            @Field("msisdn") String msisdn);
    }

    @Override
    public void getListVerification(final OnListVerificationResponseCallback callback) {
        NetworkManager networkManager = new NetworkManager();
        ListVerificationService listVerificationService = networkManager
                .configureClientHTTP("https://mobile-api.example/", ListVerificationService.class, 60, 60, 60);
        // The retailer id comes from the static Galvador.KEY_RETAILER_ID rather than from a
        // parameter, and the success object is cast to ListVerification to match this Call's type,
        // so any other object type would throw ClassCastException here.
        networkManager.executeRequest(listVerificationService.getListVerification(Galvador.KEY_RETAILER_ID), new NetworkManager.OnNetworkManagerFinish() {
            @Override
            public void onResponseSuccessful(Object object) {
                callback.onGetListResponse((ListVerification) object);
            }

            // The server message and status code are dropped, so callers cannot tell an HTTP error
            // from a network failure.
            @Override
            public void onResponseFailed(String message, int code) {
                callback.onGetListResponseFailed();
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onGetListResponseFailed();
            }
        });
    }

    @Override
    public void sendMail(String retailerId, String retailerName, String iccid, String msisdn, final OnSendMailResponseCallback callback) {
        NetworkManager networkManager = new NetworkManager();
        ListVerificationService listVerificationService = networkManager
                .configureClientHTTP("https://mobile-api.example/", ListVerificationService.class, 10, 10, 10);
        Call<Void> sendMailCall = listVerificationService.sendMail(retailerId, retailerName, iccid, msisdn);
        // enqueue returns at once and the request runs in the background; on Android, Retrofit
        // delivers these callbacks on the main thread by default.
        sendMailCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isSuccessful is true only for status codes 200 to 299; a 404 or 500 still
                // arrives in onResponse, so it is routed to the failure callback here.
                if (response.isSuccessful()) {
                    callback.onSendMailResponse();
                } else {
                    callback.onSendMailResponseFailed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Reached when no HTTP response arrives, for example on a connection error or when
                // a 10-second timeout expires.
                callback.onSendMailResponseFailed();
            }
        });
    }
}
