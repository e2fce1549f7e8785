/*
 * Carries a signup through two availability checks chosen by kind, and stops with the progress
 * hidden whenever a check reports false. Any kind other than 0, on true, calls
 * SessionBootstrap.sendPasswordResetEmail, whose String result goes to SignupCompletionHandler
 * kind 0 and from there, as a Boolean, to a new kind 0 instance. Kind 0 then creates the Firebase
 * account, with success going through MultiActionCallback and failure through
 * CompletionFailureListener, both sharing one CallbackAdapter.
 */
package app.signin

import android.util.Log
import com.evrerio.evrerio.activities.registration.SignupActivity
import app.callbacks.CallbackAdapter
import app.callbacks.MultiActionCallback
import app.map.SuccessDispatcher
import com.google.android.gms.common.internal.Preconditions
import app.session.SessionBootstrap

class SignupEmailCheckHandler(private val activity: SignupActivity, private val email: String, private val password: String, private val username: String, private val kind: Int) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        onAvailabilityChecked(p1)
    }

    fun onAvailabilityChecked(available: Boolean) = when (kind) {
        0 -> if (!available) {
            activity.hideProgress()
        } else {
            Log.i(activity.tag2, "Email Available")
            val failureCallback = CallbackAdapter(activity, 8)
            Log.i(activity.tag2, "SIGNUP START")
            val auth = activity.auth
            // checkNotEmpty throws before any account is created if either value is empty.
            Preconditions.checkNotEmpty(email)
            Preconditions.checkNotEmpty(password)
            val task = auth.createUserWithEmailAndPassword(email, password)
            val successCallback = MultiActionCallback(activity, failureCallback, username)
            task.addOnSuccessListener(SuccessDispatcher(successCallback, 15))
                .addOnFailureListener(CompletionFailureListener(failureCallback, 0))
        }
        else -> if (!available) {
            activity.hideProgress()
        } else {
            Log.i(activity.tag2, "Username Available")
            val emailCheck = SignupEmailCheckHandler(activity, email, password, username, 0)
            SessionBootstrap.sendPasswordResetEmail(activity, email, SignupCompletionHandler(activity, emailCheck, 0))
        }
    }
}
