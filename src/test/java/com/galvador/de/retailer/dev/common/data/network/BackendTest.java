package com.galvador.de.retailer.dev.common.data.network;

import android.app.Application;

import backend.RetailerBackend;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.model.Register;
import com.galvador.de.retailer.dev.common.model.User;
import com.galvador.de.retailer.dev.modules.login.service.LoginServiceInterface;
import com.galvador.de.retailer.dev.modules.login.service.network.LoginNetworkService;
import com.galvador.de.retailer.dev.modules.summary.service.SummaryServiceInterface;
import com.galvador.de.retailer.dev.modules.summary.service.network.SummaryNetworkService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Starts the retailer backend stand-in (fresh state per test) and points the app's URLs at it.
 * The services' answers arrive on Android's main thread, so every such test runs in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class BackendTest {

    /**
     * A new backend is created for every test, so no state carries over.
     */
    protected RetailerBackend backend;

    /**
     * LinkedBlockingQueue rejects null. A null answer is queued as this marker, and next turns it
     * back into null.
     */
    private static final Object NULL = new Object();

    /** What the callbacks of a service hand back, in order. */
    private final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

    private String previousUrl;

    @Before
    public void startBackend() throws Exception {
        backend = new RetailerBackend(Paths.get(RetailerBackend.DATA_FILE));
        backend.start(0);
        // setProperty returns the earlier value. It is kept so stopBackend can put it back,
        // including after a test that overrides the URL.
        previousUrl = System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, backend.url());
    }

    @After
    public void stopBackend() {
        // The property is cleared or restored so no later test reaches this stopped backend.
        if (previousUrl == null) {
            System.clearProperty(NetworkManager.BACKEND_URL_PROPERTY);
        } else {
            System.setProperty(NetworkManager.BACKEND_URL_PROPERTY, previousUrl);
        }
        backend.stop();
    }

    protected void answer(Object answer) {
        answers.add(answer == null ? NULL : answer);
    }

    /** The next answer; answers arrive on the main thread, which runs while it waits. */
    @SuppressWarnings("unchecked")
    protected <T> T next() throws InterruptedException {
        // await lets the main thread run until an answer is queued, so poll does not return null
        // here.
        AppJob.await(() -> !answers.isEmpty());
        Object answer = answers.poll();
        // The cast is unchecked. A value of the wrong type fails only where the caller uses it.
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
                // A failure answers with a String, not null, so it cannot pass as a missing user.
                answer("failed");
            }
        });
        return next();
    }

    /** An activation of retailer R1001 with a document and its front image. */
    public static Register register(String activationId, String iccid, String puk, String token) {
        IDDocument document = new IDDocument();
        document.setName("ERIKA");
        document.setSurname("MUSTERMANN");
        Activation activation = new Activation();
        activation.setActivationId(activationId);
        activation.setRetailerId("R1001");
        activation.setToken(token);
        activation.setIccid(iccid);
        activation.setPuk(puk);
        activation.setDocument(document);
        Register register = new Register();
        register.setImageFrontBase64("/9j/4AAQSkZJRgABAQ");
        register.setActivation(activation);
        return register;
    }

    protected Object submit(String activationId, String iccid, String puk, String token) throws InterruptedException {
        return submit(register(activationId, iccid, puk, token));
    }

    /** Submits the activation through the app's summary service. */
    protected Object submit(Register register) throws InterruptedException {
        new SummaryNetworkService().submitData(register, new SummaryServiceInterface.OnSubmitResponseCallback() {
            @Override
            public void onSubmitResponse(Register.RegisterResponse response) {
                answer(response);
            }

            @Override
            public void onSubmitResponseFailed(int code) {
                // A failure answers with the Integer code, a success with the response. Callers
                // tell them apart by type.
                answer(code);
            }
        });
        return next();
    }
}
