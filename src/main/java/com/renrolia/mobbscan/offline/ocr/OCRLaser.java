package com.renrolia.mobbscan.offline.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.renrolia.mobbscanpreprocessor.MobbScanPreprocessor;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Singleton around one Tesseract engine that reads each image up to twice and returns a string
 * only once it has been seen minVotes times (2) since the last reset.
 */
public class OCRLaser {

    /**
     * A string must be recognised at least twice before pickBestResult returns it.
     */
    private static final Integer minVotes = 2;
    private static volatile OCRLaser instance = null;
    private static TessBaseAPI tessApi = null;
    private static HashMap<String, Integer> valueCounts = null;
    private static MODE currentMode;
    /**
     * Last two digits of the current year, used as the upper bound for the year in NUMBERS mode;
     * for example 2024 gives 24.
     */
    private static int twoDigitYear;
    //Lib tessdata files path relative to application data folder
    public static String TESS_BASE_PATH = "/tesseract";
    //Lib default language code
    public static String TESS_DEFAULT_LANGUAGE = "dni";
    private static Context appContext;

    public enum MODE {
        NUMBERS,
        LETTERS
    }

    /**
     * @param subfolder Add this name to the external files path
     * @return Final path for trainneddata folder
     */
    private static String buildPath(String subfolder) {
        if (appContext != null) {
            File app_directory = appContext.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
            if (app_directory != null) {
                return app_directory.getAbsolutePath() + "/" + subfolder;
            } else {
                Log.e("MobbScan", "PATH NOT FOUND ON getUserDataDirectoryPath WHE WE WANT TO GET " + subfolder + " SUBFOLDER");
                Log.e("MobbScan", "THIS DEVICE IS NOT COMPATIBLE WITH MOBBSCAN TEST, TRY IN OTHER");
            }
        }
        return "";
    }

    private void countOccurrence(String result) {
        valueCounts.put(result, valueCounts.get(result) != null ? valueCounts.get(result) + 1 : 1);
    }

    /**
     * LETTERS accepts exactly 3 characters; NUMBERS accepts 6 digits read as DDMMYY with day 1 to
     * 31, month 1 to 12 and year 1 to twoDigitYear, for example 150323. Only accepted strings get
     * a vote.
     */
    private boolean validate(String result) {
        switch (currentMode) {
            case LETTERS:
                if (result == null || result.length() != 3) return false;
                countOccurrence(result);
                break;
            case NUMBERS:
                if (result == null || result.length() != 6) return false;
                // Safe to parse because the whitelist restricts NUMBERS output to digits.
                int day = Integer.parseInt(result.substring(0, 2));
                int month = Integer.parseInt(result.substring(2, 4));
                int year = Integer.parseInt(result.substring(4, 6));
                if (day > 0 && day <= 31 && month > 0 && month <= 12 && year > 0 && year <= twoDigitYear) {
                    countOccurrence(result);
                    break;
                }
                return false;
            default:
                return false;
        }
        return true;
    }

    /**
     * Create and get an instance of OCRLaser framework
     *
     * @param mode Work mode
     * @return OCRLaser instance singleton
     */
    public static OCRLaser getInstance(MODE mode, Context appContext) {
        if (instance == null) {
            synchronized (OCRLaser.class) {
                if (instance == null) {
                    instance = new OCRLaser();
                    // The context is stored before buildPath runs, because buildPath reads it.
                    OCRLaser.appContext = appContext;
                    tessApi = new TessBaseAPI();
                    tessApi.init(buildPath("detector"), TESS_DEFAULT_LANGUAGE);
                }
            }
        }
        if (tessApi != null) {
            valueCounts = new HashMap<String, Integer>();
            currentMode = mode;
            switch (currentMode) {
                case NUMBERS:
                    tessApi.setVariable("tessedit_char_whitelist", "0123456789");
                    Calendar calendar = Calendar.getInstance();
                    String year4DigitString = String.valueOf((calendar.get(Calendar.YEAR)));
                    twoDigitYear = Integer.parseInt(year4DigitString.substring(2, 4));
                    break;
                case LETTERS:
                    tessApi.setVariable("tessedit_char_whitelist", "BCDFGHJKLMNPQRSTWXYZ");
                    break;
            }
        }

        return instance;
    }

    /**
     * Clear tessApi and set to null
     */
    public static void release() {
        if (tessApi != null) {
            tessApi.end();
            tessApi = null;
            currentMode = null;
        }
        instance = null;
    }

    /**
     * Common tesseract function that give us a UTF8 text from a bitmap
     *
     * @param bitmap Bitmap that have a part of a ID
     * @return returns the detected string
     */
    public String getUTF8TextFromBitmap(Bitmap bitmap) {
        String result = null;
        if (tessApi != null) {
            // The Mat is created single channel, but bitmapToMat produces RGBA, so the gray
            // conversion is needed afterwards.
            Mat ocrImage = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC1);
            Utils.bitmapToMat(bitmap, ocrImage);
            Imgproc.cvtColor(ocrImage, ocrImage, Imgproc.COLOR_RGBA2GRAY);
            ocrImage = upscale(ocrImage);

            Bitmap bm = Bitmap.createBitmap(ocrImage.width(), ocrImage.height(), Bitmap.Config.ARGB_8888);
            result = recognize(ocrImage, bm);
            // Only NUMBERS gets a second, preprocessed attempt when the first read fails
            // validation.
            if (!validate(result) && currentMode == MODE.NUMBERS) {
                Mat upscaled = ocrImage;
                ocrImage = preprocess(ocrImage, 'w', 20, 0.1f);
                // preprocess leaves its input alone, so the upscaled Mat is released here.
                upscaled.release();
                result = recognize(ocrImage, bm);
                validate(result);
            }

            // The returned value is the current vote winner, not this image's reading, and stays
            // null until one string has two votes.
            result = pickBestResult();
            bm.recycle();
            ocrImage.release();
        }
        return result;
    }

    private String recognize(Mat ocrImage, Bitmap bitmap) {
        Utils.matToBitmap(ocrImage, bitmap);
        tessApi.clear();
        tessApi.setImage(bitmap);
        // Newlines are turned into spaces first so the longest word can come from any line.
        return longestToken(tessApi.getUTF8Text(), " ");
    }

    private String pickBestResult() {
        // Sorts keys by descending vote count so firstEntry is the most voted; among equal counts
        // the order is not defined.
        ValueComparator comparator = new ValueComparator(valueCounts);
        TreeMap<String, Integer> sortedMap = new TreeMap<String, Integer>(comparator);
        sortedMap.putAll(valueCounts);
        Map.Entry<String, Integer> bestEntry = sortedMap.firstEntry();
        return bestEntry != null && bestEntry.getValue() >= minVotes ? bestEntry.getKey() : null;
    }

    /**
     * Find the biggest string from a line given a separator. If no words found, the method
     * will return null.
     *
     * @param text    Line of text
     * @param separator Word separator, in this method is always a whitespace
     * @return The bigger string splited
     */
    private String longestToken(String text, String separator) {
        String token = null;
        if (text != null) {
            text = text.replace("\n", " ");
            String[] allTokens = text.split(separator);
            String longest = "";
            for (int y = 0; y < allTokens.length; y++)
                //Check that the suggestion have more letters than the current one
                if (allTokens[y].length() > longest.length()) longest = allTokens[y];
            if (longest.length() != 0) token = longest;
        }
        return token;
    }

    /**
     * Doubles the size of the image
     *
     * @param input Input image to improve
     * @return result of upscaling image
     */
    private static Mat upscale(Mat input) {
        // Resizes in place and returns the same Mat; a 100x40 image becomes 200x80.
        Size size = new Size(input.width() * 2, input.height() * 2);
        Imgproc.resize(input, input, size);
        return input;
    }

    /**
     * Create and get an instance of OCRLaser framework
     *
     * @param mode      Work mode
     * @param whiteList the allowed chacaters to be readed by tesseract
     * @param appContext Context whose external files folder holds the tessdata path
     * @return OCRLaser instance singleton
     */
    public static OCRLaser getInstance(MODE mode, String whiteList, Context appContext) {
        if (instance == null) {
            synchronized (OCRLaser.class) {
                if (instance == null) {
                    instance = new OCRLaser();
                    // The context is stored before buildPath runs, because buildPath reads it.
                    OCRLaser.appContext = appContext;
                    tessApi = new TessBaseAPI();
                    currentMode = mode;
                    valueCounts = new HashMap<String, Integer>();
                    tessApi.init(buildPath("ocr") + TESS_BASE_PATH, TESS_DEFAULT_LANGUAGE);

                    switch (currentMode) {
                        case NUMBERS:
                            tessApi.setVariable("tessedit_char_whitelist", whiteList);
                            Calendar calendar = Calendar.getInstance();
                            String year4DigitString = String.valueOf((calendar.get(Calendar.YEAR)));
                            twoDigitYear = Integer.parseInt(year4DigitString.substring(2, 4));

                            break;
                        case LETTERS:
                            tessApi.setVariable("tessedit_char_whitelist", whiteList);

                            break;
                    }

                }
            }
        }

        return instance;
    }

    /**
     * Preprocessing method
     *
     * @param input          Image to process
     * @param type           Preprocessing type passed to the native preprocessor
     * @param radiusI        Radius value passed to the native preprocessor
     * @param noiseRemovalI  Noise removal value passed to the native preprocessor
     * @return The processed image Mat. Caller should release the Mat.
     */
    private Mat preprocess(Mat input, char type, int radiusI, float noiseRemovalI) {
        // Returns a new Mat; the input Mat is not released here.
        Mat output = new Mat(input.rows(), input.cols(), CvType.CV_8UC1);
        MobbScanPreprocessor processor = new MobbScanPreprocessor();
        processor.preProcessImage(input.getNativeObjAddr(), output.getNativeObjAddr(), type, radiusI, noiseRemovalI);
        return output;
    }
}
