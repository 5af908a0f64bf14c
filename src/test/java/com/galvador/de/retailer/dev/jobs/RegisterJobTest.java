/*
 * Follows the register screen that comes after a submission, which asks the backend for the
 * activation's status on a 5 s cycle until it is confirmed or rejected. The tests push main-looper
 * time forward with poll and, for the rejection cases, prepare the backend directly over HTTP with
 * post and activation. One case submits the same SIM under another shop first, so the app's own
 * submit comes back rejected. Another opens the register module as root for an activation the app
 * never submitted.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.register.dependencies.RegisterDependencies;
import com.galvador.de.retailer.dev.modules.register.view.RegisterActivity;
import com.galvador.de.retailer.dev.modules.simdata.view.SimActivity;
import com.galvador.de.retailer.dev.routers.MainRouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The register screen: the status of a pending activation is asked every 5 s until the backend's
 * review ends (after reviewSeconds), a rejection tells its reason, and the point of sale can be
 * mailed about it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends ActivationJob {

    /** Lets the 5 s of each status request pass until the screen shows the outcome, at most 20 times. */
    private static void poll(BooleanSupplier outcome) throws InterruptedException {
        // The condition is checked before each round, so an outcome already on screen costs no
        // waiting; after 20 rounds, 100 s of looper time, poll returns without failing and leaves
        // the assertions after it to fail.
        for (int i = 0; i < 20 && !outcome.getAsBoolean(); i++) {
            // Moves the main looper's clock on by 5 s so that the screen's next delayed status
            // request comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Real time, half a second per round, for threads that the main looper does not drive,
            // before idle() runs what they posted.
            Thread.sleep(500);
            idle();
        }
    }

    /** A request to the backend from outside the app, as another shop's app or the back office. */
    private static JsonObject post(String path, JsonObject body) throws Exception {
        // A new client sends straight to the backend's /regde/ endpoints, outside the app's own
        // network code and its session.
        HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(backend.url() + "/regde/" + path))
                        .header("Content-Type", "application/json")
                        .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                HttpResponse.BodyHandlers.ofString());
        // The status code is not looked at; a body that is not a JSON object makes the parse throw
        // and the test fail.
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    /**
     * Builds {"activation": {...}} with the given ids, token and SIM, and a document holding only
     * a name and a surname.
     */
    private static JsonObject activation(String id, String retailerId, String token, String iccid, String puk) {
        JsonObject document = new JsonObject();
        document.addProperty("name", "MAX");
        document.addProperty("surname", "MUSTERMANN");
        JsonObject activation = new JsonObject();
        activation.addProperty("activationId", id);
        activation.addProperty("retailerId", retailerId);
        activation.addProperty("lrToken", token);
        activation.addProperty("iccid", iccid);
        activation.addProperty("puk", puk);
        activation.add("document", document);
        JsonObject register = new JsonObject();
        register.add("activation", activation);
        return register;
    }

    @Test
    public void pendingActivationIsAskedForUntilItIsConfirmed() throws Exception {
        Activity register = submit(toSummary("89494300001000000011", "12345678"));
        assertTrue(register instanceof RegisterActivity);
        poll(() -> register.findViewById(R.id.textEstimatedTime).getVisibility() == View.VISIBLE);
        // The pending screen shows an estimated time of 1 minute, written as the label, a colon,
        // the number and the minutes word.
        assertTrue(texts(register).contains(register.getString(R.string.estimated_time) + ": 1 "
                + register.getString(R.string.minutes) + "\n"));

        poll(() -> register.findViewById(R.id.layoutSuccessRegister).getVisibility() == View.VISIBLE);
        // On confirmation the new phone number follows the success message, and the pending layout
        // is hidden.
        assertTrue(texts(register).contains(register.getString(R.string.success_message_new_sim) + " 4915112340011\n"));
        assertEquals(View.GONE, register.findViewById(R.id.layoutPendingRegister).getVisibility());

        click(register, R.id.btnRegisterAnother);
        assertTrue(next() instanceof SimActivity);
    }

    @Test
    public void rejectionAtSubmitOffersTheMailToThePointOfSale() throws Exception {
        Activity summary = toSummary("89494300001000000029", "23456789");
        JsonObject login = new JsonObject();
        login.addProperty("username", "shop.koeln");
        login.addProperty("password", "Koeln#2024");
        login.addProperty("country", "DE");
        // Logs the second shop in directly to get its own token for the submission below.
        String token = post("login", login).get("token").getAsString();
        // The same SIM and PUK go in first under retailer R1002, so the app's submit that follows
        // is expected to be rejected.
        post("submitActivation", activation("koeln-1", "R1002", token, "89494300001000000029", "23456789"));

        Activity register = submit(summary);
        assertTrue(texts(register).contains(register.getString(R.string.rejected_message_new)
                + register.getString(R.string.rejected_message_b) + "\n"));
        click(register, R.id.btnSendMail);
        // The mail is sent asynchronously, so the test waits for the alert that answers it.
        await(() -> alert() != null);
        assertEquals(register.getString(R.string.send_mail_success), alert());
        // After a successful mail the button is hidden, so the same rejection cannot be mailed
        // twice.
        assertEquals(View.GONE, register.findViewById(R.id.btnSendMail).getVisibility());
    }

    @Test
    public void rejectionAfterTheReviewTellsTheReason() throws Exception {
        // The login leaves the session in the static retailer id and token that the next statement
        // reads.
        login("shop.berlin", "Berlin#2024");
        // submitted without the photo of the document, which the review rejects
        post("submitActivation", activation("berlin-1", Galvador.KEY_RETAILER_ID, Galvador.KEY_USER_TOKEN,
                "89494300001000000037", "34567890"));

        // These MainRouter keys are the inputs of the register module: a pending status and the
        // activation id make the screen ask for that activation, and the phone number is empty
        // because none is known yet.
        Map<String, Object> pending = new HashMap<>();
        pending.put(MainRouter.INPUT_PARAMETER_SUBMIT_STATUS, "SIM_ACTIVATION_PENDING");
        pending.put(MainRouter.INPUT_PARAMETER_SUBMIT_ID, "berlin-1");
        pending.put(MainRouter.INPUT_PARAMETER_SUBMIT_HANDYNUMMER, "");
        MainRouter.getInstance().presentModuleByDependencyAsRoot(RegisterDependencies.class, pending);
        Activity register = next();
        poll(() -> register.findViewById(R.id.layoutFailedRegister).getVisibility() == View.VISIBLE);

        assertTrue(texts(register).contains(register.getString(R.string.rejected_message_new)
                + register.getString(R.string.rejected_message_reason) + " "
                + register.getString(R.string.rejected_reason_document_not_readable) + "\n"));
        // A rejection found during the review offers no mail button.
        assertEquals(View.GONE, register.findViewById(R.id.btnSendMail).getVisibility());
    }
}
