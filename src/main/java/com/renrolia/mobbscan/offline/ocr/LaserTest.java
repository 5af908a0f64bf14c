/*
 * Walks two folder trees of PNG images, runs OCRLaser on every image in each subfolder, and logs
 * each recognized text with the elapsed time and the number of images it took. All work happens in
 * the constructor: letter subfolders first, then number subfolders. The imageCount field is shared
 * with logRecognition, which logs a result and resets the counter.
 */
package com.renrolia.mobbscan.offline.ocr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

public class LaserTest {
    /**
     * Images decoded since the last logged result. It is reset at the start of each folder and
     * after each logged result.
     */
    private int imageCount;

    public LaserTest(Resources resources, Context appContext) {
        // The OpenCV native library must be loaded before OCRLaser builds any Mat.
        System.loadLibrary("opencv_java3");
        imageCount = 0;
        String path1 = "/mnt/sdcard/tesseract-ocr-eng/letters/";
        String path2 = "/mnt/sdcard/tesseract-ocr-eng/numbers/";
        // Keeps only subdirectory names. File.list returns null when the path is not a readable
        // directory, and the check below skips that case.
        String[] list1 = new File(path1).list(new FilenameFilter() {
            @Override
            public boolean accept(File current, String name) {
                return new File(current.getAbsolutePath() + "/" + name).isDirectory();
            }
        });
        String[] list2 = new File(path2).list(new FilenameFilter() {
            @Override
            public boolean accept(File current, String name) {
                return new File(current.getAbsolutePath() + "/" + name).isDirectory();
            }
        });
        long startTime = System.currentTimeMillis();
        if (list1 != null) {
            for (String letters : list1) {
                String folderPath = path1 + letters;
                String[] pathImages = listImageFiles(new File(folderPath), ".png");
                if (pathImages == null) continue;

                String currentTest = "OCR letters = " + letters;
                Log.d("laser-test", currentTest);
                // Sorting is lexicographic, so "img10.png" comes before "img2.png".
                Arrays.sort(pathImages);

                // The three-argument getInstance applies its whitelist only when it creates the
                // instance. Releasing first makes the folder name take effect, so a folder "BCD"
                // restricts recognition to B, C and D.
                OCRLaser.release();
                imageCount = 0;
                OCRLaser ocrLaser = OCRLaser.getInstance(OCRLaser.MODE.LETTERS, letters, appContext);
                for (String path : pathImages) {
                    Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path);
                    if (bitmap == null) continue;
                    imageCount++;
                    // This is non-null only once one token has been read at least twice since the
                    // instance was created, because the vote counts build up across the images of
                    // this instance.
                    String result = ocrLaser.getUTF8TextFromBitmap(bitmap);
                    startTime = logRecognition(result, startTime, OCRLaser.MODE.LETTERS, letters, appContext);
                    // Recreating the instance clears the vote counts, so the next result needs
                    // fresh votes. The timer restarts for that next result.
                    if (result != null) {
                        OCRLaser.release();
                        ocrLaser = OCRLaser.getInstance(OCRLaser.MODE.LETTERS, letters, appContext);
                        startTime = System.currentTimeMillis();
                    }
                }
            }
        }
        // Restarting here keeps the letters phase out of the first numbers timing.
        startTime = System.currentTimeMillis();
        if (list2 != null) {
            for (String folderName : list2) {
                String folderPath = path2 + folderName;
                String[] pathImages = listImageFiles(new File(folderPath), ".png");
                if (pathImages == null) continue;
                String currentTest = "OCR numbers = " + folderName;
                Log.d("laser-test", currentTest);
                Arrays.sort(pathImages);

                imageCount = 0;
                OCRLaser.release();
                // The two-argument getInstance uses a fixed digit whitelist and resets the vote
                // counts on every call. A number result must be six digits read as DDMMYY with a
                // year no later than the current two-digit year. The folder name is only logged.
                OCRLaser ocrLaser = OCRLaser.getInstance(OCRLaser.MODE.NUMBERS, appContext);
                for (String path : pathImages) {
                    Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path);
                    if (bitmap == null) continue;
                    imageCount++;

                    String result = ocrLaser.getUTF8TextFromBitmap(bitmap);
                    startTime = logRecognition(result, startTime, OCRLaser.MODE.NUMBERS, "0123456789", appContext);
                    if (result != null) {
                        OCRLaser.release();
                        ocrLaser = OCRLaser.getInstance(OCRLaser.MODE.NUMBERS, appContext);
                        startTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    /**
     * Create a array of string of all the absolute path of images with a specified
     * extension
     *
     * @param pathImages Folder where look for images
     */
    private static String[] listImageFiles(File pathImages, String extension) {
        // The suffix match is case-sensitive: ".png" accepts "a.png" but not "a.PNG".
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(extension);
            }
        };
        String[] images = pathImages.list(filter);
        // Turns bare names into full paths, for example folder ".../letters/BCD" and "x.png" give
        // ".../letters/BCD/x.png". A null listing is returned unchanged.
        if (images != null) for (int i = 0; i < images.length; i++) {
            images[i] = pathImages.getPath() + File.separator + images[i];
        }
        return images;
    }

    /**
     * On a null text it returns initialTime unchanged, so the timer keeps running across failed
     * images. On a result it logs and resets imageCount. For example, a start of 1000 and a result
     * at 1450 after 3 images logs "time = 450 ms. with = 3 images".
     */
    private long logRecognition(String text, long initialTime, OCRLaser.MODE mode, String type, Context appContext) {
        if (text != null) {
            long endTime = System.currentTimeMillis();
            long timeDiff = endTime - initialTime;
            String message = "result text = " + text + " time = " +  timeDiff + " ms. with = " + imageCount + " images";
            Log.d("laser-test", message);
            OCRLaser.getInstance(mode, type, appContext);
            initialTime = System.currentTimeMillis();
            imageCount = 0;
        }
        return initialTime;
    }


}
