/*
 * Completes a Dutch passport document by forcing its type to NLDPassport and copying
 * "placeOfBirth" from the "document" sub-object when present and non-null.
 */
package com.renrolia.mobbscan.api.rest;

import android.util.Log;

import com.renrolia.mobbscan.api.MobbScanDocumentType;
import com.renrolia.mobbscan.document.IDDocument;
import com.renrolia.mobbscan.document.nld.NLDPassport;

import org.json.JSONException;
import org.json.JSONObject;

public class NldPassportParser extends DocumentParser {

    @Override
    protected void parseExtras(
            final JSONObject jsonObject,
            final IDDocument document
    ) {

        final NLDPassport passport = (NLDPassport) document;

        // This runs after the shared parsing, so it overrides any type the response's
        // "documentType" set on the document.
        document.setDocumentType(MobbScanDocumentType.NLDPassport);

        try {
            if (jsonObject.has("document") && !jsonObject.isNull("document")) {
                final JSONObject subRoot = jsonObject.getJSONObject("document");
                if (!subRoot.isNull("placeOfBirth")) {
                    passport.setPlaceOfBirth(subRoot.getString("placeOfBirth"));
                }
            }

        } catch (final JSONException e) {
            Log.e("MobbScan", "Error parsing NLDPassport JSON object", e);
        }
    }
}
