// Stand-in for Google Places' Places (the Places SDK is not served here). The stand-in's
// autocomplete asks no Google service, so initialize has no client to set up with the API key.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        // Nothing to set up: no request leaves the device.
    }
}
