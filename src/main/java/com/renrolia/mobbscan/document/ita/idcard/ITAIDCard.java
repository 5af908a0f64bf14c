/*
 * Italian identity card type whose hasPersonalNumber answer is false; ITAIDCardV1 overrides it.
 */
package com.renrolia.mobbscan.document.ita.idcard;

import com.renrolia.mobbscan.document.IDDocument;

public class ITAIDCard extends IDDocument {

    public ITAIDCard() {
        super();
    }

    @Override
    public boolean hasPersonalNumber() {
        return false;
    }
}
