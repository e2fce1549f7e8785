// Stand-in for Firebase Firestore (not served here): an in-memory document store shared by the whole app run.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Documents are kept by full path ("gLocations/uid/pins/id") as maps of plain values (String, Boolean, Long,
 * Double, List, Map). Every write notifies the snapshot listeners on the main looper, and every Task completes
 * there. The store starts with the shared catalogue of stubs/com/google/firebase/firestore/catalogue.json.
 */
public class FirebaseFirestore {
    static final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    static final List<Runnable> watchers = new ArrayList<>();
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    static {
        loadCatalogue();
    }

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** Empties the store, drops every listener and loads the catalogue again (between tests). */
    public static void reset() {
        synchronized (documents) {
            documents.clear();
            watchers.clear();
        }
        loadCatalogue();
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    // catalogue.json: {"collection path": {"document id": {fields}}}
    private static void loadCatalogue() {
        File file = new File(System.getProperty("user.dir"), "stubs/com/google/firebase/firestore/catalogue.json");
        try (Reader reader = new FileReader(file)) {
            Map<?, ?> collections = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(reader, Map.class);
            synchronized (documents) {
                for (Map.Entry<?, ?> collection : collections.entrySet())
                    for (Map.Entry<?, ?> doc : ((Map<?, ?>) collection.getValue()).entrySet())
                        documents.put(collection.getKey() + "/" + doc.getKey(), Mapper.encodeMap(doc.getValue()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the Firestore catalogue " + file, e);
        }
    }

    static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs every listener after a write, on the main looper. */
    static void changed() {
        onMainLooper(() -> {
            List<Runnable> current;
            synchronized (documents) {
                current = new ArrayList<>(watchers);
            }
            for (Runnable watcher : current) watcher.run();
        });
    }

    static ListenerRegistration watch(Runnable watcher) {
        synchronized (documents) {
            watchers.add(watcher);
        }
        onMainLooper(() -> {
            synchronized (documents) {
                if (!watchers.contains(watcher)) return;
            }
            watcher.run();
        });
        return () -> {
            synchronized (documents) {
                watchers.remove(watcher);
            }
        };
    }

    static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        onMainLooper(() -> {
            if (error != null) source.setException(error);
            else source.setResult(result);
        });
        return source.getTask();
    }
}
