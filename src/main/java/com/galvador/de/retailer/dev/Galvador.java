/*
 * Sets up process-wide state when the app starts: the default Realm database configuration, the
 * scanning API with its license, a background InactiveService, and the country, salutation,
 * language and document lookup data held by helper singletons. The helper data is rebuilt from
 * string resources on every configuration change, so it follows the current resources. Public
 * static fields carry retailer and token values for the rest of the app, and isAnyUserFieldEmpty
 * checks them. Realm is initialised here, before any code that opens the default instance, such as
 * StoreManager.
 */
package com.galvador.de.retailer.dev;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.galvador.de.retailer.dev.helpers.CountryHelper;
import com.galvador.de.retailer.dev.utils.DocumentSelector;
import com.galvador.de.retailer.dev.utils.Utils;
import com.renrolia.mobbscan.api.MobbScanAPI;
import com.renrolia.mobbscan.api.MobbScanValidationState;
import com.renrolia.mobbscan.api.listener.LicenseStatusListener;
import com.renrolia.mobbscan.api.result.MobbScanLicenseResult;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class Galvador extends Application {

    private static final String TAG = Galvador.class.getSimpleName();
    /**
     * Mutable static fields shared across the app; all start null except KEY_RETAILER_COUNTRY and
     * are assigned elsewhere.
     */
    public static String KEY_RETAILER_ID;
    public static String KEY_RETAILER;
    public static String KEY_RETAILER_NAME;
    public static String KEY_USER_TOKEN;
    public static String KEY_TOKEN_API;
    public static boolean KEY_ROOTED_DEVICE;
    public static String KEY_RETAILER_COUNTRY = "DE";

    public static HashMap<String, MobbScanValidationState> validationHashList;



    private LicenseStatusListener licenseStatusListener = new LicenseStatusListener() {
        @Override
        public void onLicenseStatusChecked(MobbScanLicenseResult mobbScanLicenseResult, Date date) {
            // Only a non-VALID result is shown, as a long toast with the result inserted into the
            // scan_licence_status string; a valid license stays silent.
            if (mobbScanLicenseResult != MobbScanLicenseResult.VALID) {
                Toast.makeText(Galvador.this, getString(R.string.scan_licence_status, mobbScanLicenseResult), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init must run before the default configuration is set and before any
        // getDefaultInstance call; deleteRealmIfMigrationNeeded drops the stored database on a
        // schema change instead of migrating it, so saved rows are lost then.
        Realm.init(getApplicationContext());
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build());
        initiMobbscanApi();

        // Started each time the process is created and stopped again in onTerminate.
        startService(new Intent(Galvador.this, InactiveService.class));

        configureHelpers();

    }

    @Override
    public void onTerminate() {

        super.onTerminate();
        stopService(new Intent(Galvador.this, InactiveService.class));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resource arrays can resolve differently after a change such as locale, so the helper
        // lists are rebuilt from them.
        configureHelpers();
    }

    public static boolean isAnyUserFieldEmpty() {
        // True when retailer id, retailer name or user token is null or empty, e.g. id "42", name
        // "", token "t" gives true; KEY_RETAILER and KEY_TOKEN_API are not checked.
        return KEY_RETAILER_ID == null || KEY_RETAILER_NAME == null || KEY_USER_TOKEN == null || KEY_RETAILER_ID.length() <= 0 || KEY_RETAILER_NAME.length() <= 0 || KEY_USER_TOKEN.length() <= 0;
    }

    private void configureHelpers() {
        Iterator<String> countriesNamesIt = Arrays.asList(getResources().getStringArray(R.array.countries_names)).iterator();
        List<String> countriesCodes = Arrays.asList(getResources().getStringArray(R.array.countries_codes));
        List<String> countriesCodes2 = Arrays.asList(getResources().getStringArray(R.array.countries_codes_two_codes));
        Iterator<String> countriesCodesIt = countriesCodes.iterator();

        LinkedHashMap<String, String> countriesSet = new LinkedHashMap<>();
        // Codes and names are paired by array position, and pairing stops at the shorter array,
        // dropping the extra entries; a repeated code keeps its first position but takes the later
        // name.
        while (countriesNamesIt.hasNext() && countriesCodesIt.hasNext()) {
            countriesSet.put(countriesCodesIt.next(), countriesNamesIt.next());
        }

        Iterator<String> countriesNamesItLite = Arrays.asList(getResources().getStringArray(R.array.countries)).iterator();
        Iterator<String> countriesCodesItLite = Arrays.asList(getResources().getStringArray(R.array.countries_code_lite)).iterator();

        // Same positional pairing for the shorter country list and its codes.
        LinkedHashMap<String, String> countriesSetLite = new LinkedHashMap<>();
        while (countriesNamesItLite.hasNext() && countriesCodesItLite.hasNext()) {
            countriesSetLite.put(countriesCodesItLite.next(), countriesNamesItLite.next());
        }

        CountryHelper.getInstance().setCountriesSet(countriesSet, countriesSetLite, countriesCodes, countriesCodes2);

        ArrayList<String> salutationList = new ArrayList<>();
        salutationList.addAll(Arrays.asList(getResources().getStringArray(R.array.salutation)));
        Utils.getInstance().setSalutationList(salutationList);

        ArrayList<String> languageList = new ArrayList<>();
        languageList.addAll(Arrays.asList(getResources().getStringArray(R.array.communication_language)));
        Utils.getInstance().setLanguageList(languageList);

        ArrayList<String> enabledCountriesList = new ArrayList<>();
        for (String country : Arrays.asList(getResources().getStringArray(R.array.countries_enabled))) {
            // Upper-cased before storing, e.g. "de" is kept as "DE".
            enabledCountriesList.add(country.toUpperCase());
        }
        Utils.getInstance().setmCountriesEnabledList(enabledCountriesList);

        // The asset manager must be set before configureDocumentSelector runs.
        DocumentSelector.getInstance().setAssetManager(getAssets());
        DocumentSelector.getInstance().configureDocumentSelector();

    }

    /**
     * Initializes Mobbscan API
     */
    private void initiMobbscanApi() {
        InputStream licenseContent = getLicenseContent();
        InputStream publicKey = getPublicKey();

        boolean isOnline = true;

        // If either asset could not be opened, the API is initialised without license and key
        // streams through the shorter initAPI overload.
        if (licenseContent == null || publicKey == null) {
            Log.e(TAG, "Error checking license with offline mode");
            isOnline = false;
        }

        if (isOnline) {
            MobbScanAPI.getInstance().initAPI("YOUR_MOBBSCAN_LICENSE_ID",
                    licenseContent, publicKey, this, licenseStatusListener);
        } else {
            MobbScanAPI.getInstance().initAPI("YOUR_MOBBSCAN_LICENSE_ID",
                    this, licenseStatusListener);
        }
        // The base URL is set after initialisation, on the same singleton.
        MobbScanAPI.getInstance().setBaseUrl("https://mobile.operator.example/regde/");

    }

    /**
     * Retrieves content of license file
     *
     * @return File input stream
     */
    public InputStream getLicenseContent() {
        String licenseFileName = "YOUR_MOBBSCAN_LICENSE_ID.lic";
        return getFileContent(licenseFileName);
    }

    /**
     * Retrieves content of public key file
     *
     * @return File input stream
     */
    public InputStream getPublicKey() {
        String publicKeyFileName = "publickey.pem";
        return getFileContent(publicKeyFileName);
    }

    /**
     * Returns null instead of throwing when the asset is missing or unreadable, after logging the
     * name and error, which is why initiMobbscanApi checks both streams for null.
     */
    private InputStream getFileContent(String filename) {
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(filename);
        } catch (IOException e) {
            Log.e(TAG, "Error opening file: " + filename + " with error: " + e.getMessage());
        }
        return inputStream;
    }

}
