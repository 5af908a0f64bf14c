package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.R;
import com.galvador.de.retailer.dev.modules.document.view.DocumentActivity;
import com.galvador.de.retailer.dev.modules.mrzscan.view.MRZScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MRZ scan path: the scanner screen starts the SDK's scan, which the licence refused at the
 * app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class MRZScanJobTest extends DocumentJob {

    @Test
    public void theScannerScreenEndsInTheSdksLicenceRefusal() {
        DocumentActivity document = documentScreen();
        click(document, R.id.btnMrzDocument);
        allowCamera();
        click(document, R.id.btnFrontSide);

        // peek leaves the intent queued for next(), which then builds the scanner screen.
        assertEquals(MRZScanActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getComponent().getClassName());
        // The scanner's fragment calls MobbScanAPI.startScan when its views are made; the SDK
        // throws before its listener is called, and nothing in the app catches it.
        IllegalStateException refusal = assertThrows(IllegalStateException.class, AppJob::next);
        assertEquals("API not initialized. Please call initAPI method first", refusal.getMessage());
    }
}
