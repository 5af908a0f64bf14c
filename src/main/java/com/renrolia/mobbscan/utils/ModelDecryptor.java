/*
 * Decrypts segmentation models shipped as encrypted assets into the app's private files directory.
 * For each of two models, decryptModels checks whether the current decrypted file is missing. If
 * it is, the older decrypted file is deleted and the asset is read, decrypted with AES-CBC using a
 * fixed key and IV, and written out. Errors are printed and swallowed, so a failed model stays
 * missing and the next call tries again.
 */
package com.renrolia.mobbscan.utils;

import android.content.Context;
import android.util.Log;

import com.renrolia.mobbscan.tools.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decryptor to be used to decrypt the segmentation models bundled as encrypted assets.
 */

public class ModelDecryptor {



    /**
     * Tag for every debug log line from this class.
     */
    private static final String LOG_TAG = "b";

    // Placeholder: 16-byte AES key
    private final static byte[] AES_KEY = new byte[16];

    /**
     * Fixed 16-byte initialisation vector, matching the AES block size that CBC mode requires.
     */
    private final static byte[] AES_IV = {
            0x77, 0x66, 0x55, 0x44, 0x33, 0x22, 0x11, 0x00,
            0x00, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77
    };


    /**
     * After a successful run both active files exist, so calling this again decrypts nothing.
     */
    public static void decryptModels(Context context) {

        String path = context.getFilesDir().getAbsolutePath() + File.separator;
        File documentActiveModelFile = new File(path + "document_segmentator_v4.tflite");
        File passportActiveModelFile = new File(path + "passport_segmentator_v2.tflite");
        File documentDeprecatedModelFile = new File(path + "document_segmentator_v2.tflite");
        File passportDeprecatedModelFile = new File(path + "passport_segmentator.tflite");


        // Each model is handled on its own, so a failure on the document model does not stop the
        // passport model.
        if (shouldDecryptModel(context, documentDeprecatedModelFile, documentActiveModelFile
        )) {
            decryptAssetToFile(context, "document_segmentator_v4.enc",
                    "document_segmentator_v4.tflite");
        }

        if (shouldDecryptModel(context, passportDeprecatedModelFile,
                passportActiveModelFile
        )) {
            decryptAssetToFile(context, "passport_segmentator_v2.enc",
                    "passport_segmentator_v2.tflite");
        }
    }

    /**
     * Returns true only when the active file is absent. The deprecated file is deleted only in
     * that case, and the result of delete is ignored.
     */
    private static boolean shouldDecryptModel(Context ctx, File deprecatedModelFile,
            File activeModelFile) {

        if (!activeModelFile.exists()) {
            // Delete the deprecated model file if present.
            if (deprecatedModelFile.exists()) {
                Log.d(LOG_TAG, "Deleting old decrypted model " + deprecatedModelFile.getName());
                deprecatedModelFile.delete();
            }
            Log.d(LOG_TAG, "Decrypt new model");
            return true;
        }
        Log.d(LOG_TAG, "Latest model is present");
        return false;
    }

    /** Decript the AES file and saves it in context files dir */
    private static void decryptAssetToFile(Context context, String assetName,
            String outputFileName) {
        // The first checked exception stops the chain, so no file is written when reading or
        // decrypting fails; unchecked exceptions are not caught here.
        try {
            byte[] encryptedAsset = readAsset(context, assetName);
            byte[] decryptedAsset = decryptAes(encryptedAsset);
            writeModelFile(context, decryptedAsset, outputFileName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into memory as one byte array.
     */
    private static byte[] readAsset(Context context, String assetName) throws IOException {
        InputStream fileStream = context.getAssets().open(assetName);
        byte[] encryptedFile = IOUtils.toByteArray(fileStream);
        fileStream.close();
        return encryptedFile;
    }

    private static byte[] decryptAes(byte[] bytes) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // AES accepts 16, 24 or 32 key bytes; the 16-byte key here selects AES-128.
        SecretKeySpec secretKeySpec = new SecretKeySpec(AES_KEY, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(AES_IV);
        // With PKCS5 padding, doFinal throws BadPaddingException when a wrong key, wrong IV or
        // damaged data leaves invalid padding.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(bytes);
    }

    private static void writeModelFile(Context context, byte[] modelBytes, String fileName)
            throws IOException {
        Log.d(LOG_TAG, "Saving new decrypted model " + fileName);
        // MODE_PRIVATE replaces any existing file with this name.
        FileOutputStream outputStream = context.openFileOutput(fileName, android.content.Context.MODE_PRIVATE);
        // The flag lets the finally block tell success from failure. On failure it closes the
        // stream again, ignoring errors, and deletes the partial file so shouldDecryptModel sees
        // it as missing and a later call retries.
        boolean written = false;
        try {
            outputStream.write(modelBytes);
            outputStream.flush();
            outputStream.close();
            written = true;
        } finally {
            if (!written) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                context.deleteFile(fileName);
            }
        }
    }
}
