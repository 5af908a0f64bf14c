/*
 * Identity card document type that reports having no personal number.
 */
package com.renrolia.mobbscan.document.gbr;

import com.renrolia.mobbscan.document.IDDocument;

public class GBRIDCard extends IDDocument {
    public GBRIDCard() {
        super();
    }

    @Override
    public boolean hasPersonalNumber() {
        return false;
    }
}
