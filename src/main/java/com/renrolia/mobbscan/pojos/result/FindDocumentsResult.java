package com.renrolia.mobbscan.pojos.result;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a search of scan processes: the ids of the scans found, filled through getScanIds().
 */
public class FindDocumentsResult extends Result {

    /**
     * The list is final and starts empty, so ids are added to it rather than replacing it.
     */
    private final List<String> scanIds = new ArrayList<>();

    public List<String> getScanIds() {
        return scanIds;
    }
}
