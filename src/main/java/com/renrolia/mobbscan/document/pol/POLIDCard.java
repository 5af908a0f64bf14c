package com.renrolia.mobbscan.document.pol;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Implements the Document attributes of the Poland ID.
 *
 */
public class POLIDCard extends IDDocument {

    /**
     * Tells shared code that this document carries a personal number.
     */
    @Override
    public boolean hasPersonalNumber() {
        return true;
    }
    
}
