/*
 * Tests StoreManager's Realm store for the activation in progress and for verifications. setUp
 * sets Realm up and deletes any stored activation, so each test starts empty. The save, read and
 * hasVerification helpers turn the callback API into plain return values. They read their result
 * right after the store call returns, so they work only because the store runs its callbacks
 * before returning. The first test saves three partial activations, as three steps of the flow do,
 * and checks that they merge into one record.
 */
package com.galvador.de.retailer.dev.common.data.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.model.IDDocumentAddress;
import com.galvador.de.retailer.dev.common.model.Verification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreManagerTest {

    /**
     * The StoreManager singleton, fetched again after Realm is initialised.
     */
    private StoreManager store;

    @Before
    public void setUp() {
        // As Galvador.onCreate sets Realm up.
        Realm.init(RuntimeEnvironment.getApplication());
        // If the schema changed, the old Realm file is deleted instead of failing with a migration
        // error.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        store = StoreManager.getInstance();
        // The singleton store may still hold an activation from an earlier test; this empties it.
        store.deleteActivationData(new Deleted());
    }

    @Test
    public void simDocumentAndPersonalDataSavesMergeIntoOneActivation() {
        // SimPresenter.onValidateResponse
        Activation sim = new Activation();
        sim.setIccid("8949227200000000001");
        sim.setPuk("12345678");
        save(sim);
        // DocumentDataManager.saveDocumentData
        IDDocument scanned = new IDDocument();
        scanned.setDocumentFrontPath("/files/.document/.frontDocument");
        scanned.setScanId("scan-1");
        Activation document = new Activation();
        document.setDocument(scanned);
        // This activation has only a document. The asserts below show that the iccid and PUK saved
        // earlier survive, so a save merges fields instead of replacing the record.
        save(document);
        // PersonalPresenter: the document from the form, the address, the contact data
        IDDocument typed = new IDDocument();
        typed.setName("Erika");
        typed.setSurname("Mustermann");
        IDDocumentAddress address = new IDDocumentAddress();
        address.setStreetName("Heidestrasse");
        address.setCity("Berlin");
        Activation personal = new Activation();
        personal.setEmail("erika@example.org");
        personal.setMktCheckbox(true);
        personal.setAddress(address);
        // The typed document has names but no paths or scan id. The asserts show the scanned
        // document's front path and scanId are kept, so documents merge field by field as well.
        personal.setDocument(typed);
        save(personal);

        Activation stored = read();
        assertEquals("8949227200000000001", stored.getIccid());
        assertEquals("12345678", stored.getPuk());
        assertEquals("erika@example.org", stored.getEmail());
        assertTrue(stored.isMktCheckbox());
        assertEquals("Berlin", stored.getAddress().getCity());
        assertEquals("/files/.document/.frontDocument", stored.getDocument().getDocumentFrontPath());
        assertEquals("scan-1", stored.getDocument().getScanId());
        assertEquals("Mustermann", stored.getDocument().getSurname());
        // All three saves end up in a single Activation row.
        assertEquals(1, Realm.getDefaultInstance().where(Activation.class).count());
    }

    @Test
    public void deletedActivationIsGoneWithItsIdDocument() {
        IDDocument scanned = new IDDocument();
        scanned.setDocumentBackPath("/files/.document/.backDocument");
        Activation old = new Activation();
        old.setIccid("8949227200000000002");
        old.setDocument(scanned);
        save(old);

        Deleted deleted = new Deleted();
        // The helper only records success; a failed delete would leave the flag false, and the
        // assert below would fail.
        store.deleteActivationData(deleted);
        assertTrue(deleted.success);
        // read returns null when onPersonalDataNotReceived is called, so no activation is left.
        assertNull(read());

        // The next activation's document (a passport: no back side) keeps nothing of the old one.
        IDDocument passport = new IDDocument();
        passport.setDocumentFrontPath("/files/.document/.frontDocument");
        Activation next = new Activation();
        next.setDocument(passport);
        save(next);
        Activation stored = read();
        assertNull(stored.getIccid());
        // Because saves merge, a back path left over in the store would reappear here. Null shows
        // the old IDDocument was deleted along with its activation.
        assertNull(stored.getDocument().getDocumentBackPath());
    }

    @Test
    public void savedVerificationsAreCountedForTheirIccidAndMsisdnOnly() {
        // Empty callbacks: success is not checked here, and the counts below show whether the
        // saves happened.
        store.saveVerificationData(new Verification("8949227200000000003", "015112345673"), () -> { });
        store.saveVerificationData(new Verification("8949227200000000004", "015112345674"), () -> { });

        assertTrue(hasVerification("8949227200000000003", "015112345673"));
        assertTrue(hasVerification("8949227200000000004", "015112345674"));
        // A match needs both values from one record; the iccid of one record with the msisdn of
        // the other gives no count.
        assertEquals(false, hasVerification("8949227200000000003", "015112345674"));
        assertEquals(false, hasVerification("8949227200000000005", "015112345673"));
    }

    /**
     * The failure callback throws, so a failed save fails the test at once.
     */
    private void save(Activation activation) {
        store.saveActivationData(activation, new StoreManagerInterface.OnSaveDocumentDataCallback() {
            @Override
            public void onRegisterDocumentSuccess() {
            }

            @Override
            public void onRegisterDocumentFailed() {
                throw new AssertionError("not saved");
            }
        });
    }

    private Activation read() {
        // A one-element array lets the anonymous callback hand its value out. It stays null when
        // no activation is received.
        final Activation[] read = new Activation[1];
        store.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {
                read[0] = activation;
            }

            @Override
            public void onPersonalDataNotReceived() {
            }
        });
        return read[0];
    }

    private boolean hasVerification(String iccid, String msisdn) {
        // found is set by whichever of the two callbacks runs.
        final Boolean[] found = new Boolean[1];
        store.getVerificationCount(iccid, msisdn, new StoreManagerInterface.OnGetVerificationDataCallback() {
            @Override
            public void onVerificationDataReceived() {
                found[0] = true;
            }

            @Override
            public void onVerificationDataNotReceived() {
                found[0] = false;
            }
        });
        return found[0];
    }

    /**
     * Records whether the delete reported success; a failure leaves success false.
     */
    private static class Deleted implements StoreManagerInterface.OnDeleteActivationDataCallback {
        boolean success;

        @Override
        public void onDeleteActivationSuccess() {
            success = true;
        }

        @Override
        public void onDeleteActivationFailed() {
        }
    }
}
