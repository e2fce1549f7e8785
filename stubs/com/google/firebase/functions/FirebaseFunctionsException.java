// Stand-in for Firebase Cloud Functions' exception (not served here): a failed call with its code.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

public class FirebaseFunctionsException extends FirebaseException {
    public enum Code { NOT_FOUND }

    private final Code code;

    FirebaseFunctionsException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
