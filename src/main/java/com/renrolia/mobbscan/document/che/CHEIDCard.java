/*
 * An IDDocument variant whose only change is reporting that it carries no personal number.
 */
package com.renrolia.mobbscan.document.che;

import com.renrolia.mobbscan.document.IDDocument;

public class CHEIDCard extends IDDocument {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPersonalNumber() {
        return false;
    }
}
