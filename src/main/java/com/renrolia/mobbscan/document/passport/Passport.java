/*
 * Passport document type; it adds only a public no-argument constructor to IDDocument.
 */
package com.renrolia.mobbscan.document.passport;

import com.renrolia.mobbscan.document.IDDocument;

public class Passport extends IDDocument {

    public Passport() {
    }

}
