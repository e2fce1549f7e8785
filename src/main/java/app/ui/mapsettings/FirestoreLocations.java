/*
 * Reads one document from the Firestore allLocations collection, keyed by place id, and passes the
 * result to a callback asynchronously. An empty id short-circuits: it logs an error and calls the
 * callback with null at once, with no request made.
 */
package app.ui.mapsettings;

import android.util.Log;

import app.map.CallbackAdapter;
import app.map.SuccessDispatcher;
import app.maps.Intrinsics;
import app.signin.CompletionFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;


import kotlin.jvm.functions.Function1;

public abstract class FirestoreLocations {
    public static final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public static final String logTag = "PTFirestore";

    public FirestoreLocations() {}

    public static void fetchAllLocations(String placeID, Function1 callback) {
        Intrinsics.checkNotNullParameter(placeID, "placeID");
        if(Intrinsics.areEqual(placeID,"")) {
            Log.e(logTag, "PlaceID Empty to get allLocations");
            callback.invoke(null);
        } else {
            // get() returns a Task. Success is routed through the wrapper, and failure goes to the
            // same callback through CompletionFailureListener.
            Task task = firestore.collection("allLocations").document(placeID).get();
            CallbackAdapter wrapper = new CallbackAdapter(callback, 3);
            task.addOnSuccessListener(new SuccessDispatcher(wrapper, 4)).addOnFailureListener(new CompletionFailureListener(callback, 2));
        }
    }
}
