/*
 * Adapts a Kotlin one-argument function to a Play services task success listener: when the task
 * succeeds, its result is handed unchanged to the stored callback. The integer given at
 * construction is kept but only selects between branches that all do the same thing, so every
 * instance behaves alike whatever its index.
 */
package app.map;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessDispatcher implements OnSuccessListener {
    // Identifies the call site that created this listener; every case forwards the result to the callback.
    public final int caseIndex;
    /**
     * Receives the task result; it is not null-checked at construction, only when a success
     * arrives.
     */
    public final Function1 callback;

    /**
     * The callback comes first and the index second; n is not range-checked, since any value falls
     * through to the default branch.
     */
    public SuccessDispatcher(Function1 tmp0, int n) {
        this.caseIndex = n;
        this.callback = tmp0;
    }

    /**
     * Called by the task with its result, which may be null for tasks that produce none; p0 is
     * passed on as is, with no cast, so the callback must accept whatever type the task yields.
     */
    @Override
    public final void onSuccess(Object p0) {
        // Cases 0 through 28 and the default are identical: check that the callback is non-null,
        // invoke it with the result, return. Adding or removing a case therefore changes nothing,
        // and a new caller can use any index.
        switch (this.caseIndex) {
            case 28: {
                // Throws if callback is null, so a listener built with a null function fails only
                // at delivery and nothing is invoked.
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                // The function's return value is discarded; anything it throws propagates out of
                // onSuccess.
                this.callback.invoke(p0);
                return;
            }
            case 27: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 26: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 25: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 24: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 23: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 22: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 21: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 20: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 19: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 18: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 17: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 16: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 15: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 14: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 12: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            // Index 0 gets no special handling; it runs the same two steps as the cases above.
            case 0: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
            // Catches negative indexes and any above 28, giving them the same behaviour as the
            // listed cases.
            default: {
                Intrinsics.checkNotNullParameter(this.callback, "$tmp0");
                this.callback.invoke(p0);
                return;
            }
        }
    }
}
