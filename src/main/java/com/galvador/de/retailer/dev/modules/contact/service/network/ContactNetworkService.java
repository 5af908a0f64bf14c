/*
 * Posts a support message as a form-encoded request through a Retrofit client that is built anew
 * on each call. It adds a retailer identifier and name to the user's four fields. Success goes
 * straight to the caller's callback. An error response and a transport failure are both logged
 * through the logging helper and then reported as the same failure, so the caller cannot tell them
 * apart.
 */
package com.galvador.de.retailer.dev.modules.contact.service.network;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.network.NetworkManager;
import com.galvador.de.retailer.dev.modules.contact.service.ContactServiceInterface;
import com.galvador.de.retailer.dev.modules.login.service.network.LoginNetworkService;
import com.galvador.de.retailer.dev.utils.NewRelicLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ContactNetworkService implements ContactServiceInterface {

    private static final String TAG = LoginNetworkService.class.getSimpleName();

    private static final String API_ENDPOINT = "https://api.service.example/";

    interface ContactService {

        @POST("/regde/sendMailToCS.json")
        @FormUrlEncoded
        Call<Void> contactWithSupport(
                @Field("category") String type,
                @Field("message") String message,
                @Field("email") String email,
                @Field("phone") String phone,
                @Field("retailerId") String retailerId,
                @Field("retailerName") String retailerName
        );
    }


    /*********************************************************************************************
     * INTERFACE METHODS
     *********************************************************************************************/
    @Override
    public void contactWithSupport(String type, String message, String email, String phone, OnContactResponseCallback callback) {

        // A new manager and client are created for every send, with 10 passed for each of the
        // three numeric arguments; nothing is reused between requests.
        NetworkManager networkManager = new NetworkManager();
        ContactService service = networkManager.configureClientHTTP(
                API_ENDPOINT,
                ContactService.class,
                10,
                10,
                10
        );

        // retailerId joins the retailer id constant, an underscore and a fresh random UUID, so its
        // value differs on every send.
        networkManager.executeRequest(
                service.contactWithSupport(type, message, email, phone, Galvador.KEY_RETAILER_ID +"_"+ UUID.randomUUID().toString(), Galvador.KEY_RETAILER_NAME),
                new NetworkManager.OnNetworkManagerFinish() {

                    @Override
                    public void onResponseSuccessful(Object response) {

                        callback.onContactResponse();
                    }


                    @Override
                    public void onResponseFailed(String message, int code) {

                        // Logs the server's reason text and status code before reporting failure.
                        Map<String, Object> logRequest = new HashMap<>();
                        logRequest.put("Reason", message);
                        logRequest.put("Response code", code);
                        NewRelicLog.logToNewRelic("sendMailTechnicalError", logRequest);

                        callback.onContactResponseFailed();
                    }


                    @Override
                    public void onFailure(Throwable t) {


                        // A transport-level failure has no response code, so only the throwable's
                        // message is logged.
                        NewRelicLog.logToNewRelic("Request Failed", "Reason", t.getMessage());
                        callback.onContactResponseFailed();
                    }
                }
        );
    }

}
