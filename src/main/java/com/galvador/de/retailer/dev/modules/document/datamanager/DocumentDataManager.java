/*
 * Stores ID document photos as hidden JPEG files in the app's external files directory, and passes
 * document data to and from a StoreManagerInterface. One lazily created instance holds the Context
 * and store manager until destroyInstance clears it. Image saves run the bitmap through
 * addMetadata, then createImageFileInLocalStore, and report the file path or a failure to the
 * caller's callback. saveDocumentData and getDocumentData wrap the document in an Activation, or
 * unwrap it from one, and relay the store's callbacks unchanged.
 */
package com.galvador.de.retailer.dev.modules.document.datamanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.google.common.base.Preconditions;
import com.galvador.de.retailer.dev.common.data.store.StoreManagerInterface;
import com.galvador.de.retailer.dev.common.model.Activation;
import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.galvador.de.retailer.dev.utils.SecurityUtils;
import com.galvador.de.retailer.dev.utils.Utils;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DocumentDataManager implements DocumentDataManagerInterface {

    private static DocumentDataManager INSTANCE = null;
    
    /**
     * Base names for the two image files; a leading dot is prepended when the File is built,
     * giving ".frontDocument" and ".backDocument".
     */
    private final String FRONT_DOCUMENT_FILENAME = "frontDocument";
    private final String BACK_DOCUMENT_FILENAME = "backDocument";

    private final Context mContext;
    private final StoreManagerInterface mStoreManager;


    private DocumentDataManager(Context context, StoreManagerInterface storeDataManager) {
        mContext = context;
        // Guava's checkNotNull throws NullPointerException on a null store manager, so
        // construction fails at once; the Context is stored unchecked.
        mStoreManager = Preconditions.checkNotNull(storeDataManager);
    }

    /**
     * The arguments are used only on the first call, or the first call after destroyInstance;
     * later calls return the existing instance and ignore the Context and store manager passed in.
     */
    public static DocumentDataManager getInstance(Context context, StoreManagerInterface storeDataManager) {
        if (INSTANCE == null) INSTANCE = new DocumentDataManager(context, storeDataManager);
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }


    /**
     * Save image of document's front side
     */
    @Override
    public void saveDocumentFrontImage(Bitmap bitmapImage, OnSaveDocumentImageCallback callback) {
        try {
            // A failing write surfaces as IOException and becomes onSaveDocumentImageFailed; on
            // success the callback receives the path of the written file.
            File imageFile = createImageFileInLocalStore(FRONT_DOCUMENT_FILENAME, addMetadata(bitmapImage));
            callback.onSaveDocumentImageSuccess(imageFile.getPath());
        } catch (IOException e) {
            callback.onSaveDocumentImageFailed();
        }
    }

    /**
     * Save image of document's back side
     */
    @Override
    public void saveDocumentBackImage(Bitmap bitmapImage, OnSaveDocumentImageCallback callback) {
        try {
            // Same flow as the front side with another file name, so each call replaces the
            // previously saved back image.
            File imageFile = createImageFileInLocalStore(BACK_DOCUMENT_FILENAME, addMetadata(bitmapImage));
            callback.onSaveDocumentImageSuccess(imageFile.getPath());
        } catch (IOException e) {
            callback.onSaveDocumentImageFailed();
        }
    }

    /**
     * Save the document's data as part of the activation data
     */
    @Override
    public void saveDocumentData(IDDocument idDocument, final OnSaveDocumentDataCallback callback) {
        // Only the document is set on the new Activation before it goes to the store.
        Activation activationData = new Activation();
        activationData.setDocument(idDocument);
        saveActivation(activationData, callback);
    }

    private void saveActivation(Activation activationData, final OnSaveDocumentDataCallback callback) {
        // Maps the store's success and failure callbacks one to one onto this module's callback.
        mStoreManager.saveActivationData(activationData, new StoreManagerInterface.OnSaveDocumentDataCallback() {
            @Override
            public void onRegisterDocumentSuccess() {
                callback.onRegisterDocumentSuccess();
            }

            @Override
            public void onRegisterDocumentFailed() {
                callback.onRegisterDocumentFailed();
            }
        });
    }

    /**
     * Create File object to store document image on disk
     */
    @Override
    public void createDocumentImageFileEmpty(boolean isDocumentFront, OnCreateDocumentFileCallBack callback) {
        // Builds the same path that createImageFileInLocalStore uses for that side, so the file
        // created here is the one later image saves overwrite.
        String filename = isDocumentFront ? "." + FRONT_DOCUMENT_FILENAME : "." + BACK_DOCUMENT_FILENAME;
        File imageFile = new File(mContext.getExternalFilesDir("/.document"), filename);
        try {
            // createNewFile returns false when the file already exists; that result is ignored, so
            // an existing file is reported as success with its content kept.
            imageFile.createNewFile();
            callback.onCreateDocumentFileSuccess(imageFile);
        } catch (IOException e) {
            callback.onCreateDocumentFileFailed();
        }
    }

	@Override
	public void getDocumentData(final OnGetDocumentDataCallback callback) {
		mStoreManager.getActivationData(new StoreManagerInterface.OnGetDocumentDataCallback() {
			@Override
			public void onPersonalDataReceived(Activation activationData) {
				// Only the Activation's document is passed on; the rest of the activation data is
				// dropped here.
				callback.onPersonalDataReceived(activationData.getDocument());
			}
			
			@Override
			public void onPersonalDataNotReceived() {
				callback.onPersonalDataNotReceived();
			}
		});
	}

    private File createImageFileInLocalStore(String filename, Bitmap bitmapImage) throws IOException {
        File imageFile = new File(mContext.getExternalFilesDir("/.document"), "." + filename);
        // The returned flag is ignored; the FileOutputStream below creates the file or truncates
        // it either way.
        imageFile.createNewFile();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 70 keeps the file small; JPEG has no alpha channel, so any transparency
        // in the bitmap is lost.
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
        byte[] byteArray = bytes.toByteArray();

        FileOutputStream fos = new FileOutputStream(imageFile);
        fos.write(byteArray);
        fos.flush();
        fos.close();

        return imageFile;
    }

    /**
     * Add metadata fields, image Unique ID included
     * @param bitmapImage the document image to be included
     * @return the new image with added metadata
     */
    private Bitmap addMetadata(Bitmap bitmapImage) {
        String fakeName = "";
        // Round trip: the bitmap becomes Base64 text, SecurityUtils.addImageUniqueID returns
        // modified Base64, and that is decoded back into a Bitmap, which the caller then
        // compresses again as JPEG.
        String document64 = Utils.getInstance().bitmapToBase64(bitmapImage);
        document64 = SecurityUtils.addImageUniqueID(document64, fakeName);

        byte[] imageAsBytes = Base64.decode(document64, Base64.DEFAULT);
        return BitmapFactoryInstrumentation.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
    }
}
