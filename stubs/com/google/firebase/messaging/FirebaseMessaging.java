// Stand-in for Firebase Cloud Messaging (not served here): the device's push token, made once per run; nothing is
// delivered. The token is a play-services Task, completed on the main looper.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.MainLooperTasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return MainLooperTasks.post(() -> token);
    }
}
