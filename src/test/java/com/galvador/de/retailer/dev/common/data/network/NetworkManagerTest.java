/*
 * Tests NetworkManager's failure callback and the backend URL setting, both against the backend
 * that BackendTest starts and whose URL it puts into the BACKEND_URL_PROPERTY system property. The
 * inherited @After restores that property, so changing it in a test does not leak into the next
 * test. run turns each of the three callbacks into one queued answer and waits for it with next().
 */
package com.galvador.de.retailer.dev.common.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvador.de.retailer.dev.common.model.ListVerification;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * NetworkManager's failure path and the URL setting; the services' tests take its other paths.
 */
public class NetworkManagerTest extends BackendTest {

    /**
     * A minimal Retrofit API with one GET, so the test can build a client itself through
     * configureClientHTTP.
     */
    interface Backend {
        @GET("/regde/checkRetailerRequestsStatus")
        Call<ListVerification> requests(@Query("retailerId") String retailerId);
    }

    private final NetworkManager networkManager = new NetworkManager();

    /** Runs the call; the answer is the body, the HTTP status of an error, or the failure. */
    private <T> Object run(Call<T> call) throws InterruptedException {
        // The body, the HTTP error code or the Throwable becomes the answer, so the caller can
        // tell the three paths apart by type.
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

    @Test
    public void callWithoutAnAnswerEndsInOnFailure() throws Exception {
        // Nothing is expected to listen on port 1, so the connection fails instead of getting an
        // HTTP answer.
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, "http://localhost:1");
        // The given base URL is rewritten by the property set above, which is why this call goes
        // nowhere and ends in onFailure.
        Backend unreachable = networkManager.configureClientHTTP("https://mobile.example/", Backend.class, 10, 10, 10);
        assertTrue(run(unreachable.requests("R1001")) instanceof Throwable);
    }

    @Test
    public void backendSettingReplacesOnlySchemeHostAndPort() {
        // The path /regde/ is kept, while scheme, host and port come from backend.url().
        assertEquals(backend.url() + "/regde/", NetworkManager.baseUrl("https://mobile.example/regde/"));
        System.clearProperty(NetworkManager.BACKEND_URL_PROPERTY);
        // Without the property, baseUrl returns its argument unchanged.
        assertEquals("https://mobile.example/", NetworkManager.baseUrl("https://mobile.example/"));
    }
}
