/*
 * Keeps one shared set of country lookup tables and converts between country codes, two-letter
 * codes, names, nationality names and list positions. setCountriesSet assigns the tables by
 * reference, and every lookup reads them. They must therefore be set before any lookup, or the
 * first access to a table throws a NullPointerException. The two code lists are read as parallel
 * lists, where the same index in each names one country.
 */
package com.galvador.de.retailer.dev.helpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountryHelper {
    private static CountryHelper INSTANCE;

    private LinkedHashMap<String, String> mCountryList;
    private LinkedHashMap<String, String> mNationalityList;
    private List<String> mCountryCode;
    private List<String> mCountryCodeTwo;

    /**
     * Creates the instance on the first call; later calls return the same object, so tables set
     * once are seen by every caller.
     */
    public static CountryHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CountryHelper();
        }
        return INSTANCE;
    }

    public void setCountriesSet(LinkedHashMap<String, String> countryList, LinkedHashMap<String, String> nationalityList, List<String> countryCode, List<String> countryCodeTwo) {
        this.mCountryList = countryList;
        this.mNationalityList = nationalityList;
        this.mCountryCode = countryCode;
        this.mCountryCodeTwo = countryCodeTwo;
    }

    public String getCountryNameByCode(String countryCode) {
        String result = "";

        // The loop does not stop at a match, so the last matching entry wins; no match leaves the
        // empty string.
        for (Map.Entry<String, String> entry : mCountryList.entrySet()) {
            if (entry.getKey().matches(countryCode)) {
                result = entry.getValue();
            }
        }

        return result;
    }

    public String getCountryCodeByName(String countryName) {
        String result = "";

        if (countryName != null) {
            for (Map.Entry<String, String> entry : mCountryList.entrySet()) {
                // Both sides are upper-cased first, so the comparison ignores case.
                if (entry.getValue().toUpperCase().matches(countryName.toUpperCase())) {
                    result = entry.getKey();
                }
            }
        }

        return result;
    }

    public String getNationalityCodeByName(String countryName) {
        String result = "";

        for (Map.Entry<String, String> entry : mNationalityList.entrySet()) {
            if (entry.getValue().matches(countryName)) {
                result = entry.getKey();
            }
        }

        return result;
    }

    public boolean existsCountryName(String countryName){
        Boolean result = false;

        for (Map.Entry<String, String> entry : mCountryList.entrySet()) {
            // equalsIgnoreCase returns false for null, so a null name is reported as unknown.
            if (entry.getValue().equalsIgnoreCase(countryName)) {
                result = true;
            }
        }

        return result;
    }

    public int getCountryPositionByName (String countryName) {
        ArrayList<String> countries = new ArrayList<>(mNationalityList.values());

        // Returns -1 when the name is not among the nationality values.
        return countries.indexOf(countryName);
    }

    public String getCountryNameByPosition(int countryPosition) {
        ArrayList<String> countries = new ArrayList<>(mNationalityList.values());

        // A position outside the list throws IndexOutOfBoundsException.
        return countries.get(countryPosition);
    }

    //Returns a country name by a two letters country code
    public String getCountryByCountryCodeTwo(String countryCodeTwo) {
        int index = mCountryCodeTwo.indexOf(countryCodeTwo);

        // The position found in the two-letter list picks the code at the same position, which is
        // then turned into a name; an unknown two-letter code gives an empty string.
        return index < 0 ? "" : getCountryNameByCode(mCountryCode.get(index));
    }

    //Returns a two letters country code by a country code
    public String getCountryCodeTwoByCountryCode(String countryCode) {
        String result = "";

        // Any code whose length is not three returns the empty string without a lookup.
        if (countryCode.length() == 3) {
            int index = mCountryCode.indexOf(countryCode);

            return index < 0 ? result : mCountryCodeTwo.get(index);
        }

        return result;
    }

}
