/*
 * Serves the summary screen's activation data by adapting the store manager's callbacks.
 * getActivationData passes the record through unchanged, and getDocumentImages reduces it to front
 * and back image files. deleteActivationData clears the in-memory validation hash list and asks
 * the store to delete. One shared instance is created lazily from the first store manager given
 * and lives until destroyInstance is called.
 */
package com.galvador.de.retailer.dev.modules.summary.datamanager;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.galvador.de.retailer.dev.Galvador;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;

import java.io.File;
import java.util.HashMap;

public class SummaryDataManager implements SummaryDataManagerInterface {

    private static SummaryDataManager INSTANCE;
    private final StoreManagerInterface mStoreManager;

    /**
     * Later calls return the existing instance and ignore their argument, so a different store
     * manager takes effect only after destroyInstance.
     */
    public static SummaryDataManager getInstance(StoreManagerInterface storeDataManager) {
        if (INSTANCE == null) {
            INSTANCE = new SummaryDataManager(storeDataManager);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private SummaryDataManager(StoreManagerInterface storeDataManager) {
        // checkNotNull throws NullPointerException for a null store manager, so mStoreManager is
        // never null.
        mStoreManager = Preconditions.checkNotNull(storeDataManager);
    }

    @Override
    public void getActivationData(final OnGetActivationDataCallback callback) {
        mStoreManager.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {
                callback.onActivationDataReceived(activation);
            }

            @Override
            public void onPersonalDataNotReceived() {
                callback.onActivationDataNotReceived();
            }
        });
    }

    @Override
    public void getDocumentImages(final OnGetDocumentImageCallback callback) {
        mStoreManager.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
            @Override
            public void onPersonalDataReceived(Activation activation) {
                IDDocument document = activation.getDocument();

                String documentFrontPath = document.getDocumentFrontPath();
                String documentBackPath = document.getDocumentBackPath();

                File documentFrontFile = null;
                File documentBackFile = null;

                // A path yields a File only if it is non-null, non-empty and exists on disk;
                // otherwise null is passed on. For example, an existing front path with an empty
                // back path gives (frontFile, null).
                if (!Strings.isNullOrEmpty(documentFrontPath) && new File(documentFrontPath).exists()) {
                    documentFrontFile = new File(documentFrontPath);
                }

                if (!Strings.isNullOrEmpty(documentBackPath) && new File(documentBackPath).exists()) {
                    documentBackFile = new File(documentBackPath);
                }

                callback.onDocumentImageReceived(documentFrontFile, documentBackFile);
            }

            @Override
            public void onPersonalDataNotReceived() {
                callback.onDocumentImageNotReceived();
            }
        });
    }

    @Override
    public void deleteActivationData(OnDeleteActivationDataCallback callback) {
        // The list is replaced before the store delete is requested, so it ends up empty whether
        // or not the deletion later succeeds.
        Galvador.validationHashList = new HashMap<>();

        mStoreManager.deleteActivationData(new StoreManagerInterface.OnDeleteActivationDataCallback() {
            @Override
            public void onDeleteActivationSuccess() {
                // Do nothing
            }

            @Override
            public void onDeleteActivationFailed() {
                // Do nothing
            }
        });
    }
}
