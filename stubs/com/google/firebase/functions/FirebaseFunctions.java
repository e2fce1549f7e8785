// Stand-in for Firebase Cloud Functions (not served here): the callables that the app calls (migratePhotos, cachePin,
// cacheSubpin) answer at once with an empty result, since their work is on the back end's database; any other name
// fails as NOT_FOUND, as a function that is not deployed does. Results are play-services Tasks, completed on the main
// looper.
package com.google.firebase.functions;

import java.util.Arrays;
import java.util.List;

public class FirebaseFunctions {
    static final List<String> CALLABLES = Arrays.asList("migratePhotos", "cachePin", "cacheSubpin");
    private static FirebaseFunctions instance;

    private FirebaseFunctions() {}

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
