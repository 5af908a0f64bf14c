/*
 * Sends the registration to the backend over Retrofit. Each submitData call builds a fresh OkHttp
 * client and Retrofit instance, creates the endpoint from Register.RegisterDataService and
 * enqueues the request asynchronously. The result is mapped onto the caller's callback: a
 * successful HTTP status passes the body on, a non-success status passes its HTTP code, and a
 * transport failure passes 0, so a zero code marks a request that got no response at all.
 */
package com.galvador.de.retailer.dev.modules.summary.service.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.modules.summary.service.SummaryServiceInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SummaryNetworkService implements SummaryServiceInterface {

    private static final String TAG = SummaryNetworkService.class.getSimpleName();

    private Retrofit getApiConnectionInstance() {
        // Read, write and connect each have a 60-second timeout; after that the call ends in
        // onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS).build();

        // Only fields marked with Gson's @Expose annotation are serialized or parsed, so model
        // fields without it are neither sent nor read.
        Gson gson =
                new GsonBuilder()
                        .excludeFieldsWithoutExposeAnnotation()
                        .create();

        return new Retrofit.Builder()
                .baseUrl(NetworkManager.baseUrl("https://api.shop.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    @Override
    public void submitData(Register data, final OnSubmitResponseCallback callback) {
        Retrofit retrofit = getApiConnectionInstance();
        Register.RegisterDataService service = retrofit.create(Register.RegisterDataService.class);
        Call<Register.RegisterResponse> call = service.registerActivationData(data);
        // enqueue returns at once; one of the two methods below later reports the outcome.
        call.enqueue(new Callback<Register.RegisterResponse>() {
            @Override
            public void onResponse(Call<Register.RegisterResponse> call, final Response<Register.RegisterResponse> response) {
                // isSuccessful covers HTTP codes 200 to 299; any other code is passed on as-is,
                // for example 401 or 500.
                if (response.isSuccessful()) {
                    callback.onSubmitResponse(response.body());
                } else {
                    Log.d(TAG, "submitRegisterData:onResponse:failed:" + response.message());
                    callback.onSubmitResponseFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<Register.RegisterResponse> call, Throwable t) {
                // Reached when no HTTP response arrives, such as on a timeout or a network error;
                // the message goes to the remote log before the caller is told with code 0.
                NewRelicLog.logToNewRelic("submitTechnicalError", "Reason", t.getMessage());
                Log.d(TAG, "submitRegisterData:onFailure:" + t.toString());
                callback.onSubmitResponseFailed(0);
            }
        });
    }
}
