// Stand-in for the Places SDK (not served here): an autocomplete query with its country and location bias.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final List<String> countries;
    private final RectangularBounds locationBias;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.query = b.query;
        this.countries = b.countries;
        this.locationBias = b.locationBias;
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

    public RectangularBounds getLocationBias() {
        return locationBias;
    }

    public static final class Builder {
        private String query;
        private List<String> countries = Collections.emptyList();
        private RectangularBounds locationBias;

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

        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
