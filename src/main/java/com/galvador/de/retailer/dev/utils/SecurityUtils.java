package com.galvador.de.retailer.dev.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Build;
import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Device and image checks: root detection, and a unique id written into a document image.
 */
public class SecurityUtils {

    /**
     * Any one existing path counts as rooted; only existence is checked.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    /**
     * True when the system is built with test keys or an su binary or Superuser app is present.
     */
    public static boolean isPhoneRooted(Context context) {
        String buildTags = Build.TAGS;
        // Null tags count as no test keys.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a new unique id, name followed by a random UUID in hex, into the EXIF ImageUniqueID of
     * the Base64 JPEG and returns the image again as Base64. The image is returned unchanged when
     * it can't be rewritten.
     */
    public static String addImageUniqueID(String imageBase64, String name) {
        File imageFile = null;
        try {
            byte[] image = Base64.decode(imageBase64, Base64.DEFAULT);
            // ExifInterface rewrites a file by path, so the bytes go through a temp file.
            imageFile = File.createTempFile("image", ".jpg");
            FileOutputStream output = new FileOutputStream(imageFile);
            output.write(image);
            output.close();

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // e.g. name "ID" gives "ID" plus 32 hex digits, 34 characters in all.
            exif.setAttribute(ExifInterface.TAG_IMAGE_UNIQUE_ID, name + UUID.randomUUID().toString().replace("-", ""));
            exif.saveAttributes();

            byte[] result = new byte[(int) imageFile.length()];
            DataInputStream input = new DataInputStream(new FileInputStream(imageFile));
            input.readFully(result);
            input.close();
            // DEFAULT breaks the output into lines.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (IOException e) {
            return imageBase64;
        } finally {
            // Runs on every path, so the temp file goes on success and on fallback alike.
            if (imageFile != null) {
                imageFile.delete();
            }
        }
    }
}
