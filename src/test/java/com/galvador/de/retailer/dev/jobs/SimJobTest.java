/*
 * Tests the SIM screen, reached by logging in and going on from the welcome screen. sim() and
 * storedActivation() are static so that the list and web-view tests can reuse them. The SIM is
 * entered either by typing the last ten ICCID digits and the PUK, or by handing the scanner view a
 * decoded code. Continue sends them to the backend and either stores the activation and opens the
 * document screen, or shows an alert and stays. An expired session leads back to the login.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.common.data.store.StoreManager;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.modules.simdata.view.SimActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The SIM screen, reached from the launcher: log in, welcome, SIM.
 */
@RunWith(RobolectricTestRunner.class)
public class SimJobTest extends AppJob {

    /** Launches the app, logs shop.berlin in and goes on from the welcome screen to the SIM screen. */
    static Activity sim() {
        // Always logs in as shop.berlin, so any caller works under that shop's session.
        Activity welcome = login("shop.berlin", "Berlin#2024");
        click(welcome, R.id.btnLetsGo);
        Activity sim = next();
        assertTrue(sim instanceof SimActivity);
        return sim;
    }

    /** The activation that the app has stored. */
    static Activation storedActivation() {
        // The one-element array carries the value out of the anonymous callback; it is set only if
        // getActivationData calls back before it returns, so otherwise, or when no data is found,
        // the result is null.
        Activation[] stored = new Activation[1];
        StoreManager.getInstance().getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {
                stored[0] = activation;
            }

            @Override
            public void onPersonalDataNotReceived() {
            }
        });
        return stored[0];
    }

    @Test
    public void iccidAndPukTypedLeadToTheDocumentScreenWithTheActivationStored() {
        Activity sim = sim();
        // Only the last ten ICCID digits are typed; the stored ICCID below has the same ten digits
        // after a ten-digit prefix, 20 digits in all.
        type(sim, R.id.inputFullIccid, "1000000011");
        type(sim, R.id.inputPuk, "12345678");
        click(sim, R.id.btnContinue);
        assertTrue(nextScreen() instanceof DocumentActivity);
        Activation activation = storedActivation();
        assertEquals("89494300001000000011", activation.getIccid());
        assertEquals("12345678", activation.getPuk());
    }

    @Test
    public void aWrongPukShowsItsAlertAndStaysOnTheSimScreen() {
        Activity sim = sim();
        type(sim, R.id.inputFullIccid, "1000000029");
        type(sim, R.id.inputPuk, "11111111");
        click(sim, R.id.btnContinue);
        // The backend answers asynchronously, so the test waits for the alert.
        await(() -> alert() != null);
        assertEquals(sim.getString(R.string.puk_code_do_not_match), alert());
        confirmAlert();
        // After the refusal the spinner is hidden again and no screen is queued.
        assertEquals(View.GONE, sim.findViewById(R.id.spinnerLayout).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withoutThePukNothingIsSent() {
        Activity sim = sim();
        type(sim, R.id.inputFullIccid, "1000000029");
        // No PUK is typed, so Continue must neither show the spinner nor raise an alert.
        click(sim, R.id.btnContinue);
        assertEquals(View.GONE, sim.findViewById(R.id.spinnerLayout).getVisibility());
        assertNull(alert());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionShowsTheTokenAlertAndLeadsBackToTheLogin() {
        Activity sim = sim();
        // Overwrites the static session token that the app sends, so the backend refuses the
        // request.
        Galvador.KEY_USER_TOKEN = "expired";
        type(sim, R.id.inputFullIccid, "1000000037");
        type(sim, R.id.inputPuk, "34567890");
        click(sim, R.id.btnContinue);
        await(() -> alert() != null);
        assertEquals(sim.getString(R.string.error_token_title), alertTitle());
        confirmAlert();
        assertTrue(next() instanceof LoginActivity);
    }

    /** Hands the scanner view a read code the way its decoder thread does. */
    private static void scanned(Activity sim, BarcodeFormat format, String text) throws Exception {
        DecoratedBarcodeView scanner = sim.findViewById(R.id.barcode_scanner);
        // Reaches the scanner's private resultHandler field by reflection; if the library renames
        // it, getDeclaredField throws and the test fails.
        Field resultHandler = scanner.getBarcodeView().getClass().getDeclaredField("resultHandler");
        resultHandler.setAccessible(true);
        // The Result carries only the text and the format, with no raw bytes, points or source
        // image.
        BarcodeResult result = new BarcodeResult(new Result(text, null, null, format), null);
        // The message has the decode-succeeded code and the result as its payload, the form the
        // scanner's handler takes from its decoder thread.
        Message.obtain((Handler) resultHandler.get(scanner.getBarcodeView()),
                com.google.zxing.client.android.R.id.zxing_decode_succeeded, result).sendToTarget();
        // The message is only queued, so idle() must run it before the fields are read.
        idle();
    }

    @Test
    public void aScannedCodeFillsIccidAndPukAndClosesTheScanner() throws Exception {
        Activity sim = sim();
        // The camera permission is granted before the click so that the scan button can open the
        // scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(sim, R.id.btnScan);
        assertEquals(View.VISIBLE, sim.findViewById(R.id.barcode_scanner).getVisibility());

        // A code without the PUK leaves the scanner open.
        scanned(sim, BarcodeFormat.QR_CODE, "https://sim.example/activate?fullIccid=89494300001000000045");
        // A code with an ICCID but no PUK fills neither field, and the scanner stays open.
        assertEquals(View.VISIBLE, sim.findViewById(R.id.barcode_scanner).getVisibility());
        assertEquals("", text(sim, R.id.inputFullIccid));

        scanned(sim, BarcodeFormat.QR_CODE, "https://sim.example/activate?fullIccid=89494300001000000045&PUK=45678901");
        // The 20-digit ICCID from the code shows as its last ten digits, 1000000045.
        assertEquals("1000000045", text(sim, R.id.inputFullIccid));
        assertEquals("45678901", text(sim, R.id.inputPuk));
        assertEquals(View.GONE, sim.findViewById(R.id.barcode_scanner).getVisibility());
    }
}
