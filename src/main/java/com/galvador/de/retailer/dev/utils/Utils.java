package com.galvador.de.retailer.dev.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Utils {

    private static Utils INSTANCE;
    private ArrayList<String> mSalutationList;
    private ArrayList<String> mCountriesEnabledList;
    private ArrayList<String> mLanguageList;

    public static Utils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new Utils();
        }
        return INSTANCE;
    }

    private Utils() {
    }

    public void setSalutationList(ArrayList<String> salutationList) {
        // Salutations and languages reject null here, but the countries setter accepts it; the
        // getters treat a null list as empty.
        this.mSalutationList = Preconditions.checkNotNull(salutationList);
    }

    public void setmCountriesEnabledList(ArrayList<String> countriesEnabledList) {
        this.mCountriesEnabledList = countriesEnabledList;
    }

    public void setLanguageList(ArrayList<String> languageList) {
        this.mLanguageList = Preconditions.checkNotNull(languageList);
    }

    public int getSalutationPositionByName(String salutationName) {
        // Returns 0 for an empty name or list, so callers always get a selectable position; a name
        // missing from a filled list still returns -1.
        if (!Strings.isNullOrEmpty(salutationName) && mSalutationList != null && !mSalutationList.isEmpty()) {
            return mSalutationList.indexOf(salutationName);
        } else { // name or mSalutationList is null or empty; a default value is returned
            return 0;
        }

    }

    public int getCountryPositionByName(String countryName) {
        if (!Strings.isNullOrEmpty(countryName) && mCountriesEnabledList != null && !mCountriesEnabledList.isEmpty()) {


            // The country is upper-cased before lookup, so the list must hold upper-case entries;
            // "de" finds "DE". The other lookups are case-sensitive.
            return mCountriesEnabledList.indexOf(countryName.toUpperCase());

        } else { // name or mCountriesEnabledList is null or empty; a default value is returned
            return 0;
        }

    }

    public int getLanguagePositionByName(String languageName) {
        if (!Strings.isNullOrEmpty(languageName) && mLanguageList != null && !mLanguageList.isEmpty()) {
            return mLanguageList.indexOf(languageName);

        } else { // name or mLanguageList is null or empty; a default value is returned
            return 0;
        }
    }

    /**
     * Encode to base64 a bitmap image
     *
     * @param imageBitmap Bitmap to be encoded
     * @return Base64 representation of the bitmap param
     */
    public String bitmapToBase64(Bitmap imageBitmap) {
        String picture = null;
        if (imageBitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 keeps JPEG loss to a minimum, at the cost of a larger Base64 string.
            // DEFAULT flags insert line breaks into the output.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] byteArrayImage = baos.toByteArray();
            picture = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        }
        return picture;
    }
}
