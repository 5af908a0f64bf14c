/*
 * Sends SIM validation requests as form-encoded POSTs through Retrofit to one validateSIM.json
 * path and passes the outcome to the caller's callback. Each public method builds a new OkHttp
 * client and Retrofit instance, creates its endpoint interface and enqueues the call, so it
 * returns at once. Both methods handle results the same way. A successful HTTP response hands the
 * parsed ValidateSIM body on, and a non-success status reports the HTTP code. A transport failure
 * is logged through NewRelicLog and reported as code 0. The two requests differ only in their
 * second form field: a PUK for a new SIM, an MSISDN for an existing one.
 */
package com.galvador.de.retailer.dev.modules.simdata.service.network;

import android.util.Log;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.galvador.de.retailer.dev.modules.simdata.service.SimServiceInterface;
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
import retrofit2.http.POST;

public class SimNetworkService implements SimServiceInterface {
    private static final String TAG = SimNetworkService.class.getSimpleName();

    /**
     * Called once per request, so validations never share a client, connection pool or Retrofit
     * instance. Connecting may take up to 8 s, and reading and writing up to 10 s each.
     */
    private Retrofit getApiConnectionInstance() {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(8, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl("https://mobile.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Checks a new SIM by its full ICCID and PUK. The callback fires later, from Retrofit's
     * enqueue, not from within this method.
     */
    @Override
    public void validateNewSim(final String fullIccid, final String puk, final OnValidateSimResponseCallback callback) {
        Retrofit retrofit = getApiConnectionInstance();
        ValidateNewSIMService service = retrofit.create(ValidateNewSIMService.class);
        // Token and retailer id come from static Galvador fields at call time, so whatever they hold
        // when the request is built is what gets sent.
        service.validateNewSimInformation(fullIccid, puk, Galvador.KEY_USER_TOKEN, Galvador.KEY_RETAILER_ID).enqueue(new Callback<ValidateSIM>() {
            @Override
            public void onResponse(Call<ValidateSIM> call, Response<ValidateSIM> response) {
                // A successful response with a null body makes isAllowed() throw a
                // NullPointerException. The catch turns that into a failure carrying the HTTP
                // status; for example, a 204 with no body reaches onValidateSimResponseFailed(204)
                // rather than onValidateSimResponse.
                try {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "validateSimNumber:onResponse:isAllowed:" + response.body().isAllowed());
                        callback.onValidateSimResponse(response.body());
                    } else {
                        Log.d(TAG, "validateSimNumber:onResponse:failed:" + response.message());
                        // A non-2xx status, such as 401, is passed through unchanged so the caller
                        // can tell the cases apart.
                        callback.onValidateSimResponseFailed(response.code());
                    }
                } catch (NullPointerException e) {
                    callback.onValidateSimResponseFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<ValidateSIM> call, Throwable t) {
                // No HTTP response exists on this path (for example, a timeout or no connection),
                // so the event records the ICCID and the exception message instead.
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("ICCID", fullIccid);
                eventMap.put("Error description", t.getMessage());
                NewRelicLog.logToNewRelic("validateSimErrorRequestError", eventMap);

                Log.d(TAG, "validateSimNumber:onFailure:message:" + t.toString());
                // An HTTP status is never 0, so this value marks a transport-level failure, as
                // distinct from a status returned by the server.
                callback.onValidateSimResponseFailed(0);
            }
        });
    }

    interface ValidateNewSIMService {
        @FormUrlEncoded
        @POST("/regde/validateSIM.json")
        Call<ValidateSIM> validateNewSimInformation(
                @Field("iccid") String iccid,
                @Field("puk") String puk,
                @Field("token") String token,
                @Field("retailerId") String retailerId);
    }

    /**
     * Checks an existing SIM by ICCID and phone number. It follows the same flow and uses the same
     * error codes as validateNewSim.
     */
    @Override
    public void validateSim(final String iccid, final String phoneNumber, final OnValidateSimResponseCallback callback) {
        Retrofit retrofit = getApiConnectionInstance();
        ValidateSIMService service = retrofit.create(ValidateSIMService.class);
        service.validateSimInformation(iccid, phoneNumber, Galvador.KEY_USER_TOKEN, Galvador.KEY_RETAILER_ID).enqueue(new Callback<ValidateSIM>() {

            @Override
            public void onResponse(Call<ValidateSIM> call, Response<ValidateSIM> response) {
                try {
                    if (response.isSuccessful()) {
                        Log.d(TAG, "validateSimNumber:onResponse:isAllowed:" + response.body().isAllowed());
                        callback.onValidateSimResponse(response.body());
                    } else {
                        Log.d(TAG, "validateSimNumber:onResponse:failed:" + response.message());
                        callback.onValidateSimResponseFailed(response.code());
                    }
                } catch (NullPointerException e) {
                    callback.onValidateSimResponseFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<ValidateSIM> call, Throwable t) {
                // Unlike validateNewSim, the logged event also carries the phone number.
                Map<String, String> eventMap = new HashMap<>();
                eventMap.put("ICCID", iccid);
                eventMap.put("MSISDN", phoneNumber);
                eventMap.put("Error description", t.getMessage());
                NewRelicLog.logToNewRelic("validateSimErrorRequestError", eventMap);

                Log.d(TAG, "validateSimNumber:onFailure:message:" + t.toString());
                callback.onValidateSimResponseFailed(0);
            }
        });

    }

    /**
     * Posts to the same path as ValidateNewSIMService but sends msisdn where that interface sends
     * puk.
     */
    interface ValidateSIMService {
        @FormUrlEncoded
        @POST("/regde/validateSIM.json")
        Call<ValidateSIM> validateSimInformation(
                @Field("iccid") String iccid,
                @Field("msisdn") String phoneNumber,
                @Field("token") String token,
                @Field("retailerId") String retailerId);
    }

}
