/*
 * Keeps activation and verification records in the default Realm database through a singleton that
 * holds one Realm instance opened on first use. Objects are serialised to JSON with Gson, and
 * Realm builds the stored object from that JSON inside a transaction. Results go to callbacks, and
 * activation reads return a detached copy. Realm must already be initialised before the first
 * getInstance call.
 */
package com.galvador.de.retailer.dev.common.data.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.common.model.Verification;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import io.realm.Realm;
import io.realm.RealmResults;

public class StoreManager implements StoreManagerInterface {

    private static final String TAG = StoreManager.class.getSimpleName();

    private static StoreManager INSTANCE;
    /**
     * Opened on the thread of the first getInstance call; Realm instances are bound to their
     * thread, so every method must run on that thread.
     */
    private final Realm mDatabase;

    public static StoreManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new StoreManager();
        }
        return INSTANCE;
    }

    private StoreManager() {
        mDatabase = Realm.getDefaultInstance();
    }

    @Override
    public void saveActivationData(Activation personalData, OnSaveDocumentDataCallback callback) {
        mDatabase.beginTransaction();
        Gson gson = new GsonBuilder().create();
        // createOrUpdate replaces a stored Activation with the same primary key instead of adding
        // a second one.
        mDatabase.createOrUpdateObjectFromJson(Activation.class, GsonInstrumentation.toJson(gson,personalData));
        mDatabase.commitTransaction();
        callback.onRegisterDocumentSuccess();
    }

    @Override
    public void getActivationData(OnGetDocumentDataCallback callback) {
        RealmResults<Activation> realmResults = mDatabase.where(Activation.class).findAll();
        if (!realmResults.isEmpty()) {
            // Only the first stored Activation is returned; copyFromRealm gives an unmanaged copy
            // that can be used after the query results change.
            callback.onPersonalDataReceived(mDatabase.copyFromRealm(realmResults.first()));
        } else {
            callback.onPersonalDataNotReceived();
        }
    }

    @Override
    public void deleteActivationData(OnDeleteActivationDataCallback callback) {
        mDatabase.beginTransaction();
        // IDDocument and Activation rows are both cleared in one transaction.
        mDatabase.delete(IDDocument.class);
        mDatabase.delete(Activation.class);
        mDatabase.commitTransaction();
        callback.onDeleteActivationSuccess();

    }

    @Override
    public void getVerificationCount(String iccid, String msisdn, OnGetVerificationDataCallback callback) {
        Long verificationCount = mDatabase.where(Verification.class).equalTo("iccid", iccid).equalTo("msisdn", msisdn).count();
        // Counts rows matching both iccid and msisdn; a count is never negative, so one of the two
        // callbacks always fires, e.g. 2 matches calls onVerificationDataReceived.
        if (verificationCount > 0) {
            callback.onVerificationDataReceived();
        } else if (verificationCount == 0) {
            callback.onVerificationDataNotReceived();
        }
    }

    @Override
    public void saveVerificationData(Verification verification, OnSaveVerificationDataCallback callback) {
        mDatabase.beginTransaction();
        Gson gson = new GsonBuilder().create();
        mDatabase.createObjectFromJson(Verification.class, GsonInstrumentation.toJson(gson,verification));
        mDatabase.commitTransaction();
        callback.onSaveVerificationDataSuccess();
    }
}
