// Stand-in for the Places SDK (not served here): an autocomplete query with its filters.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.LocationRestriction;
import com.google.android.libraries.places.api.model.TypeFilter;

import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final List<String> countries;
    private final LocationBias locationBias;
    private final LocationRestriction locationRestriction;
    private final TypeFilter typeFilter;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.query = b.query;
        this.countries = b.countries;
        this.locationBias = b.locationBias;
        this.locationRestriction = b.locationRestriction;
        this.typeFilter = b.typeFilter;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    /** Two-letter country codes; empty means any country. */
    public List<String> getCountries() {
        return countries;
    }

    public LocationBias getLocationBias() {
        return locationBias;
    }

    public LocationRestriction getLocationRestriction() {
        return locationRestriction;
    }

    public TypeFilter getTypeFilter() {
        return typeFilter;
    }

    public static final class Builder {
        private String query;
        private List<String> countries = Collections.emptyList();
        private LocationBias locationBias;
        private LocationRestriction locationRestriction;
        private TypeFilter typeFilter;

        Builder() {
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.countries = country == null ? Collections.<String>emptyList() : Collections.singletonList(country);
            return this;
        }

        public Builder setLocationBias(LocationBias locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public Builder setLocationRestriction(LocationRestriction locationRestriction) {
            this.locationRestriction = locationRestriction;
            return this;
        }

        public Builder setTypeFilter(TypeFilter typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
