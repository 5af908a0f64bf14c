package com.galvador.de.retailer.dev.common.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvador.de.retailer.dev.common.model.ListVerification;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.common.model.ValidateSIM;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * NetworkManager and the URL setting, and the backend's rules for the calls of services that do
 * not compile yet (they read the session from Galvador).
 */
public class NetworkManagerTest extends BackendTest {

    interface Backend {
        @POST("/regde/login")
        Call<User> login(@Body User.UserLogin userLogin);

        @FormUrlEncoded
        @POST("/regde/validateSIM.json")
        Call<ValidateSIM> validateSim(@Field("iccid") String iccid, @Field("puk") String puk,
                                      @Field("token") String token, @Field("retailerId") String retailerId);

        @POST("/regde/submitActivation")
        Call<JsonObject> submit(@Body JsonObject register);

        @GET("/regde/checkSIMActivationStatus")
        Call<JsonObject> checkStatus(@Query("activationId") String activationId, @Query("token") String token);

        @GET("/regde/checkRetailerRequestsStatus")
        Call<ListVerification> requests(@Query("retailerId") String retailerId);

        @FormUrlEncoded
        @POST("/regde/sendMailToPS.json")
        Call<Void> mailToPS(@Field("retailerId") String retailerId, @Field("retailerName") String retailerName,
                            @Field("iccid") String iccid, @Field("msisdn") String msisdn);

        @FormUrlEncoded
        @POST("/regde/sendMailToCS.json")
        Call<Void> mailToCS(@Field("category") String category, @Field("message") String message,
                            @Field("email") String email, @Field("phone") String phone,
                            @Field("retailerId") String retailerId, @Field("retailerName") String retailerName);

    }

    private final NetworkManager networkManager = new NetworkManager();
    private final Backend service = networkManager.configureClientHTTP("https://mobile.example/", Backend.class, 10, 10, 10);

    /** Runs the call; the answer is the body, the HTTP status of an error, or the failure. */
    private <T> Object run(Call<T> call) throws InterruptedException {
        networkManager.executeRequest(call, new NetworkManager.OnNetworkManagerFinish() {
            @Override
            public void onResponseSuccessful(Object data) {
                answer(data);
            }

            @Override
            public void onResponseFailed(String errorMessage, int errorCode) {
                answer(errorCode);
            }

            @Override
            public void onFailure(Throwable error) {
                answer(error);
            }
        });
        return next();
    }

    private User session() throws InterruptedException {
        return (User) run(service.login(new User.UserLogin("shop.berlin", "Berlin#2024", "DE")));
    }

    @Test
    public void handsOnBodyErrorStatusOrFailure() throws Exception {
        User user = session();
        assertEquals("R1001", user.getRetailerId());
        assertEquals("Mobilfunk Berlin Mitte", user.getDisplayName());
        assertFalse(user.getToken().isEmpty());

        assertEquals(401, run(service.login(new User.UserLogin("shop.berlin", "Koeln#2024", "DE"))));

        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, "http://localhost:1");
        try {
            Backend unreachable = networkManager.configureClientHTTP("https://mobile.example/", Backend.class, 10, 10, 10);
            assertTrue(run(unreachable.requests("R1001")) instanceof Throwable);
        } finally {
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backend.url());
        }
    }

    @Test
    public void backendSettingReplacesOnlySchemeHostAndPort() {
        assertEquals(backend.url() + "/regde/", NetworkManager.baseUrl("https://mobile.example/regde/"));
        System.clearProperty(NetworkManager.BACKEND_URL_PROPERTY);
        try {
            assertEquals("https://mobile.example/", NetworkManager.baseUrl("https://mobile.example/"));
        } finally {
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backend.url());
        }
    }

    @Test
    public void validateSimChecksTokenSimAndPuk() throws Exception {
        User user = session();
        String token = user.getToken();
        assertEquals(401, run(service.validateSim("89494300001000000011", "12345678", "unknown", "R1001")));
        assertEquals(401, run(service.validateSim("89494300001000000011", "12345678", token, "R1002")));

        ValidateSIM unknown = (ValidateSIM) run(service.validateSim("89494300009999999999", "12345678", token, "R1001"));
        assertFalse(unknown.isAllowed());
        assertEquals("ICCID_NOT_FOUND_HLR", unknown.getCode());
        assertEquals("PUK_CODE_DO_NOT_MATCH",
                ((ValidateSIM) run(service.validateSim("89494300001000000011", "87654321", token, "R1001"))).getCode());
        assertEquals("SUSPENDED",
                ((ValidateSIM) run(service.validateSim("89494300001000000052", "56789012", token, "R1001"))).getCode());
        assertTrue(((ValidateSIM) run(service.validateSim("89494300001000000011", "12345678", token, "R1001"))).isAllowed());
    }

    @Test
    public void submittedActivationIsPendingThenConfirmedAndListed() throws Exception {
        User user = session();
        String activationId = UUID.randomUUID().toString();
        JsonObject pending = (JsonObject) run(service.submit(register(activationId, "89494300001000000029", "23456789", user)));

        assertEquals("ALREADY_ACTIVATED",
                ((ValidateSIM) run(service.validateSim("89494300001000000029", "23456789", user.getToken(), "R1001"))).getCode());
        run(service.submit(register(UUID.randomUUID().toString(), "89494300001000000037", "00000000", user)));
        assertEquals(401, run(service.checkStatus(activationId, "unknown")));
        assertEquals(404, run(service.checkStatus("unknown", user.getToken())));

        ListVerification list = (ListVerification) run(service.requests("R1001"));
        assertEquals(2, list.getRequestVerificationList().size());
        assertEquals("4915112340029", list.getRequestVerificationList().get(0).getMsisdn());
        assertEquals("SIM_ACTIVATION_PENDING", list.getRequestVerificationList().get(0).getCode());
        assertEquals("PUK_CODE_DO_NOT_MATCH", list.getRequestVerificationList().get(1).getReason());
        assertTrue(((ListVerification) run(service.requests("R1002"))).getRequestVerificationList().isEmpty());

        assertEquals(null, run(service.mailToPS("R1001", "Mobilfunk Berlin Mitte", "89494300001000000029", "4915112340029")));
        assertEquals(404, run(service.mailToPS("R1002", "Handyladen Köln Süd", "89494300001000000029", "4915112340029")));

        JsonObject status = pending;
        for (int i = 0; i < 20 && status.has("timeToWait"); i++) {
            Thread.sleep(500);
            status = (JsonObject) run(service.checkStatus(activationId, user.getToken()));
        }
        assertEquals("SIM_ACTIVATION_OK", status.get("code").getAsString());
        assertEquals("4915112340029", status.get("msisdn").getAsString());
    }

    @Test
    public void contactMailNeedsAKnownRetailer() throws Exception {
        assertEquals(null, run(service.mailToCS("SIM", "Hallo", "a@b.de", "01511234567", "R1001_" + UUID.randomUUID(), "Mobilfunk Berlin Mitte")));
        assertEquals(403, run(service.mailToCS("SIM", "Hallo", "a@b.de", "01511234567", "R9999_" + UUID.randomUUID(), "Unbekannt")));
    }

    private static JsonObject register(String activationId, String iccid, String puk, User user) {
        JsonObject document = new JsonObject();
        document.addProperty("name", "ERIKA");
        document.addProperty("surname", "MUSTERMANN");
        JsonObject activation = new JsonObject();
        activation.addProperty("activationId", activationId);
        activation.addProperty("retailerId", user.getRetailerId());
        activation.addProperty("lrToken", user.getToken());
        activation.addProperty("iccid", iccid);
        activation.addProperty("puk", puk);
        activation.add("document", document);
        JsonObject register = new JsonObject();
        register.add("activation", activation);
        return register;
    }
}
