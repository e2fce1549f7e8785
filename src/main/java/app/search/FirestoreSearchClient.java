/*
 * Runs prefix searches over the Firestore destination collection and keeps their results in a
 * shared LRU cache. search sanitizes the text and builds a cache key from the star filter, the
 * sort field and the sanitized text. It then either answers from the cache alone through
 * runCacheOnly or builds a range query for runFirestoreQuery. runFirestoreQuery answers a cache
 * hit directly and queries Firestore only on a miss.
 */
package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.firebase.firestore.Query;

import java.text.Normalizer;
import java.util.Locale;

import app.callbacks.MultiActionCallback;
import app.map.CallbackAdapter;
import app.map.SuccessDispatcher;
import com.google.firebase.firestore.FirebaseFirestore;
import app.signin.CompletionFailureListener;

public final class FirestoreSearchClient {
    public static final FirestoreSearchClient INSTANCE = new FirestoreSearchClient();
    /**
     * Keyed by the cacheTerm strings built in search; it holds at most 200 entries and drops the
     * least recently used one when a new entry would exceed that.
     */
    public static final LruCache cache = new LruCache(200);
    public static final kotlin.text.Regex diacriticsPattern = new kotlin.text.Regex("\\p{InCombiningDiacriticalMarks}+");

    /**
     * Never queries Firestore. A miss delivers an empty list, so the collector is never handed null.
     */
    public static void runCacheOnly(String cacheTerm, SearchResultsCollector resultsCollector) {
        w5.k_2.j(cacheTerm, "cacheTerm");
        Log.i("PTFirestoreSearchClient", "Running Query On Cache ONLY.");
        Object cacheVal = cache.get(cacheTerm);
        if (cacheVal != null) {
            resultsCollector.invoke((java.util.List) cacheVal);
        } else {
            resultsCollector.invoke(java.util.Collections.emptyList());
        }
    }

    public static String sanitize(String str) {
        // Decomposing first splits an accented letter into a base letter plus combining marks,
        // which the pattern then strips, so 'Café' ends as 'cafe'. Locale.ROOT keeps the
        // lowercasing independent of the device language.
        str = Normalizer.normalize(str, Normalizer.Form.NFD);
        w5.k_2.i(str, "temp");
        str = diacriticsPattern.replace(str, "");
        String dest = str.toLowerCase(Locale.ROOT);
        w5.k_2.i(dest, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Log.i("PTFirestoreSearchClient", "Sanitized " + dest);

        return dest;
    }

    public final void search(String text, boolean stars, boolean localized, boolean cacheOnly, SearchResultsCollector callback) {
        w5.k_2.j(text, "text");
        String sanitizedText = sanitize(text);
        // With localized set on a French-language device, the field is 'sanitizedName+fr'.
        String sortByName = localized ? "sanitizedName+" + Locale.getDefault().getLanguage() : "sanitizedName";
        // The key includes the star filter and the sort field, so 'Café' with stars on and no
        // localization is cached as 'starts_true_sanitizedName_cafe', apart from every other
        // filter combination.
        String cacheTerm = "starts_" + stars + '_' + sortByName + '_' + sanitizedText;
        if (cacheOnly) {
            Log.i("PTFirestoreSearchClient", "Running Cache Query");
            runCacheOnly(cacheTerm, callback);
        } else {
            String collectionName = "destination";
            Log.i("PTFirestoreSearchClient", "NAME " + collectionName);
            Query query = FirebaseFirestore.getInstance().collection(collectionName);
            if (stars) {
                query = query.whereEqualTo("preferredResult", Boolean.TRUE);
            }

            // Prefix match: from the text up to the text followed by "zzz".
            runFirestoreQuery(query.whereGreaterThanOrEqualTo(sortByName, sanitizedText).whereLessThan(sortByName, sanitizedText + "zzz").limit(10L), cacheTerm, callback);
        }

    }

    public final void runFirestoreQuery(Query query, final String cacheTerm, final SearchResultsCollector callback) {
        w5.k_2.j(cacheTerm, "cacheTerm");
        // A hit answers without any network call, even when search was asked to query Firestore.
        Object cacheVal = cache.get(cacheTerm);
        if (cacheVal != null) {
            Log.i("PTFirestoreSearchClient", "Cache Hit for Term " + cacheTerm + " -- " + cacheVal);
            callback.invoke((java.util.List) cacheVal);
        } else {
            Log.i("PTFirestoreSearchClient", "Cache Miss for Term " + cacheTerm + " -- Running Query.");
            // The success and failure listeners both wrap this one object, which holds the client,
            // the key and the collector.
            MultiActionCallback logic = new MultiActionCallback(this,cacheTerm,callback);

            query.get()
                    .addOnSuccessListener(new SuccessDispatcher(new CallbackAdapter(logic, 2), 3))
                    .addOnFailureListener(new CompletionFailureListener(logic, 1));
        }

    }
}
