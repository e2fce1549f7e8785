package app.map;

import com.google.android.gms.tasks.OnFailureListener;

import com.shopify.promises.Promise;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a task failure to a promise subscriber, which rejects with it.
 */
public final class FailureDispatcher implements OnFailureListener {
    // Identifies the call site that created this listener; every case passes the exception on.
    public final int caseIndex;
    public final Promise.Subscriber target;

    public FailureDispatcher(Promise.Subscriber status, int n) {
        this.caseIndex = n;
        this.target = status;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Cases 0, 1 and any other index all do the same thing.
        switch (this.caseIndex) {
            case 1: {
                Intrinsics.checkNotNullParameter(this.target, "$this_$receiver");
                Intrinsics.checkNotNullParameter(exception, "exception");
                this.target.reject(exception);
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(this.target, "$this_$receiver");
                Intrinsics.checkNotNullParameter(exception, "exception");
                this.target.reject(exception);
                return;
            }
        }
        Intrinsics.checkNotNullParameter(this.target, "$this_$receiver");
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.target.reject(exception);
    }
}
