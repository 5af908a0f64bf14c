/*
 * Chooses between a region reading and a country reading of the same text, preferring the country
 * only when its distance is at least 2 below the region's.
 */
package com.renrolia.mobbscan.tools;

public class LevenshteinRegionCountry {

    private LevenshteinResult region;
    private LevenshteinResult country;

    public LevenshteinResult getRegion() {
        return region;
    }

    public void setRegion(LevenshteinResult region) {
        this.region = region;
    }

    public LevenshteinResult getCountry() {
        return country;
    }

    public void setCountry(LevenshteinResult country) {
        this.country = country;
    }

    public boolean isCountry() {
        return !(country == null || region == null) && (country.getDistance() + 1 < region.getDistance());
    }

    /**
     * Returns 100 when either reading is missing; with country 1 and region 2, the region's 2 is
     * returned.
     */
    public int getDistance() {
        return (country == null || region == null ? 100 :
                (country.getDistance() + 1 < region.getDistance() ? country.getDistance() : region.getDistance()));
    }

    public String getResult() {
        return isCountry() ? country.getResult() : region.getResult();
    }
}
