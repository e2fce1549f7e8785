// Stand-in for the Places SDK (not served here): the kinds of place an autocomplete query may return.
package com.google.android.libraries.places.api.model;

import java.util.Arrays;
import java.util.List;

public enum TypeFilter {
    ADDRESS("street_address", "premise", "route"),
    CITIES("locality", "administrative_area_level_3"),
    ESTABLISHMENT("establishment"),
    GEOCODE(),
    REGIONS("locality", "sublocality", "postal_code", "country", "administrative_area_level_1", "administrative_area_level_2");

    private final List<String> types;

    TypeFilter(String... types) {
        this.types = Arrays.asList(types);
    }

    /** GEOCODE takes every place that is not only a business; the others take a place with one of their types. */
    public boolean accepts(List<String> placeTypes) {
        if (this == GEOCODE) {
            return !placeTypes.contains("establishment");
        }
        for (String type : placeTypes) {
            if (types.contains(type)) {
                return true;
            }
        }
        return false;
    }
}
