/*
 * Handles a failed task in one of four ways chosen by kind: report a search failure to a promise
 * subscriber, start sign-up for a user with no profile, pass a stored seed string to a callback,
 * or log a commit error and hand the exception to an optional callback. The two constructors fill
 * payload and context in different argument orders, and each branch casts both back to the types
 * it expects.
 */
package app.map;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import app.signin.SignInActivityBase;
import app.sync.firestore.SyncedDocument;
import com.shopify.promises.Promise;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FailureHandler implements OnFailureListener {
    // Selects which of the handled failure cases this listener belongs to.
    public final int kind;
    public final Object context;
    public final Object payload;

    /**
     * Takes the string first; it becomes payload, and status becomes context.
     */
    public FailureHandler(String query, int n, Object status) {
        this.kind = n;
        this.context = status;
        this.payload = query;
    }

    /**
     * Stores tmp0 as payload and tmp1 as context, the reverse of the argument order of the other
     * constructor.
     */
    public FailureHandler(int n, Object tmp0, Object tmp1) {
        this.kind = n;
        this.payload = tmp0;
        this.context = tmp1;
    }

    @Override
    public final void onFailure(Exception exception) {
        // A payload or context of the wrong type for the chosen kind fails with ClassCastException
        // before any null check in that branch runs.
        switch (this.kind) {
            case 2: {
                Function1 resultCallback = (Function1)this.context;
                String seed = (String)this.payload;
                Intrinsics.checkNotNullParameter(resultCallback, "$completion");
                Intrinsics.checkNotNullParameter(seed, "$seed");
                Intrinsics.checkNotNullParameter(exception, "it");
                // The exception is dropped here; the callback receives the stored seed string
                // instead.
                resultCallback.invoke(seed);
                return;
            }
            case 1: {
                SignInActivityBase signInActivityBase = (SignInActivityBase)this.context;
                String query = (String)this.payload;
                Intrinsics.checkNotNullParameter(signInActivityBase, "this$0");
                Intrinsics.checkNotNullParameter(exception, "it");
                Log.i((String)signInActivityBase.tag, (String)"User Has no Profile");
                ((SignInActivityBase)signInActivityBase).onUserSignup(query);
                return;
            }
            case 0: {
                String query = (String)this.payload;
                Promise.Subscriber status = (Promise.Subscriber)this.context;
                Intrinsics.checkNotNullParameter(query, "$query");
                Intrinsics.checkNotNullParameter(status, "$this_$receiver");
                Intrinsics.checkNotNullParameter(exception, "exception");
                Log.i((String)"SearchManager", (String)("EXCEPTION " + query));
                status.reject(exception);
                return;
            }
        }
        // Any kind other than 0, 1 or 2, including negative values, ends here.
        SyncedDocument syncedDocument = (SyncedDocument)this.payload;
        Function1 resultCallback = (Function1)this.context;
        Intrinsics.checkNotNullParameter(syncedDocument, "this$0");
        Intrinsics.checkNotNullParameter(exception, "it");
        Log.e(syncedDocument.tag, "Error Committing Object", exception);
        // Unlike kind 2, a null callback is allowed here; it only skips the hand-off after the
        // error has been logged.
        if (resultCallback != null) {
            resultCallback.invoke(exception);
        }
    }
}
