/*
 * Validates sign-up fields, creates a new user's Firestore records and routes Google sign-in
 * through Firebase Auth and Firestore. Each validator returns an empty string when the input
 * passes, or a localized message when it does not; the asynchronous validators pass that string to
 * a callback. handleGoogleSSO is the Google entry point: it reads the sign-in methods already
 * linked to the account's email and then calls handleGoogleLogin, calls handleGoogleSignUp or
 * returns an AuthResult code. createNewUserDBEntries writes the profile document first and then
 * copies the pin held by PTGlobal.placeholderHomeManager, so that pin must be set before it is
 * called.
 */
package com.evrerio.evrerio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.evrerio.evrerio.Activities.PostSSOActivity
import com.evrerio.evrerio.Activities.TabActivity

object AuthenticationManager {
    private const val TAG = "AuthenticationManager"

    /**
     * The verification email is sent without waiting for its result. The completion reports only
     * whether the write to profile/{uid} succeeded.
     */
    fun createNewUserDBEntries(user: FirebaseUser, username: String, screenName: String, completion: (Boolean) -> Unit) {
        user.sendEmailVerification()

        // Profile creation
        val data = mapOf(
            "isAdmin" to false,
            "mapStyle" to "normal_default",
            "isPublic" to true,
            "analyticsEnabled" to true,
            "language" to "",
            "username" to username,
            "locationShared" to false,
            "screenName" to screenName,
            "pinStyle" to "default",
            "flags" to false,
            "groupPins" to false,
            "isLegacy" to false,
            "isSubLegacy" to false,
            "appOpen" to 0,
            "platform" to "android",
            "pinColors" to listOf("", "", "", "", "")
        )
        val accountInfoRef = Firebase.firestore.collection("profile").document(user.uid)
        // The two pin writes inside this listener are started but not awaited, so completion(true)
        // can run before they finish. heldPin is force-unwrapped, so a null held pin throws here.
        accountInfoRef.set(data).addOnSuccessListener {
            // Store the held placeholder pin as both the home and a regular pin
            Log.i(TAG, "SETTING <ONBOARDING>")
            Firebase.firestore.collection("gLocations").document(user.uid)
                .collection("home").document(PTGlobal.placeholderHomeManager.heldPin!!.placeID).set(PTGlobal.placeholderHomeManager.heldPin!!.toDBDict())
            Firebase.firestore.collection("gLocations").document(user.uid)
                .collection("pins").document(PTGlobal.placeholderHomeManager.heldPin!!.placeID).set(PTGlobal.placeholderHomeManager.heldPin!!.toDBDict())
            completion(true)
        }.addOnFailureListener {
            completion(false)
        }
    }
    /**
     * Names shorter than three characters are rejected locally with no query; for example "ab"
     * gives too_short at once. Otherwise the name is taken only if no profile has an exactly equal
     * username field, and a failed query is reported as unknown_error.
     */
    fun validateUsername(context: Context, username: String,  completion: (String) -> Unit) {
        if (username.length < 3) {
            completion(context.getString(R.string.too_short))
            return
        }
        Firebase.firestore.collection("profile")
            .whereEqualTo("username", username)
            .get().addOnSuccessListener { querySnapshot ->
                if (querySnapshot.isEmpty) {
                    completion("")
                } else {
                    completion(context.getString(R.string.username_in_use))
                }
            }.addOnFailureListener { e ->
                completion(context.getString(R.string.unknown_error))
            }
    }
    /**
     * A screen name needs at least three characters. For example "Al" returns too_short and "Ali"
     * returns "".
     */
    fun validateScreenName(context: Context, screenName: String): String {
        if (screenName.length >= 3) {
            return ""
        }
        return context.getString(R.string.too_short)
    }
    /**
     * The value passed in needs at least six characters, so "abcde" returns too_short and "abcdef"
     * returns "".
     */
    fun validatePassword(context: Context, screenName: String): String {
        if (screenName.length >= 6) {
            return ""
        }
        return context.getString(R.string.too_short)
    }
    /**
     * An empty list of sign-in methods means the email is free. Any existing method means it is in
     * use, and any lookup failure is reported as invalid_email.
     */
    fun validateEmail(context: Context, email: String,  completion: (String) -> Unit) {
        if (email == "") {
            completion(context.getString(R.string.invalid_email))
            return
        }
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email)
            .addOnSuccessListener { result ->
                if (result.signInMethods.isNullOrEmpty()) {
                    completion("")
                } else {
                    completion(context.getString(R.string.email_in_use))
                }
            }
            .addOnFailureListener {
                completion(context.getString(R.string.invalid_email))
            }
    }

    /**
     * The client is rebuilt with the same id-token and email options only so that signOut can be
     * called on it; the returned task is not awaited.
     */
    fun googleSignOut(context: Context) {
        Log.i(TAG, "GOOGLE SIGN OUT")
        val googleSignInClient = GoogleSignIn.getClient(context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.default_web_client_id))
            .requestEmail()
            .build())
        googleSignInClient.signOut()
    }
    /**
     * completion is called only with false, on failure. On success the flow ends by starting
     * TabActivity after PTGlobal.onInit finishes, and the callback is never invoked.
     */
    fun handleGoogleLogin(context: Activity, account: GoogleSignInAccount, completion: (Boolean) -> Unit) {
        Log.i(TAG, "GOOGLE LOGIN")
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnSuccessListener { it ->
                if (it.user == null) {
                    Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                    googleSignOut(context)
                    completion(false)
                } else {
                    PTGlobal.onInit(context) {
                        val intent = Intent(context, TabActivity::class.java)
                        // CLEAR_TASK together with NEW_TASK replaces the back stack, and
                        // finishAffinity closes this activity's task stack, so Back cannot return
                        // to the sign-in screens.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        ActivityCompat.finishAffinity(context)
                    }
                }
            }
            .addOnFailureListener {
                Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
                googleSignOut(context)
                completion(false)
            }
    }
    /**
     * No Firebase account is created here. The Google token, display name and email are passed to
     * PostSSOActivity, tagged with provider "google".
     */
    fun handleGoogleSignUp(context: Activity, account: GoogleSignInAccount) {
        Log.i(TAG, "GOOGLE SIGNUP")
        val intent = Intent(context, PostSSOActivity::class.java)
        intent.putExtra("provider", "google")
        intent.putExtra("googleToken", account.idToken)
        intent.putExtra("googleName", account.displayName)
        intent.putExtra("email", account.email)
        context.startActivity(intent)
    }
    /**
     * account.email is force-unwrapped, so the sign-in options must have requested the email. For
     * example, methods ["password"] give WRONG_PROVIDER, and ["google.com", "password"] log the
     * user in.
     */
    fun handleGoogleSSO(activity: Activity, account: GoogleSignInAccount, enableSignUp: Boolean, completion: (AuthResult) -> Unit) {
        FirebaseAuth.getInstance().fetchSignInMethodsForEmail(account.email!!)
            .addOnSuccessListener {
                if (it.signInMethods?.contains("google.com") == true) { // Existing Google account
                    handleGoogleLogin(activity, account) {
                        if (it) {
                            completion(AuthResult.LOGGED_IN)
                        } else {
                            completion(AuthResult.LOGIN_ERROR)
                        }
                    }
                } else {
                    if (it.signInMethods.isNullOrEmpty()) { // No existing account
                        if (enableSignUp) {
                            // On this path completion is never called, because control passes to
                            // PostSSOActivity instead.
                            handleGoogleSignUp(activity, account)
                        } else {
                            completion(AuthResult.SIGNUP_REQUIRED)
                        }
                    } else { // Other providers
                        Log.i(TAG, "GOOGLE WRONG PROVIDER")
                        completion(AuthResult.WRONG_PROVIDER)
                    }
                }
            }.addOnFailureListener {
                completion(AuthResult.UNKNOWN_ERROR)
            }
    }
}
