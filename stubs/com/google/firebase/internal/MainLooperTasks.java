// Part of the stand-ins for Firebase (not served here): runs a stand-in's work on the main looper and completes a real
// play-services Task with its result or its exception, the way the Firebase SDKs deliver their results.
package com.google.firebase.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class MainLooperTasks {
    private MainLooperTasks() {}

    public static <T> Task<T> post(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                source.setException(e);
                return;
            }
            source.setResult(result);
        });
        return source.getTask();
    }
}
