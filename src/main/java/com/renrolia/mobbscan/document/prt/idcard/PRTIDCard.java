package com.renrolia.mobbscan.document.prt.idcard;

import com.renrolia.mobbscan.document.IDDocument;

/**
 * Portuguese citizen card: the parents' names printed on it.
 */
public class PRTIDCard extends IDDocument {

    /**
     * Both parents are held in one string, which is null until set.
     */
    private String parents;

    public void setParents(String parents) {
        this.parents = parents;
    }
}
