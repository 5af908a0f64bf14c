// Stand-in for Google Places' Place: the place that the autocomplete stand-in builds from the
// typed address, holding the fields that were asked for.
package com.google.android.libraries.places.api.model;

public class Place {

    public enum Field {
        ADDRESS_COMPONENTS
    }

    private final AddressComponents addressComponents;

    public Place(AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    /**
     * Null when ADDRESS_COMPONENTS was not among the requested fields.
     */
    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
