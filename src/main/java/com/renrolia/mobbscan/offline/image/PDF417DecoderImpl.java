/*
 * Decodes a PDF417 code from a Bitmap-backed image. If the first pass finds nothing, it retries
 * once on a copy that the ID card detector service doubles in size. The reader hands back text
 * through a callback that writes decodedText, and decode reads that field right after each
 * readPDF417 call.
 */
package com.renrolia.mobbscan.offline.image;

import android.graphics.Bitmap;

import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.service.IDCardDetectorService;
import com.renrolia.mobbscan.tools.PDF417Decoder;
import com.renrolia.mobbscan.utils.MobbScanImageImpl;
import com.renrolia.mobbscan.utils.PDF417Reader;

/**
 * It is able to decode PDF417 codes on a given image.
 */
public class PDF417DecoderImpl implements PDF417Decoder {

    private PDF417Reader pdf417Reader;
    private String decodedText;
    private IDCardDetectorService idCardDetectorService;


    @Override
    public String decode(MobbScanImage imageAnalyzed) {
        // Discard the result of a previous decode
        decodedText = null;
        // The image must be a MobbScanImageImpl holding a Bitmap. Only text that the callback sets
        // before readPDF417 returns is seen here. With no reader set, both passes leave the result
        // null.
        readPdf417((Bitmap) ((MobbScanImageImpl) imageAnalyzed).getValue());
        if (decodedText == null) {
            MobbScanImageImpl resizedImage = new MobbScanImageImpl(null);
            this.idCardDetectorService.resizeImage2DoubleSize(imageAnalyzed, resizedImage);
            readPdf417((Bitmap) resizedImage.getValue());
        }
        return decodedText;
    }

    public void setIdCardDetectorService(IDCardDetectorService idCardDetectorService) {
        this.idCardDetectorService = idCardDetectorService;
    }

    public void setPdf417Reader(PDF417Reader pdf417Reader) {
        this.pdf417Reader = pdf417Reader;
    }

    private void readPdf417(Bitmap image) {
        if (this.pdf417Reader != null) {
            this.pdf417Reader.readPDF417(image, new PDF417Reader.PDF417ReaderCallback() {
                @Override
                public void pdf417Readed(String string) {
                    decodedText = string;
                }
            });
        }
    }

}
