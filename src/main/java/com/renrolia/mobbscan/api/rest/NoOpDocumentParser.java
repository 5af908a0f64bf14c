package com.renrolia.mobbscan.api.rest;

import com.renrolia.mobbscan.document.IDDocument;

import org.json.JSONObject;

/**
 * Class implementing the {@link DocumentParser} to be used for
 * documents that don't need a custom parser.
 */
public class NoOpDocumentParser extends DocumentParser {

    /**
     * Documents with no type-specific fields keep only what the base parser fills in.
     */
    @Override
    protected void parseExtras(JSONObject json, IDDocument doc) {
        // No-Op
    }


}
