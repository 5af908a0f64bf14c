package com.renrolia.mobbscan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.renrolia.mobbscan.tools.Logger;
import com.renrolia.mobbscan.tools.LoggerFactory;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Util class to transform image files to base 64 string text or from a base 64 text to file image.
 */
public class ImageConversionUtils implements Serializable {

    /**
     * Logger used to report write failures in the Base64-to-file conversion.
     */
    private Logger LOG = LoggerFactory.getLogger(ImageConversionUtils.class);

    /**
     * Method to transform an image file to base 64 string text
     *
     * @param imageFilepath filepath for image
     * @return string text
     */
    public String imageFileToStringBase64(String imageFilepath) {
        // The image is re-encoded as JPEG at quality 100, not copied byte for byte. The Base64
        // text is therefore not the original file's bytes.
        Bitmap bm = BitmapFactoryInstrumentation.decodeFile(imageFilepath);
        if (bm == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); // bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        String imageBase64 = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        // The bitmap is recycled once encoded, so it must not be reused by anyone.
        bm.recycle();
        return imageBase64;
    }

    /**
     * Method to transform a base 64 string text to image file
     *
     * @param imageBase64 base 64 string text
     * @param imageFilepath filepath to the image
     * @return true if the image file has written successfully
     */
    public boolean imageBae64ToFile(String imageBase64, String imageFilepath) {


        // The whole decoded image is held in memory before writing, and any existing file is
        // overwritten.
        byte[] byteImage = Base64.decode(imageBase64, Base64.DEFAULT);
        File f = new File(imageFilepath);

        try {

            FileOutputStream fos = new FileOutputStream(f);
            fos.write(byteImage);
            fos.flush();
            fos.close();

            return true;
        } catch (IOException ex) {
            // Failures are logged at debug level only and reported to the caller as false.
            LOG.debug("Error writing imagen to file. Error = " + ex.getMessage(), ex);
            return false;
        }
    }

    /**
     * Method to transform a file in a bitmap
     *
     * @param directory Directory where the file is stored
     * @param filename Filename for the bitmap
     */
    public Bitmap createBitmapFromFilePath(String directory, String filename) {

        // A null filename means directory is used as a full path. Otherwise directory is appended
        // to the external storage root with plain string concatenation, so it should start with a
        // separator.
        File baseDir = Environment.getExternalStorageDirectory();
        File bitmapFile = null;

        if (filename == null)
            bitmapFile = new File(directory);
        else
            bitmapFile = new File(baseDir + directory, filename);

        BitmapFactory.Options bo = new BitmapFactory.Options();
        // Default options are used, so the full-size bitmap is decoded. The result is null when
        // the file cannot be decoded.
        return BitmapFactoryInstrumentation.decodeFile(bitmapFile.getAbsolutePath(), bo);
    }

}
