/*
 * Writes a captured bitmap into the app's private files directory and returns the path of the
 * file. Both methods write only when bitmapPath is null; a non-null bitmapPath comes back
 * untouched and nothing is written. New file names come from the side or a fixed name and carry no
 * unique part, so a later save to the same folder replaces the earlier file.
 */
package com.renrolia.mobbscan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentSide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapStorage {

    /**
     * Stores under a fixed scannedData subfolder, named after the side's toString, so each side
     * keeps one file that is overwritten on each new save.
     */
    public static String saveScannedImage(Context context, String folderName, MobbScanDocumentSide side, String bitmapPath, Bitmap bitmap) {
        if (bitmapPath == null) {
            File path = new File(context.getFilesDir().getAbsolutePath() + File.separator + "scannedData");
            if (!path.exists())
                if (!path.mkdirs()) {
                    Log.d("MobbScan", "failed to create directory");
                }
            String imageFileName;
            imageFileName = path.getPath() + File.separator + side + ".png";
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(imageFileName);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmapPath = imageFileName;
        }
        return bitmapPath;
    }

    /**
     * Same flow as saveScannedImage, but it uses the caller's folderName and the fixed name
     * faceImage.
     */
    public static String saveFaceImage(Context context, String folderName, String bitmapPath, Bitmap faceImage) {
        if (bitmapPath == null) {
            File path = new File(context.getFilesDir().getAbsolutePath() + File.separator + folderName);
            if (!path.exists())
                if (!path.mkdirs()) {
                    Log.d("MobbScan", "failed to create directory");
                }
            String imageFileName;
            imageFileName = path.getPath() + File.separator + "faceImage" + ".png";
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(imageFileName);
                faceImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmapPath = imageFileName;
        }
        return bitmapPath;
    }
}
