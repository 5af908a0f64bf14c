package com.galvador.de.retailer.dev.common.data.preference;

import java.util.HashMap;

/**
 * PreferenceManagerInterface abstract methods and callbacks
 */
public interface PreferenceManagerInterface {

    /**
     * Handles saving String to SharedPreferences.
     */
    interface OnSavePreferenceCallback {
        void onSavePrefereceFailed();

        void onSavePreferenceSuccess();
    }

    /**
     * Handles deleting String from SharedPreferences.
     */
    interface OnDeletePreferenceCallback {
        void onDeletePreferenceFailed();

        void onDeletePreferenceSuccess();
    }

    /**
     * Handles getting String from SharedPreferences.
     */
    interface OnGetPreferenceCallback {
        void onGetPreferenceFailed();

        void onGetPreferenceSuccess(String data);
    }

    /**
     * Handles getting multiple Strings from SharedPreferences.
     */
    interface OnGetPreferencesCallback {
        void onGetPreferenceFailed();

        void onGetPreferenceSuccess(HashMap<String, Object> data);
    }

    /**
     * Saves String to SharedPreferences.
     * @param data save a String to SharedPreferences.
     * @param key the key used when storing the data in SharedPreferences.
     * @param callback contains callback for successful saving of preferenece.
     */
    void savePreferenceString(String data, String key, OnSavePreferenceCallback callback);

    /**
     * SaveBoolean to SharedPreferences.
     * @param data save a Boolean to SharedPreferences.
     * @param key the key used when storing the data in SharedPreferences.
     * @param callback contains callback for successful saving of preferenece.
     */
    void savePreferenceBoolean(Boolean data, String key, OnSavePreferenceCallback callback);

    /**
     * Deletes stored preference from SharedPreferences.
     * @param key key used when deleting the stored String from SharedPreferences.
     * @param callback contains callback for successful deletion of preference.
     */
    void deletePreference(String key, OnDeletePreferenceCallback callback);

    /**
     * Gets stored preference as String from SharedPreferences.
     * @param key key used when retrieving the stored String from SharedPreferences.
     * @param callback contains callback for successful getting of preference.
     */
    void getPreference(String key, OnGetPreferenceCallback callback);

    /**
     * Gets stored multiple preferences as String from SharedPreferences.
     * @param keys keys used when retrieving the stored String from SharedPreferences.
     * @param callback contains callback for successful getting of preference.
     */
    void getPreferences(String[] keys, OnGetPreferencesCallback callback);

}
