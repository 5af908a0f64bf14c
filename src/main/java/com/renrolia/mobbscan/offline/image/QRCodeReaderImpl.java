/*
 * Reads barcode text from an Android Bitmap with ZXing. The pixels become a luminance source, then
 * a binarized bitmap that MultiFormatReader decodes.
 */
package com.renrolia.mobbscan.offline.image;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renrolia.mobbscan.utils.QRCodeReader;

public class QRCodeReaderImpl implements QRCodeReader {
    private BinaryBitmap toBinaryBitmap(Bitmap bitmap) {
        // The array holds one int per pixel, filled row by row with the bitmap width as stride; a
        // 640x480 bitmap needs 307200 entries.
        int[] intArray = new int[bitmap.getWidth()*bitmap.getHeight()];
        // Copy pixel data from the Bitmap into the 'intArray' array
        bitmap.getPixels(intArray, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), intArray);
        // Create a BinaryBitmap for decoding
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    @Override
    public String readQRCode(Bitmap bitmap) throws FormatException, ChecksumException, NotFoundException {
        // A reader with no hints tries every format it supports, not only QR. When nothing is
        // found, decode throws NotFoundException instead of returning null.
        MultiFormatReader reader = new MultiFormatReader();
        Result result = reader.decode(toBinaryBitmap(bitmap));
        if (result != null) {
            return result.getText();
        } else {
            return null;
        }
    }
}
