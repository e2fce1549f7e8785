/*
 * Turns a failed task into a call to a result callback, and the mode chosen at construction picks
 * the reply. Modes 1 and 2 log the failure and pass null. Mode 0 and any other mode pass
 * Boolean.FALSE without logging. The exception itself never reaches the callback; it is only
 * logged, and only in modes 1 and 2.
 */
package app.signin;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;

import app.search.FirestoreSearchClient;
import app.ui.mapsettings.FirestoreLocations;

public final class CompletionFailureListener implements OnFailureListener {
    /**
     * Picks the branch in onFailure. Values other than 0, 1 and 2 behave like 0.
     */
    public final int mode;
    public final kotlin.jvm.functions.Function1 completion;

    public CompletionFailureListener(final kotlin.jvm.functions.Function1 completion, final int mode) {
        this.mode = mode;
        this.completion = completion;
    }

    @Override
    public void onFailure(Exception e) {
        int i = this.mode;
        final kotlin.jvm.functions.Function1 resultCallback = this.completion;
        switch (i) {
            case 0:
                w5.k_2.j(resultCallback, "$completion");
                w5.k_2.j(e, "it");
                resultCallback.invoke(Boolean.FALSE);
                break;
            case 1:
                FirestoreSearchClient searchClient = FirestoreSearchClient.INSTANCE;
                w5.k_2.j(resultCallback, "$completion");
                w5.k_2.j(e, "it");
                Log.i("PTFirestoreSearchClient", "Failure running query " + e.getMessage());
                // Passes null rather than FALSE, so this mode fits callbacks that expect a query
                // result rather than a Boolean.
                resultCallback.invoke(null);
                break;
            case 2:
                FirebaseFirestore firestore = FirestoreLocations.firestore;
                w5.k_2.j(resultCallback, "$completion");
                w5.k_2.j(e, "e");
                // Logs the whole exception, not only its message as mode 1 does.
                Log.e(FirestoreLocations.logTag, "Error " + e);
                resultCallback.invoke(null);
                break;
            default:
                w5.k_2.j(resultCallback, "$completion");
                w5.k_2.j(e, "it");
                resultCallback.invoke(Boolean.FALSE);
                break;
        }
    }


}
