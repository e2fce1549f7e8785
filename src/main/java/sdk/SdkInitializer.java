package sdk;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * Starts the Firebase app for the application before anything reaches Firebase.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(Application application) {
        FirebaseApp.initializeApp(application);
    }
}
