package com.galvador.de.retailer.dev;

/**
 * Values shared by the app's screens.
 */
public class Constants {

    /**
     * Rejection codes from the backend whose text the register screen shows after "Reason:"; each
     * names a string resource.
     */
    public static final String[] reasonsArray = {
            "rejected_reason_document_expired",
            "rejected_reason_document_not_readable",
            "rejected_reason_data_mismatch",
            "rejected_reason_under_age"};
}
