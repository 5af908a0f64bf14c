/*
 * Checks that initAPI with a placeholder licence ID reports NOT_VALID through its callback. It
 * then checks that each of four scan entry points throws IllegalStateException with a message
 * starting "API not initialized", and that no listener hears anything. The licence answer may be
 * posted to the main looper, so the test alternates between idling the looper and polling a queue.
 */
package com.renrolia.mobbscan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renrolia.mobbscan.api.listener.IDDocumentDetectionListener;
import com.renrolia.mobbscan.api.listener.IDDocumentScanListener;
import com.renrolia.mobbscan.api.listener.ScanStartListener;
import com.renrolia.mobbscan.api.result.MobbScanLicenseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobbScanLicenceTest {

    @Test
    public void withoutAValidLicenceInitApiReportsTheLicenceErrorAndNoScanStarts() throws Exception {
        // Capacity 1: add throws IllegalStateException if a second licence result arrives before
        // the first is taken.
        final BlockingQueue<MobbScanLicenseResult> licence = new ArrayBlockingQueue<>(1);
        MobbScanAPI api = MobbScanAPI.getInstance();
        api.initAPI("YOUR_MOBBSCAN_LICENSE_ID", RuntimeEnvironment.getApplication(),
                (result, expiry) -> licence.add(result));
        MobbScanLicenseResult result = null;
        // Up to 100 rounds of 100 ms, about ten seconds, before result stays null and the
        // assertion fails.
        for (int i = 0; i < 100 && result == null; i++) {
            // Runs every task queued on the main looper, so a callback posted there is delivered
            // before the poll.
            shadowOf(Looper.getMainLooper()).idle();
            result = licence.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(MobbScanLicenseResult.NOT_VALID, result);

        // Any result from any of the three listeners lands here; the test expects it to stay
        // empty.
        final List<Object> answers = new ArrayList<>();
        ScanStartListener started = (startResult, scanId, error) -> answers.add(startResult);
        IDDocumentDetectionListener detected = (detectionResult, data, error) -> answers.add(detectionResult);
        IDDocumentScanListener scanned = (scanResult, data, error) -> answers.add(scanResult);
        // Each call is wrapped on its own so that every one of them must throw, not just the
        // first.
        List<Runnable> jobs = new ArrayList<>();
        jobs.add(() -> api.startScan(MobbScanDocumentType.IDDocumentMRZ, MobbScanOperationMode.SCAN_ONLY_BACK, started));
        jobs.add(() -> api.detectDocument(MobbScanDocumentSide.BACK, detected));
        jobs.add(() -> api.scanDocument(MobbScanDocumentSide.BACK, "scan-1", "/sdcard/back.jpg", scanned));
        jobs.add(() -> api.scanDocument("scan-1", "/sdcard/front.jpg", "/sdcard/back.jpg", scanned));
        for (Runnable job : jobs) {
            try {
                job.run();
                // fail throws an AssertionError, which the IllegalStateException catch does not
                // take, so a call that returns normally fails the test.
                fail("a job ran without a valid licence");
            } catch (IllegalStateException refused) {
                assertNotNull(refused.getMessage());
                // The message doubles as the assertion text, so a wrong message shows up in the
                // failure.
                assertTrue(refused.getMessage(), refused.getMessage().startsWith("API not initialized"));
            }
        }
        // Idles once more so that any answer posted despite the exception arrives before the
        // emptiness check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.toString(), answers.isEmpty());
        assertEquals(false, api.isApiInitializationDone());
    }
}
