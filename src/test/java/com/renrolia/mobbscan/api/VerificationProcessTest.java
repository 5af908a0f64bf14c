/*
 * Runs verification-process calls of MobbScanAPI and of VerificationProcessClient against a local
 * HTTP server that answers from a JSON file. Setup starts the server and puts its URL in the
 * system property mobbscan.baseUrl. Teardown restores the earlier value and stops the server.
 * Results come to listeners that push a [result, data, error] triple into a blocking queue, and
 * the tests poll that queue with a timeout.
 */
package com.renrolia.mobbscan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renrolia.mobbscan.api.listener.AddExtraParametersListener;
import com.renrolia.mobbscan.api.listener.MobbScanVerificationProcessResultListener;
import com.renrolia.mobbscan.api.rest.VerificationProcessClient;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResult;
import com.renrolia.mobbscan.api.result.MobbScanVerificationProcessResultData;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.ScanServerStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerificationProcessTest {

    /**
     * A process id for which the tests expect VERIFIED, with data whose surname is GARCIA LOPEZ.
     */
    private static final String VERIFIED_ID = "3f6c2a1e-8d4b-4c1a-9e2f-5b7d0a9c1e11";

    private ScanServerStandIn scanServer;
    /**
     * The value that setProperty replaced, or null if the property was unset; teardown needs it to
     * put things back.
     */
    private String previousUrl;
    private MobbScanAPI api;
    /**
     * Capacity 4: add throws IllegalStateException if more than four outcomes are waiting
     * unpolled.
     */
    private final BlockingQueue<Object[]> outcomes = new ArrayBlockingQueue<>(4);
    /**
     * One listener shared by all calls in a test, so outcomes are taken in the order they arrive.
     */
    private final MobbScanVerificationProcessResultListener listener = (result, data, error) ->
            outcomes.add(new Object[]{result, data, error});

    @Before
    public void startScanServer() throws Exception {
        // The relative path is resolved against the working directory of the test run.
        scanServer = new ScanServerStandIn(new File("stubs/backend/scan-server.json"), 0);
        scanServer.start();
        // setProperty returns the earlier value, which is kept for teardown.
        previousUrl = System.setProperty("mobbscan.baseUrl", scanServer.getUrl());
        api = MobbScanAPI.getInstance();
        // as the app does; the setting points it at the stand-in
        api.setBaseUrl("https://mobile.operator.example/regde/");
    }

    @After
    public void stopScanServer() {
        // System.setProperty rejects a null value, so an unset property has to be cleared instead.
        if (previousUrl == null) {
            System.clearProperty("mobbscan.baseUrl");
        } else {
            System.setProperty("mobbscan.baseUrl", previousUrl);
        }
        scanServer.stop();
    }

    @Test
    public void checkVerificationProcessResultAnswersTheProcessState() throws Exception {
        api.checkVerificationProcessResult(VERIFIED_ID, listener);
        // Waits up to ten seconds; poll gives null if no answer came in time.
        Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertEquals(MobbScanVerificationProcessResult.VERIFIED, outcome[0]);
        assertNull(outcome[2]);

        // An unknown id must come back as ERROR, carrying an error object in the third slot.
        api.checkVerificationProcessResult("no-such-process", listener);
        outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertEquals(MobbScanVerificationProcessResult.ERROR, outcome[0]);
        assertEquals(MobbScanAPIErrorCode.WRONG_PARAMETERS_ERROR, ((MobbScanAPIError) outcome[2]).getErrorCode());
    }

    @Test
    public void twoRequestsOfOneClientAnswerEachItsOwnListener() throws Exception {
        final BlockingQueue<Object[]> second = new ArrayBlockingQueue<>(4);
        // Built without the API singleton's settings, so the base path is set by hand to the
        // server URL plus the agent path.
        VerificationProcessClient client = new VerificationProcessClient(null);
        client.setBasePath(scanServer.getUrl() + "mobbscan-agent/");

        // Two requests are in flight at once from one client, each with its own listener; the
        // checks show that the answers are not crossed.
        client.requestVerificationProcessData(VERIFIED_ID, listener);
        client.requestVerificationProcessResult("8a1d5e7c-2b3f-4d6a-8c9e-1f2a3b4c5d62", (result, data, error) ->
                second.add(new Object[]{result, data, error}));

        Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertEquals(MobbScanVerificationProcessResult.VERIFIED, outcome[0]);
        String data = ((MobbScanVerificationProcessResultData) outcome[1]).getJsonData().toString();
        assertTrue(data, data.contains("\"surname\":\"GARCIA LOPEZ\""));
        // The second id answers NOT_VERIFIED, and only on its own queue.
        assertEquals(MobbScanVerificationProcessResult.NOT_VERIFIED, second.poll(10, TimeUnit.SECONDS)[0]);
    }

    @Test
    public void extraParametersAddedAreInTheProcessData() throws Exception {
        // Capacity 1, for the single success or error answer.
        final BlockingQueue<String> added = new ArrayBlockingQueue<>(1);
        api.addExtraParameters(VERIFIED_ID, Collections.singletonMap("storeId", "R-17"), new AddExtraParametersListener() {
            @Override
            public void dataAddeddSuccessfull() {
                added.add("ok");
            }

            @Override
            public void error() {
                added.add("error");
            }
        });
        String answer = null;
        // Same wait as above: up to 100 rounds of idling the main looper and a 100 ms poll.
        for (int i = 0; i < 100 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            answer = added.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("ok", answer);

        // Fetches the process data after the parameters were added; both keys must be present, so
        // the added storeId sits beside the existing data rather than replacing it.
        api.getVerificationProcessData(VERIFIED_ID, listener);
        Object[] outcome = outcomes.poll(10, TimeUnit.SECONDS);
        assertEquals(MobbScanVerificationProcessResult.VERIFIED, outcome[0]);
        String data = ((MobbScanVerificationProcessResultData) outcome[1]).getJsonData().toString();
        assertTrue(data, data.contains("\"storeId\":\"R-17\"") && data.contains("\"surname\":\"GARCIA LOPEZ\""));
    }
}
