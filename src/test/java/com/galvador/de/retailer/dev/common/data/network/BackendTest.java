package com.galvador.de.retailer.dev.common.data.network;

import backend.RetailerBackend;

import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;
import com.galvador.de.retailer.dev.modules.login.service.network.LoginNetworkService;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Starts the retailer backend stand-in (fresh state per test class) and points the app's URLs at it.
 */
public abstract class BackendTest {

    protected static RetailerBackend backend;

    private static final Object NULL = new Object();

    /** What the callbacks of a service hand back, in order. */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new RetailerBackend(Paths.get(RetailerBackend.DATA_FILE));
        backend.start(0);
        System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(NetworkManager.BACKEND_URL_PROPERTY);
        backend.stop();
    }

    protected void answer(Object answer) {
        answers.add(answer == null ? NULL : answer);
    }

    @SuppressWarnings("unchecked")
    protected <T> T next() throws InterruptedException {
        Object answer = answers.poll(10, TimeUnit.SECONDS);
        if (answer == null) {
            throw new AssertionError("no answer within 10 s");
        }
        return answer == NULL ? null : (T) answer;
    }

    /** Logs the retailer of shop.berlin in through the app's login service. */
    protected User login() throws InterruptedException {
        new LoginNetworkService().login("shop.berlin", "Berlin#2024", new LoginServiceInterface.OnLoginResponseCallback() {
            @Override
            public void onLoginResponse(User userData) {
                answer(userData);
            }

            @Override
            public void onLoginResponseFailed() {
                answer("failed");
            }
        });
        return next();
    }
}
