/*
 * Handles a Firestore write task's success by logging it under the owning SyncedDocument's tag and
 * reporting to the optional callback. Passing null to the callback signals success, while
 * SyncedDocument passes an exception object when there is nothing to commit.
 */
package app.sync.firestore;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import app.maps.k_2;

public final class CommitSuccessListener implements OnSuccessListener {
    public final SyncedDocument owner;
    public final Function1 callback;

    public CommitSuccessListener(SyncedDocument syncedDocument, Function1 resultCallback) {
        this.owner = syncedDocument;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        SyncedDocument owner = this.owner;
        Function1 callback = this.callback;
        k_2.j(owner, "this$0");
        Log.d(owner.tag, "Successfully Committed Object");
        if (callback != null) {
            callback.invoke(null);
        }
    }
}
