package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

/**
 * Decodes QR codes. The declared exceptions cover a missing, malformed or checksum-failing code.
 */
public interface QRCodeReader {
    /**
     * Method to read a qr code given a image
     *
     * @param qrCodeImage Input image which contains a QR Code
     * @return String with the content of the QR Code
     */
    String readQRCode(Bitmap qrCodeImage)
            throws FormatException, ChecksumException, NotFoundException;
}
