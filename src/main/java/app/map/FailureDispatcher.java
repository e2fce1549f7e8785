package app.map;

import com.google.android.gms.tasks.OnFailureListener;

import results.ExceptionReceiver;
import results.ExceptionReceiverImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a task failure to an ExceptionReceiver. target must be an ExceptionReceiverImpl, or the
 * cast throws ClassCastException.
 */
public final class FailureDispatcher implements OnFailureListener {
    // Identifies the call site that created this listener; every case passes the exception on.
    public final int caseIndex;
    public final ExceptionReceiver target;

    public FailureDispatcher(ExceptionReceiver status, int n) {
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
                ((ExceptionReceiverImpl)this.target).fail(exception);
                return;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(this.target, "$this_$receiver");
                Intrinsics.checkNotNullParameter(exception, "exception");
                ((ExceptionReceiverImpl)this.target).fail(exception);
                return;
            }
        }
        Intrinsics.checkNotNullParameter(this.target, "$this_$receiver");
        Intrinsics.checkNotNullParameter(exception, "exception");
        ((ExceptionReceiverImpl)this.target).fail(exception);
    }
}
