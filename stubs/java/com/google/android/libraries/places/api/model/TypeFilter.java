// Stand-in for Google Places' TypeFilter: the kind of place the autocomplete offers.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
