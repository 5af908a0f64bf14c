/*
 * Performs the two register requests with Retrofit over an OkHttp client and turns each result
 * into a call on the caller's callback. The Retrofit instance is built lazily on the first request
 * and reused afterwards. Both requests are enqueued, so results arrive asynchronously.
 */
package com.galvador.de.retailer.dev.modules.register.service.network;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.register.service.RegisterServiceInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class RegisterNetworkService implements RegisterServiceInterface {

    private static final int TIME_READ_OUT = 10;
    private static final int TIME_CONNECTION_OUT = 10;
    /**
     * The write timeout is 15 seconds; read and connect use 10 seconds.
     */
    private static final int TIME_WRITE_OUT = 15;
    /**
     * Null until the first request. Each public method checks it before use, so callers never need
     * to call configureConnection themselves.
     */
    private Retrofit mRetrofit;

    private void configureConnection() {

        final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(TIME_READ_OUT, TimeUnit.SECONDS)
                .connectTimeout(TIME_CONNECTION_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_WRITE_OUT, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl("https://mobile.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    @Override
    public void checkStatus(String activationId, final OnCheckResponseCallback callback) {
        if (mRetrofit == null) {
            configureConnection();
        }
        RegisterService registerService = mRetrofit.create(RegisterService.class);
        // The token query parameter is Galvador.KEY_USER_TOKEN, read when the request is built.
        registerService.checkStatus(activationId, Galvador.KEY_USER_TOKEN).enqueue(new Callback<Register.RegisterResponse>() {
            @Override
            public void onResponse(Call<Register.RegisterResponse> call, Response<Register.RegisterResponse> response) {
                // Any 2xx status counts as success, and the parsed body is passed on as is. A 401,
                // for example, reaches the callback as onCheckResponseFailed(401).
                if (response.isSuccessful()) {
                    callback.onCheckResponse(response.body());
                } else {
                    callback.onCheckResponseFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<Register.RegisterResponse> call, Throwable t) {
                // 0 marks a network or conversion failure, which can never collide with an HTTP
                // status code.
                callback.onCheckResponseFailed(0);
            }
        });
    }

    @Override
    public void sendMail(String retailerId, String retailerName, String iccid, String msisdn, final OnSendMailResponseCallback callback) {
        if (mRetrofit == null) {
            configureConnection();
        }
        RegisterService registerService = mRetrofit.create(RegisterService.class);
        registerService.sendMail(retailerId, retailerName, iccid, msisdn).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    callback.onSendMailResponse();
                } else {
                    // Non-2xx mail responses are logged with their status code before the failure
                    // callback, which itself carries no code.
                    Map<String, Object> errorDetail = new HashMap<String, Object>();
                    errorDetail.put("Reason", "response send mail failed");
                    errorDetail.put("Response code", response.code());
                    NewRelicLog.logToNewRelic("sendMailTechnicalError", errorDetail);
                    callback.onSendMailResponseFailed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Transport failures log only the throwable's message.
                NewRelicLog.logToNewRelic("sendMailError", "error", t.getMessage());
                callback.onSendMailResponseFailed();
            }
        });
    }

    /**
     * Retrofit endpoint definitions. checkStatus sends the id and token as query parameters.
     * sendMail posts its four values as a form-encoded body and expects no response body.
     */
    interface RegisterService {

        @GET("/regde/checkSIMActivationStatus")
        Call<Register.RegisterResponse> checkStatus(@Query("activationId") String activationId, @Query("token") String token);

        @FormUrlEncoded
        @POST("/regde/sendMailToPS.json")
        Call<Void> sendMail(
                @Field("retailerId") String retailerId,
                @Field("retailerName") String retailerName,
                @Field("iccid") String iccid,
                @Field("msisdn") String msisdn
        );
    }
}
