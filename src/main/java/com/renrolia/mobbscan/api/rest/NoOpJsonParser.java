/*
 * Supplies a parseExtras that reads nothing from the JSON and leaves the document unchanged.
 */
package com.renrolia.mobbscan.api.rest;

import com.renrolia.mobbscan.document.IDDocument;

import org.json.JSONObject;

public class NoOpJsonParser extends DocumentParser {

    @Override
    protected void parseExtras(JSONObject jsonObject, IDDocument document) {
        // Do nothing
    }
}
