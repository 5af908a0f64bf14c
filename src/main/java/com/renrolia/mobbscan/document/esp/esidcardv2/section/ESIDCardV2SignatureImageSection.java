/*
 * Crops the signature area from an ID card image. When the original image is exactly 1011 by 637
 * pixels, it is cropped directly; otherwise the detected document image is used. The fixed
 * rectangle is at x 353, y 426, 321 wide and 211 high. Its bottom edge, 426 + 211 = 637, meets the
 * bottom of a 637-high image.
 */
package com.renrolia.mobbscan.document.esp.esidcardv2.section;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.api.MobbScanImageBuilder;
import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;
import com.renrolia.mobbscan.document.IDDocumentRawData;
import com.renrolia.mobbscan.tools.DocumentRawData;
import com.renrolia.mobbscan.tools.OpenCVImage;
import com.renrolia.mobbscan.tools.Rect;

public class ESIDCardV2SignatureImageSection extends IDDocumentImageSection {

	@Override
	public String getFieldName() {
		return MobbScanImageType.SIGNATURE.toString();
	}

	@Override
	public int getLeft() {
		return 353;
	}

	@Override
	public int getTop() {
		return 426;
	}

	@Override
	public int getWidth() {
		return 321;
	}

	@Override
	public int getHeight() {
		return 211;
	}
	
	@Override
	protected void cropSection(DocumentRawData documentData, MobbScanImageBuilder mobbScanImageBuilder) {
        IDDocumentRawData idDocumentRawData = (IDDocumentRawData)documentData;

        MobbScanImage idOriginalDocument = idDocumentRawData.getOriginalImage();
        // The original image is decoded only to check its size, and released right after, once the
        // source has been chosen.
        OpenCVImage originalImage = openCVUtils.readImage(idOriginalDocument);
        MobbScanImage idDocument;
        // An empty decode or any other size falls back to the detected document image. Only an
        // exact 1011 by 637 original is used as it is.
        if(originalImage.empty() || originalImage.width() != 1011 || originalImage.height() != 637){
            idDocument = idDocumentRawData.getDetectedDocumentImage();
        } else {
            idDocument = idOriginalDocument;
        }
        originalImage.release();
        
        Rect rect = new Rect((double)this.getLeft(), (double)this.getTop(), (double)this.getWidth(), (double)this.getHeight());
        MobbScanImage mobbScanImage = mobbScanImageBuilder.createMobbScanImage(this.getFieldName());
        // The crop is written into the image created by the builder under the signature field
        // name.
        openCVUtils.getCrop().cropImage(idDocument, mobbScanImage, rect);
    }
}
