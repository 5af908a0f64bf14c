/*
 * Checks what the app's start leaves in place: the first screen, the refused scan-licence toast,
 * the service started at launch, the Realm instance and the shared lists of countries,
 * salutations, languages and document types. The second test switches the device language and
 * expects those lists in German.
 */
package com.galvador.de.retailer.dev.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.galvador.de.retailer.dev.AppJob;
import com.galvador.de.retailer.dev.InactiveService;
import com.galvador.de.retailer.dev.common.model.Document;
import com.galvador.de.retailer.dev.helpers.CountryHelper;
import com.galvador.de.retailer.dev.modules.login.view.LoginActivity;
import com.galvador.de.retailer.dev.utils.DocumentSelector;
import com.galvador.de.retailer.dev.utils.Utils;
import com.renrolia.mobbscan.api.MobbScanAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/**
 * The app's start: Galvador sets up Realm, the scanning SDK (its licence is refused and a Toast
 * says so), the inactivity service and the shared lists; the launcher presents the login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest extends AppJob {

    @Test
    public void theAppStartsAtTheLoginAndShowsTheRefusedScanLicence() {
        Activity first = launch();

        assertTrue(first instanceof LoginActivity);
        // The expected string lists the login screen's texts in order, each followed by a newline.
        assertEquals("[Username]\n[Password]\nLog in\nv1.0\nGalvador Retailer\n", texts(first));
        await(() -> ShadowToast.getLatestToast() != null);
        // The toast appears asynchronously, so the test waits for it before reading its text.
        assertEquals("Document scanning licence: NOT_VALID", ShadowToast.getTextOfLatestToast());
        assertFalse(MobbScanAPI.getInstance().isApiInitializationDone());
        // The first service queued at launch is InactiveService.
        assertEquals(InactiveService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(Realm.getDefaultInstance());
        assertEquals("Germany", CountryHelper.getInstance().getCountryNameByCode("DEU"));
        // In the salutation and language lists, Mr and English both sit at position 1.
        assertEquals(1, Utils.getInstance().getSalutationPositionByName("Mr"));
        assertEquals(1, Utils.getInstance().getLanguagePositionByName("English"));
        // For the other-passport type, the document selector keeps the scanning type it was given.
        assertEquals("IDDocumentMRZ", DocumentSelector.getInstance()
                .getDocumentType(Document.DocumentType.OTH_PASSPORT, "IDDocumentMRZ").getMobbscanDocumentType());
    }

    @Test
    public void theListsFollowTheLanguageOfTheDevice() {
        launch();
        Application app = RuntimeEnvironment.getApplication();

        RuntimeEnvironment.setQualifiers("de");
        // the system hands the new configuration to the application
        app.onConfigurationChanged(app.getResources().getConfiguration());

        // After the configuration change the same code and positions give the German names.
        assertEquals("Deutschland", CountryHelper.getInstance().getCountryNameByCode("DEU"));
        assertEquals(1, Utils.getInstance().getSalutationPositionByName("Herr"));
        assertEquals(1, Utils.getInstance().getLanguagePositionByName("Englisch"));
    }
}
