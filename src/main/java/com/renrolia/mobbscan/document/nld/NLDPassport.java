/*
 * Passport type that adds a place-of-birth value, filled by NLDPassportParser, and always reports
 * that it carries a personal number.
 */
package com.renrolia.mobbscan.document.nld;

import com.renrolia.mobbscan.document.passport.Passport;

public class NLDPassport extends Passport{

    private String placeOfBirth;

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    @Override
    public boolean hasPersonalNumber() {
        return true;
    }
}
