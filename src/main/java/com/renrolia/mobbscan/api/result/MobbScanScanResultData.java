package com.renrolia.mobbscan.api.result;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanDocumentSide;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocument;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;

/**
 * Stores the data detected from a {@link com.renrolia.mobbscan.api.MobbScanDocumentType} capture.
 */
public class MobbScanScanResultData {

	protected IDDocument idDocument;
    protected MobbScanDocumentSide documentSide;

	/**
	 * Both fields stay null until set.
	 */
	public MobbScanScanResultData(){
	}

    /**
     * Retrieves the document side representing this result
     * @return document side associated with the data
     */
    public MobbScanDocumentSide getDocumentSide() {
        return documentSide;
    }

    /**
     * Returns the {@link IDDocument} representing an ID document that has been captured.
     * @return document representing the ID document
     */
	public IDDocument getIdDocument() {
		return idDocument;
	}

    /**
     * Loads the stored image of the given type from the scanned data folder.
     * The document argument is not used.
     */
    public Bitmap getImage(final String document, final MobbScanImageType imageType) {
        // Files are read from the "scannedData" folder inside the app's private files directory.
        // MobbScanAPI.getInstance() must already have a context here.
        final String dataFolder = MobbScanAPI.getInstance().getContext().getFilesDir().getAbsolutePath()
                + File.separator + "scannedData";

        // The file name is the image type text plus ".jpg", e.g. type FRONT gives
        // "scannedData/FRONT.jpg". If the file is missing or cannot be decoded, the result is
        // null.
        Bitmap image = BitmapFactoryInstrumentation.decodeFile(dataFolder + File.separator + imageType.toString() + ".jpg");

        return image;
    }
    public void setDocumentSide(MobbScanDocumentSide documentSide) {
        this.documentSide = documentSide;
    }

	public void setIdDocument(IDDocument idDocument) {
		this.idDocument = idDocument;
	}
}
