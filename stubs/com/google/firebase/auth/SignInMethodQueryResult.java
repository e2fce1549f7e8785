// Stand-in for Firebase Auth's sign-in method query result (not served here): how an e-mail's account signs in.
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
