// Stand-in for Firebase Cloud Functions' callable (not served here): one named function of the stand-in.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }

    public Task<HttpsCallableResult> call(Object data) {
        return MainLooperTasks.post(() -> {
            if (!FirebaseFunctions.CALLABLES.contains(name)) {
                throw new FirebaseFunctionsException("NOT_FOUND");
            }
            return new HttpsCallableResult(null);
        });
    }
}
