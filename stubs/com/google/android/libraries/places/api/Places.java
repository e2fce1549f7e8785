// Stand-in for the Places SDK (not served here): autocomplete predictions computed from the small list of real
// places in places.json beside this folder, matched against the query by prefix (name or word) or substring,
// with the request's country filter; places inside its location bias come first.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class Places {
    /** The data file, relative to the project folder (the working folder of a build or a run). */
    static final String DATA = "stubs/com/google/android/libraries/places/places.json";
    /** The real service gives at most five predictions. */
    static final int MAX_PREDICTIONS = 5;

    private static String apiKey;

    private Places() {
    }

    /**
     * Any non-empty key is accepted and never checked, whereas the real service rejects an invalid
     * key when a request is made.
     */
    public static synchronized void initialize(Context context, String apiKey) {
        if (context == null || apiKey == null) {
            throw new NullPointerException("Context and API key must not be null.");
        }
        if (apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be empty.");
        }
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new Client();
    }

    static final class Place {
        String placeId;
        String name;
        String secondary;
        String country;
        double lat;
        double lng;
    }

    private static List<Place> catalogue;

    /**
     * Predictions come from this file, not from the Places service over the network; it is read on
     * the first request and kept for the run, and an unreadable file fails that request's task
     * with IllegalStateException through the catch in Client.
     */
    static synchronized List<Place> catalogue() {
        if (catalogue == null) {
            try (Reader reader = Files.newBufferedReader(Paths.get(DATA), StandardCharsets.UTF_8)) {
                catalogue = Arrays.asList(new Gson().fromJson(reader, Place[].class));
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + DATA, e);
            }
        }
        return catalogue;
    }

    private static final class Match {
        final Place place;
        final int rank;
        final boolean biased;

        Match(Place place, int rank, boolean biased) {
            this.place = place;
            this.rank = rank;
            this.biased = biased;
        }
    }

    /** Prefix of the name first, then prefix of a word of the name, then the text anywhere; inside the bias first. */
    static List<AutocompletePrediction> predict(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (query.isEmpty()) {
            return predictions;
        }
        List<Match> matches = new ArrayList<>();
        for (Place place : catalogue()) {
            LatLng point = new LatLng(place.lat, place.lng);
            if (!request.getCountries().isEmpty() && !containsIgnoreCase(request.getCountries(), place.country)) {
                continue;
            }
            String name = place.name.toLowerCase(Locale.ROOT);
            String full = (place.name + ", " + place.secondary).toLowerCase(Locale.ROOT);
            int rank;
            if (name.startsWith(query)) {
                rank = 0;
            } else if (wordStart(name, query) >= 0) {
                rank = 1;
            } else if (full.contains(query)) {
                rank = 2;
            } else {
                continue;
            }
            boolean biased = request.getLocationBias() != null && request.getLocationBias().contains(point);
            matches.add(new Match(place, rank, biased));
        }
        matches.sort(Comparator.comparingInt((Match m) -> m.rank).thenComparing(m -> !m.biased));
        for (Match m : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            // Only the id and the name are filled in, whereas the service's predictions also carry
            // secondary text and place types.
            predictions.add(new AutocompletePrediction(m.place.placeId, m.place.name));
        }
        return predictions;
    }

    private static int wordStart(String name, String query) {
        for (int i = 1; i < name.length(); i++) {
            char before = name.charAt(i - 1);
            if ((before == ' ' || before == '-') && name.startsWith(query, i)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        for (String v : values) {
            if (v.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** Answers from the main looper, as the real client's tasks complete there. */
    private static final class Client implements PlacesClient {
        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    source.setResult(FindAutocompletePredictionsResponse.newInstance(predict(request)));
                } catch (RuntimeException e) {
                    source.setException(e);
                }
            });
            return source.getTask();
        }
    }
}
