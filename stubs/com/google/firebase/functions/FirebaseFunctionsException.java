// Stand-in for Firebase Cloud Functions' exception (not served here): a failed call.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    FirebaseFunctionsException(String message) {
        super(message);
    }
}
