package app.ui.mapsettings;

import android.util.Log;

import app.map.ResultCallbackAdapter;
import app.maps.Intrinsics;
import app.signin.CompletionFailureListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;


import functions.ResultCallback;

import profile.SuccessListenerAdapter;

/**
 * Static access to the "allLocations" Firestore collection.
 */
public abstract class FirestoreLocations {
    public static final FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    public static final String logTag = "PTFirestore";

    public FirestoreLocations() {}

    public static void fetchAllLocations(String placeID, ResultCallback callback) {
        Intrinsics.checkNotNullParameter(placeID, "placeID");
        // An empty placeID skips the query and calls the callback with null at once.
        if(Intrinsics.areEqual(placeID,"")) {
            Log.e(logTag, "PlaceID Empty to get allLocations");
            callback.invoke(null);
        } else {
            Task task = firestore.collection("allLocations").document(placeID).get();
            ResultCallbackAdapter wrapper = new ResultCallbackAdapter(callback, 3);
            // Success and failure both go to the same callback, success through the wrapper.
            task.addOnSuccessListener(new SuccessListenerAdapter(wrapper, 4)).addOnFailureListener(new CompletionFailureListener(callback, 2));
        }
    }
}
