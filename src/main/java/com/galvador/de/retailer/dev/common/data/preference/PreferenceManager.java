/*
 * Stores and reads string and boolean values in one private SharedPreferences file through a
 * lazily created singleton, reporting each outcome through callbacks instead of return values.
 * Writes use commit, so each save or delete is written synchronously before its callback fires.
 * Reads hand back the string form of whatever value is stored.
 */
package com.galvador.de.retailer.dev.common.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * PreferenceManager handles all the saving, retrieving, and deleting SharedPreferences.
 */
public class PreferenceManager implements PreferenceManagerInterface {

    private static final String TAG = PreferenceManager.class.getSimpleName();

    private static final String GALVADOR_PREFERENCE = "GALVADOR_PREFERENCE";

    /**
     * Created on the first getInstance call and kept until destroyInstance; the context passed on
     * later calls is ignored.
     */
    private static PreferenceManager INSTANCE;

    private final SharedPreferences mSharedPreferences;

    public static PreferenceManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PreferenceManager(context);
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }

    private PreferenceManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(GALVADOR_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Override
    public void savePreferenceString(String data, String key, OnSavePreferenceCallback callback) {
        // A null callback is allowed here and skipped.
        mSharedPreferences.edit().putString(key, data).commit();

        if(null != callback) {
            callback.onSavePreferenceSuccess();
        }
    }

    @Override
    public void savePreferenceBoolean(Boolean data, String key, OnSavePreferenceCallback callback) {
        mSharedPreferences.edit().putBoolean(key, data).commit();
        // Unlike savePreferenceString, the callback is invoked without a null check, so it must be
        // non-null here and in deletePreference.
        callback.onSavePreferenceSuccess();
    }

    @Override
    public void deletePreference(String key, OnDeletePreferenceCallback callback) {
        mSharedPreferences.edit().remove(key).commit();
        callback.onDeletePreferenceSuccess();
    }

    @Override
    public void getPreference(String key, OnGetPreferenceCallback callback) {
        try {
            // A missing key makes get return null, so toString throws NullPointerException and the
            // failed callback fires; a stored true comes back as "true".
            String value = mSharedPreferences.getAll().get(key).toString();
            if(null != callback) {
                callback.onGetPreferenceSuccess(value);
            }
        } catch (NullPointerException npe) {
            if(null != callback) {
                callback.onGetPreferenceFailed();
            }
        }
    }

    @Override
    public void getPreferences(String[] keys, OnGetPreferencesCallback callback) {
        HashMap<String, Object> data = new HashMap<>();
        for (String key: keys) {
            try {
                data.put(key, mSharedPreferences.getAll().get(key).toString());
            } catch (NullPointerException npe) {
                // A missing key maps to an empty string, so the map has one entry per distinct key
                // and only the success callback is called; keys and callback must be non-null.
                data.put(key, "");
            }
        }
        callback.onGetPreferenceSuccess(data);
    }
}
