/*
 * Operations the presenter can call on the document interactor; every method except
 * getValidationsMap returns void, and any result they produce arrives through
 * DocumentInteractorOutput.
 */
package com.galvador.de.retailer.dev.modules.document.interactor;

import android.graphics.Bitmap;

import com.galvador.de.retailer.dev.common.model.IDDocument;
import com.renrolia.mca.interfaces.InteractorInput;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.document.iddocumentmrz.IDDocumentMRZ;

import java.util.HashMap;

public interface DocumentInteractorInput extends InteractorInput {

    /**
     * Scans one side from a stored image path.
     */
    void scanIdDocument(MobbScanDocumentSide side, String scanID, String documentPath);

    /**
     * Scans both sides in a single request.
     */
    void scanIdDocument(String scanID, String documentFrontPath, String documentBackPath);

    void showBackDocumentScan();

    void saveImageDocument(Bitmap bitmapImage, boolean isFrontSide);

    void saveDocumentData(IDDocument idDocument);

    void createImageFile(boolean isFrontImage);

    void getDocumentData();

    void getCompressedBitmap(Bitmap bitmap);

    HashMap<String, MobbScanValidationState> getValidationsMap(IDDocumentMRZ mobbDocumentResult);
}
