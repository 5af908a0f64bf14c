package com.galvador.de.retailer.dev.modules.document.interactor;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.renrolia.mca.interfaces.InteractorOutput;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;

import java.io.File;

/**
 * Callbacks from the interactor to the presenter for detection, scanning, saving and image
 * compression.
 */
public interface DocumentInteractorOutput extends InteractorOutput{

    void onScanIsReady(String scanId);
    void onIDDocumentBackDetected(Bitmap bitmap);
    void onIDDocumentFrontDetected(Bitmap bitmap);
    /**
     * Carries the scanned MRZ document together with the scan it belongs to.
     */
    void onIDDocumentScanResponse(IDDocumentMRZ documentResult, String scanId);
    void onIDDocumentScanFailed();
    void onImageFrontSaved(String filePath);
    void onImageBackSaved(String filePath);
    /**
     * isFrontFile tells which side the new empty file is for.
     */
    void onCreateDocumentFileSuccess(boolean isFrontFile, File file);
    void onDocumentReceived(IDDocument idDocument, Bitmap frontImage, Bitmap backImage);

    /**
     * Open the activity that will scan the document
     */
    void presentCamera();

    /**
     * This method calls back the presenter via interactor output
     * with the module activity image compressed
     *
     * @param compressImage Image compressed with new dimensions
     */
    void onCompressedBitmapCreated(Bitmap compressImage);
    /**
     * Called when compression runs out of memory.
     */
    void onCompressedBitmapFailedCreate();
}
