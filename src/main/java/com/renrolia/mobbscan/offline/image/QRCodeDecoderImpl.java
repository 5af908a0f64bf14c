/*
 * Decodes QR text from an image's Bitmap through an injected reader. When that gives nothing, it
 * decodes again on a copy that the ID card detector service resizes to double size. Decode
 * failures come back as null, not as exceptions, so null is the only sign that no code was read.
 */
package com.renrolia.mobbscan.offline.image;

import android.graphics.Bitmap;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.renrolia.mobbscan.api.MobbScanImage;
import com.renrolia.mobbscan.service.IDCardDetectorService;
import com.renrolia.mobbscan.tools.QRCodeDecoder;
import com.renrolia.mobbscan.utils.MobbScanImageImpl;
import com.renrolia.mobbscan.utils.QRCodeReader;

/**
 * It is able to decode QRCode codes on a given image.
 */
public class QRCodeDecoderImpl implements QRCodeDecoder {

    private QRCodeReader qrCodeReader;
    private IDCardDetectorService idCardDetectorService;

    private String decodeBitmap(Bitmap bitmap){
        try {
           // With no reader set, each attempt returns null. The three ZXing failures are printed
           // and also end as null.
           return this.qrCodeReader !=null ? this.qrCodeReader.readQRCode(bitmap):null;
        } catch (FormatException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return  null;
    }


    @Override
    public String decode(MobbScanImage imageAnalyzed) {
        String result = null;
        result = decodeBitmap((Bitmap) imageAnalyzed.getValue());

        if(result == null){
            Bitmap resizedImage = resizeToDoubleSize(imageAnalyzed);
            result = decodeBitmap(resizedImage);
        }
        return result;
    }

    public void setIdCardDetectorService(IDCardDetectorService idCardDetectorService) {
        this.idCardDetectorService = idCardDetectorService;
    }

    public void setQrCodeReader(QRCodeReader qrCodeReader) {
        this.qrCodeReader = qrCodeReader;
    }

    private Bitmap resizeToDoubleSize(MobbScanImage imageAnalyzed) {
        // The resized copy goes into a new wrapper, and that wrapper's Bitmap value is what gets
        // decoded.
        MobbScanImageImpl resizedImage = new MobbScanImageImpl(null);
        this.idCardDetectorService.resizeImage2DoubleSize(imageAnalyzed,resizedImage);
        return (Bitmap) resizedImage.getValue();
    }


}
