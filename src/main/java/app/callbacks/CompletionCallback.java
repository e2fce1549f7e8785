package app.callbacks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.sync.firestore.QueryList;
import kotlin.jvm.functions.Function1;

/**
 * Completion of a QueryList write (kind 2: removeById): logs a failure and hands the task's
 * exception, null on success, to the callback when there is one.
 */
public final class CompletionCallback implements OnCompleteListener {
    public final int kind;
    public final QueryList owner;
    public final Function1 callback;

    public CompletionCallback(int kind, QueryList owner, Function1 callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            Log.e(owner.tag, "Error removing document", exception);
        }
        if (callback != null) {
            callback.invoke(exception);
        }
    }
}
