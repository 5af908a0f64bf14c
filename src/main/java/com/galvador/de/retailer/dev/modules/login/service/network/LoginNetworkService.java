/*
 * Performs the login as an HTTP POST through Retrofit, using a new NetworkManager for each call. A
 * response body is passed on as a User. An unsuccessful response is logged and reported as a null
 * user, which the interactor treats as wrong credentials. A thrown failure is logged and reported
 * as onLoginResponseFailed, which the presenter shows as a connection error.
 */
package com.galvador.de.retailer.dev.modules.login.service.network;

import android.util.Log;

import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LoginNetworkService implements LoginServiceInterface {

    private static final String TAG = "LoginNetworkService";

    @Override
    public void login(final String username, final String password, final OnLoginResponseCallback callback) {

        final NetworkManager networkManager = new NetworkManager();

        //Create retrofit call
        Call<User> call = networkManager.configureClientHTTP("https://mobile.service.example/", LoginService.class, 30, 10, 30)
                .login(new User.UserLogin(username, password, "DE"));
        //Execute call
        networkManager.executeRequest(call, new NetworkManager.OnNetworkManagerFinish() {
            @Override
            public void onResponseSuccessful(Object data) {
                // The cast assumes NetworkManager delivers the body typed by the Call<User> built
                // above.
                callback.onLoginResponse((User) data);
            }

            @Override
            public void onResponseFailed(String errorMessage, int errorCode) {
                Map<String, Object> input = new HashMap<>();
                input.put("User", username);
                input.put("Error description", errorMessage);
                input.put("Error code", errorCode);
                NewRelicLog.logToNewRelic("loginServiceNotAvaliable", input);
                Log.d(TAG, "login:OnResponse:NotSuccessful:" + errorMessage);
                // Reporting null instead of calling onLoginResponseFailed sends this case through
                // the interactor's incomplete-reply branch, so the user sees a wrong-credentials
                // alert rather than a connection error.
                callback.onLoginResponse(null);
            }

            @Override
            public void onFailure(Throwable error) {
                Map<String, Object> input = new HashMap<>();
                input.put("User", username);
                input.put("Error description", error.getMessage());
                NewRelicLog.logToNewRelic("loginRequestError", input);
                Log.d(TAG, "login:OnFailure:" + error.getMessage());
                // Only this path reaches onLoginFailed in the presenter, which shows the
                // service-unavailable alert.
                callback.onLoginResponseFailed();
            }
        });
    }

    /**
     * Retrofit interface. The path starts with a slash, so Retrofit resolves it from the root of
     * the base URL's host.
     */
    interface LoginService {
        @POST("/regde/login")
        Call<User> login(@Body User.UserLogin userLogin);
    }
}
